/*
 * Wires a HomeFragment to its inflated layout. The constructor finds a ViewPager and twelve
 * clickable cards in the given root view and stores the pager in the fragment's field. It gives
 * each card a click listener that forwards to one no-argument handler on the fragment. The card
 * views are kept in fields only so unbind can detach their listeners later. The layout must exist
 * before construction, and unbind may run once per instance; after it the fragment's pager field
 * is null and no card calls into the fragment.
 */
package com.drarevel.school.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevel.school.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already cleared.
   */
  private HomeFragment target;

  /**
   * Each card reference is held only so unbind can remove the listener set on it; the fragment
   * itself never receives these views.
   */
  private View cardNavDiaryView;

  private View cardNavMessageView;

  private View cardNavFeeView;

  private View cardNavAttendanceView;

  private View cardExamScheduleView;

  private View cardNavTransportView;

  private View cardNavHolidayView;

  private View cardStudentProfileView;

  private View timeTableView;

  private View cardNavHomeworkView;

  private View eLearningView;

  private View liveclassView;

  /**
   * Every lookup is required: if the source view lacks any of these IDs the constructor throws, so
   * no instance exists to unbind. An ID removed from the layout must also be removed here. The
   * quoted strings only name the field or method in that error message.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Assigned straight into the fragment's field, so viewPager must stay non-private in
    // HomeFragment; the lookup fails here if the layout gives that ID to a view that is not a
    // ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.card_nav_diary, "method 'onCardDiaryClick'");
    cardNavDiaryView = view;
    // The debouncing listener drops clicks that land before clicking is re-enabled after the
    // previous one, so a rapid double tap runs the handler once. The clicked view parameter is
    // unused because each card always calls the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardDiaryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_nav_message, "method 'onCardMessageClick'");
    cardNavMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardMessageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_nav_fee, "method 'onCardFeeClick'");
    cardNavFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardFeeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_nav_attendance, "method 'onCardAttendanceClick'");
    cardNavAttendanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardAttendanceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_exam_schedule, "method 'onCardExamClick'");
    cardExamScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardExamClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_nav_transport, "method 'onCardTransportClick'");
    cardNavTransportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardTransportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_nav_holiday, "method 'onCardHolidayListClick'");
    cardNavHolidayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardHolidayListClick();
      }
    });
    // The handler names from here on follow no single pattern, but each must match a method on
    // HomeFragment exactly, since the anonymous listener calls it directly.
    view = Utils.findRequiredView(source, R.id.card_student_profile, "method 'onCardstudent_profile'");
    cardStudentProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardstudent_profile();
      }
    });
    view = Utils.findRequiredView(source, R.id.time_table, "method 'onCardtime_table'");
    timeTableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardtime_table();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_nav_homework, "method 'onCardnav_homework'");
    cardNavHomeworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardnav_homework();
      }
    });
    view = Utils.findRequiredView(source, R.id.e_learning, "method 'e_learning'");
    eLearningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.e_learning();
      }
    });
    view = Utils.findRequiredView(source, R.id.liveclass, "method 'liveclass'");
    liveclassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.liveclass();
      }
    });
  }

  @Override
  public void unbind() {
    // Target is read and nulled before any view is touched, so a second call hits the null check
    // and throws instead of clearing twice.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;

    // Removing each listener drops the anonymous object that captured the fragment, so a card view
    // kept alive elsewhere cannot call a handler on a fragment whose view is gone. Nulling the
    // field then releases the view from this binding.
    cardNavDiaryView.setOnClickListener(null);
    cardNavDiaryView = null;
    cardNavMessageView.setOnClickListener(null);
    cardNavMessageView = null;
    cardNavFeeView.setOnClickListener(null);
    cardNavFeeView = null;
    cardNavAttendanceView.setOnClickListener(null);
    cardNavAttendanceView = null;
    cardExamScheduleView.setOnClickListener(null);
    cardExamScheduleView = null;
    cardNavTransportView.setOnClickListener(null);
    cardNavTransportView = null;
    cardNavHolidayView.setOnClickListener(null);
    cardNavHolidayView = null;
    cardStudentProfileView.setOnClickListener(null);
    cardStudentProfileView = null;
    timeTableView.setOnClickListener(null);
    timeTableView = null;
    cardNavHomeworkView.setOnClickListener(null);
    cardNavHomeworkView = null;
    eLearningView.setOnClickListener(null);
    eLearningView = null;
    liveclassView.setOnClickListener(null);
    liveclassView = null;
  }
}
