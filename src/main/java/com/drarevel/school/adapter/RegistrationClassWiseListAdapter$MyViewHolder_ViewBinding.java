/*
 * Wires a RegistrationClassWiseListAdapter.MyViewHolder to its row views. The constructor finds
 * the class1, enquiry and admission TextViews in the row and stores them on the holder. It also
 * attaches debounced click listeners that forward taps on enquiry and admission to the holder's
 * clickFunction and clickFunctionadmission. unbind reverses all of this and may run only once per
 * instance.
 */
package com.drarevel.school.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevel.school.R;

public class RegistrationClassWiseListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RegistrationClassWiseListAdapter.MyViewHolder target;

  private View view2131296496;

  private View view2131296335;

  @UiThread
  public RegistrationClassWiseListAdapter$MyViewHolder_ViewBinding(
      final RegistrationClassWiseListAdapter.MyViewHolder target, View source) {
    this.target = target;

    View view;
    target.class1 = Utils.findRequiredViewAsType(source, R.id.class1, "field 'class1'", TextView.class);
    // A single lookup serves both the field and the click listener, so the same View goes into
    // target.enquiry and view2131296496; the second field is kept only so unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.enquiry, "field 'enquiry' and method 'clickFunction'");
    target.enquiry = Utils.castView(view, R.id.enquiry, "field 'enquiry'", TextView.class);
    view2131296496 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not call the
    // callback twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFunction();
      }
    });
    view = Utils.findRequiredView(source, R.id.admission, "field 'admission' and method 'clickFunctionadmission'");
    target.admission = Utils.castView(view, R.id.admission, "field 'admission'", TextView.class);
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFunctionadmission();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationClassWiseListAdapter.MyViewHolder target = this.target;
    // A second call finds target already null and throws, so a repeated unbind fails loudly
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.class1 = null;
    target.enquiry = null;
    target.admission = null;

    // Clearing the listeners drops the anonymous classes' references to the holder, so the row
    // views can no longer call into a released holder.
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
  }
}
