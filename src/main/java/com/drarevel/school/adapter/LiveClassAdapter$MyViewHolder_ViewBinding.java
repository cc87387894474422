/*
 * Looks up the five views of a live-class row inside the row's view and stores them in the
 * holder's fields, then clears those fields on unbind. The constructor must run first, and unbind
 * works once per instance because it sets target to null.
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

public class LiveClassAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private LiveClassAdapter.MyViewHolder target;

  @UiThread
  public LiveClassAdapter$MyViewHolder_ViewBinding(LiveClassAdapter.MyViewHolder target,
      View source) {
    // Kept so unbind can reach the holder; a null value here means the bindings are already gone.
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name appears in that error.
    target.sl_no = Utils.findRequiredViewAsType(source, R.id.sl_no1, "field 'sl_no'", TextView.class);
    target.strtDt = Utils.findRequiredViewAsType(source, R.id.strtDt, "field 'strtDt'", TextView.class);
    target.endDat = Utils.findRequiredViewAsType(source, R.id.endDat, "field 'endDat'", TextView.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", TextView.class);
    target.action = Utils.findRequiredViewAsType(source, R.id.live_class_button, "field 'action'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveClassAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sl_no = null;
    target.strtDt = null;
    target.endDat = null;
    target.remarks = null;
    target.action = null;
  }
}
