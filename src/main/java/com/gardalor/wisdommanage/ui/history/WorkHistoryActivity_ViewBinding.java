/*
 * Connects WorkHistoryActivity's twelve view fields to views found by id. It also gives each of
 * the four period containers a click listener that calls the activity's onClick with the tapped
 * view, and onClick branches on that view's id. All lookups are required, so a layout missing any
 * of these ids fails at bind time instead of later. The four containers are kept in fields only so
 * that unbind can detach their listeners. unbind clears every field, detaches those listeners and
 * then lets the superclass clear its own bindings. It works only once: a second call throws,
 * because target is already null.
 */
package com.gardalor.wisdommanage.ui.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

import lecho.lib.hellocharts.view.ColumnChartView;

public class WorkHistoryActivity_ViewBinding extends AActivity_ViewBinding {
  private WorkHistoryActivity target;

  /**
   * References kept only so unbind can remove the listeners set in the constructor.
   */
  private View layDayView;
  private View layWeekView;
  private View layMouthView;
  private View layYearView;

  public WorkHistoryActivity_ViewBinding(WorkHistoryActivity target) {
    // Searches the activity's whole decor view when no root view is given.
    this(target, target.getWindow().getDecorView());
  }

  public WorkHistoryActivity_ViewBinding(final WorkHistoryActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.tv_typeName = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'tv_typeName'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", ColumnChartView.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    // v_line is a plain View, so it is looked up without a type check.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
    target.tv_mouth = Utils.findRequiredViewAsType(source, R.id.tv_mouth, "field 'tv_mouth'", TextView.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    // The same local variable is reused for each container. Each one is stored in its own field
    // before the variable is reassigned.
    view = Utils.findRequiredView(source, R.id.lay_day, "method 'onClick'");
    layDayView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one tap triggers a single reload in
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_week, "method 'onClick'");
    layWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_mouth, "method 'onClick'");
    layMouthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_year, "method 'onClick'");
    layYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WorkHistoryActivity target = this.target;
    // target is nulled right after this check, so any repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llTitle = null;
    target.tvR = null;
    target.tv_typeName = null;
    target.tv_location = null;
    target.chart = null;
    target.ll_null = null;
    target.v_line = null;
    target.tv_day = null;
    target.tv_week = null;
    target.tv_mouth = null;
    target.tv_year = null;

    // Detaching the listeners removes the anonymous classes' hold on target, so the views no
    // longer keep the activity reachable.
    layDayView.setOnClickListener(null);
    layDayView = null;
    layWeekView.setOnClickListener(null);
    layWeekView = null;
    layMouthView.setOnClickListener(null);
    layMouthView = null;
    layYearView.setOnClickListener(null);
    layYearView = null;

    super.unbind();
  }
}
