/*
 * Finds the four views of a parent-side live-class row in the row view and assigns them to the
 * holder's fields, then clears them on unbind. A second unbind throws because the first call sets
 * target to null.
 */
package com.drarevel.school.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevel.school.R;

public class LiveClassAdapterParent$MyViewHolder_ViewBinding implements Unbinder {
  private LiveClassAdapterParent.MyViewHolder target;

  @UiThread
  public LiveClassAdapterParent$MyViewHolder_ViewBinding(LiveClassAdapterParent.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, fails with an exception that names the quoted
    // field.
    target.sl_no = Utils.findRequiredViewAsType(source, R.id.sl_no1, "field 'sl_no'", TextView.class);
    target.sub = Utils.findRequiredViewAsType(source, R.id.sub, "field 'sub'", TextView.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", TextView.class);
    target.action = Utils.findRequiredViewAsType(source, R.id.live_class_button, "field 'action'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveClassAdapterParent.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sl_no = null;
    target.sub = null;
    target.remarks = null;
    target.action = null;
  }
}
