/*
 * Connects a TimeTableStaffFragment to its view tree: the constructor finds the pager and tab
 * strip by id and stores them in the fragment's fields, and unbind() clears those fields again.
 */
package com.drarevel.school.fragmentsStaff;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drarevel.school.R;

public class TimeTableStaffFragment_ViewBinding implements Unbinder {
  private TimeTableStaffFragment target;

  public TimeTableStaffFragment_ViewBinding(TimeTableStaffFragment target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewpager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  public void unbind() {
    TimeTableStaffFragment target = this.target;
    // A second unbind() call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tabs = null;
  }
}
