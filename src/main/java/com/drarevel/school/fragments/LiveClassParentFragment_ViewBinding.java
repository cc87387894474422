/*
 * Binds LiveClassParentFragment's RecyclerView and not-found TextView from the inflated layout
 * into the fragment's fields, and unbind clears them again. Construction throws if either ID is
 * missing.
 */
package com.drarevel.school.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevel.school.R;

public class LiveClassParentFragment_ViewBinding implements Unbinder {
  private LiveClassParentFragment target;

  public LiveClassParentFragment_ViewBinding(LiveClassParentFragment target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.tvNotFound = Utils.findRequiredViewAsType(source, R.id.tvNotFound, "field 'tvNotFound'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveClassParentFragment target = this.target;
    // Nulling target first makes a second unbind throw here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.tvNotFound = null;
  }
}
