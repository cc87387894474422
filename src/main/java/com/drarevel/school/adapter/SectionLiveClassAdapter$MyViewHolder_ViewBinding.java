/*
 * Binds a SectionLiveClassAdapter.MyViewHolder to its row. The constructor stores the row's
 * text_name TextView on the holder, and unbind clears it along with the holder reference. A second
 * unbind throws IllegalStateException.
 */
package com.drarevel.school.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevel.school.R;

public class SectionLiveClassAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SectionLiveClassAdapter.MyViewHolder target;

  @UiThread
  public SectionLiveClassAdapter$MyViewHolder_ViewBinding(SectionLiveClassAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row has no view with this id or if that view is not a
    // TextView, so a layout mismatch fails at bind time.
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SectionLiveClassAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_name = null;
  }
}
