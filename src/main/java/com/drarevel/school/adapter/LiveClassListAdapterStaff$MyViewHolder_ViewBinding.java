/*
 * Binds the single text_name view of a class row into the holder and clears it on unbind. A second
 * unbind throws because the first one nulls target.
 */
package com.drarevel.school.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevel.school.R;

public class LiveClassListAdapterStaff$MyViewHolder_ViewBinding implements Unbinder {
  private LiveClassListAdapterStaff.MyViewHolder target;

  @UiThread
  public LiveClassListAdapterStaff$MyViewHolder_ViewBinding(
      LiveClassListAdapterStaff.MyViewHolder target, View source) {
    this.target = target;

    // Fails with an exception naming text_name if the row has no TextView with this id.
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveClassListAdapterStaff.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_name = null;
  }
}
