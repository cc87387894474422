/*
 * Drives a real sign-in through LoginActivity against the server named by the server property,
 * then draws the screen it lands on into a PNG under target. User, password and server come from
 * system properties. The order matters: set the address, click sign-in, wait for either a started
 * activity or a toast, launch that activity, let its main looper settle, then draw.
 */
package com.drarevel.school;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import com.drarevel.school.activities.LoginActivity;
import com.drarevel.school.network.ApiClient;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in Robolectric against a running server stand-in (bash stubs/run), signs in and
 * saves the screen it lands on to target/runapp-USER.png. Not a test of its own: run it with
 * mvn -B test -Dtest=RunApp -Duser=parent -Dpassword=parent123 [-Dserver=http://127.0.0.1:8080/]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class RunApp {

  @Test
  public void signInAndSaveTheLandingScreen() throws Exception {
    String user = System.getProperty("user", "parent");
    // Set before the login activity exists, so its sign-in request goes to this server.
    ApiClient.baseUrl = System.getProperty("server", "http://127.0.0.1:8080/");
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    ((EditText) login.findViewById(R.id.user_name)).setText(user);
    ((EditText) login.findViewById(R.id.password)).setText(System.getProperty("password", ""));
    login.findViewById(R.id.sign_in).performClick();
    // A toast with no started activity means the sign-in was refused; the check below turns that
    // into an error that carries the toast text.
    TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
    if (shadowOf(login).peekNextStartedActivity() == null) {
      throw new AssertionError("Not signed in: " + ShadowToast.getTextOfLatestToast());
    }
    Activity home = TestSupport.launchStarted(login);
    // About two seconds of idling (100 rounds of 20 ms) lets the landing screen finish its own
    // loading before it is drawn.
    for (int i = 0; i < 100; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    View root = home.getWindow().getDecorView();
    // The decor view must already be laid out: a zero width or height makes createBitmap throw.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File png = new File("target/runapp-" + user + ".png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("RunApp: " + user + " landed on " + home.getClass().getSimpleName() + "; screen saved to " + png);
  }
}
