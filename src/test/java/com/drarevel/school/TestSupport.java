package com.drarevel.school;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.drarevel.school.activities.LoginActivity;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDownloadManager;

import com.drarevel.school.database.DrarevelRoomDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Waiting helpers for Robolectric's paused main looper and the app's background work. */
public final class TestSupport {
  private TestSupport() {}

  /** Runs the main looper, its clock moving on, until cond holds, for at most ten seconds. */
  public static void waitFor(BooleanSupplier cond) {
    long end = System.currentTimeMillis() + 10_000;
    while (!cond.getAsBoolean()) {
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
      try {
        Thread.sleep(5);
      } catch (InterruptedException e) {
        throw new RuntimeException(e);
      }
    }
  }

  /** Fills in and sends the sign-in screen, as a user does. */
  public static LoginActivity signIn(String user, String password) {
    LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    ((EditText) activity.findViewById(R.id.user_name)).setText(user);
    ((EditText) activity.findViewById(R.id.password)).setText(password);
    activity.findViewById(R.id.sign_in).performClick();
    return activity;
  }

  /** Idles the main looper until the list shows count rows, and returns it. */
  public static RecyclerView rows(View root, int listId, int count) {
    RecyclerView list = root.findViewById(listId);
    waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
        && list.getChildCount() == count);
    return list;
  }

  /** The text of view id in row position of the list. */
  public static String text(RecyclerView list, int position, int id) {
    return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
  }

  /** Waits for the activity that from starts next and launches it, as the system would. */
  @SuppressWarnings("unchecked")
  public static <T extends Activity> T launchStarted(Activity from) throws Exception {
    waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
    Intent intent = shadowOf(from).getNextStartedActivity();
    Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /** Runs work off the main thread (Room refuses queries on it) and returns its result. */
  public static <T> T onBackground(Callable<T> work) throws Exception {
    return Executors.newSingleThreadExecutor().submit(work).get(10, TimeUnit.SECONDS);
  }

  /** Returns once every AsyncTask executed before it has finished its background work. */
  public static void drainAsyncTasks() throws Exception {
    new AsyncTask<Void, Void, Void>() {
      @Override
      protected Void doInBackground(Void... voids) {
        return null;
      }
    }.execute().get(10, TimeUnit.SECONDS);
  }

  /**
   * Empties and forgets the app's database, whose file every test of a class shares; FileProvider's
   * cached folders go too, since each test has its own.
   */
  public static void resetAppState() throws Exception {
    Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
    roots.setAccessible(true);
    ((java.util.Map<?, ?>) roots.get(null)).clear();
    // not closed: Room 2.2's close() can deadlock with a LiveData query still opening the file
    Field instance = DrarevelRoomDatabase.class.getDeclaredField("INSTANCE");
    instance.setAccessible(true);
    DrarevelRoomDatabase db = (DrarevelRoomDatabase) instance.get(null);
    if (db != null) {
      onBackground(() -> {
        db.clearAllTables();
        return null;
      });
    }
    instance.set(null, null);
  }

  /** The view of the tab page of type within the activity's fragments. */
  public static View page(FragmentActivity host, Class<? extends Fragment> type) {
    waitFor(() -> find(host.getSupportFragmentManager().getFragments(), type) != null);
    return find(host.getSupportFragmentManager().getFragments(), type).getView();
  }

  private static Fragment find(java.util.List<Fragment> fragments, Class<? extends Fragment> type) {
    for (Fragment fragment : fragments) {
      if (type.isInstance(fragment) && fragment.getView() != null) return fragment;
      Fragment child = find(fragment.getChildFragmentManager().getFragments(), type);
      if (child != null) return child;
    }
    return null;
  }

  /** Where the app keeps a downloaded file called name, in its folder (a string resource). */
  public static File saved(Context context, int folder, String name) {
    return new File(context.getExternalFilesDir(context.getString(R.string.app_name) + File.separator
        + context.getString(folder)), name);
  }

  /** Binds the holder that shows row from to row to, as RecyclerView does with a recycled one. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static View rebind(RecyclerView list, int from, int to) {
    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(from);
    ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(holder, to);
    return holder.itemView;
  }

  /** Waits for download number id and ends it: failed, or removed from the system's list. */
  public static void endDownload(Activity activity, long id, boolean remove) {
    DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
    waitFor(() -> shadowOf(manager).getRequest(id) != null);
    if (remove) {
      manager.remove(id);
    } else {
      shadowOf(shadowOf(manager).getRequest(id)).setStatus(DownloadManager.STATUS_FAILED);
    }
  }

  /** Writes the file DownloadManager was asked for and reports it downloaded. */
  public static void completeDownload(Activity activity) throws Exception {
    DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
    ShadowDownloadManager downloads = shadowOf(manager);
    waitFor(() -> downloads.getRequestCount() == 1);
    DownloadManager.Request request = downloads.getRequest(0);
    File file = new File(shadowOf(request).getDestination().getPath());
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write("%PDF-1.4".getBytes());
    }
    shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
  }

}
