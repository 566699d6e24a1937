/*
 * Binds the chart-check screen's title, title row, column chart and three text views onto the
 * activity's fields, and sets them back to null on unbind. The one-argument constructor searches
 * the whole window, and the two-argument one searches any given root.
 */
package com.gardalor.wisdommanage.ui.totaldata;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

import lecho.lib.hellocharts.view.ColumnChartView;

public class TotalDataChartsCheckActivity_ViewBinding extends AActivity_ViewBinding {
  private TotalDataChartsCheckActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be
   * inflated when this runs.
   */
  public TotalDataChartsCheckActivity_ViewBinding(TotalDataChartsCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TotalDataChartsCheckActivity_ViewBinding(TotalDataChartsCheckActivity target,
      View source) {
    // The base binding runs first against the same source, then this class stores its own target.
    super(target, source);

    this.target = target;

    // Each lookup throws when the id is missing or holds a view of another type; the quoted field
    // name only labels that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.chart_check_line = Utils.findRequiredViewAsType(source, R.id.chart_check_line, "field 'chart_check_line'", ColumnChartView.class);
    target.tv_check_normal = Utils.findRequiredViewAsType(source, R.id.tv_check_normal, "field 'tv_check_normal'", TextView.class);
    target.tv_check_error = Utils.findRequiredViewAsType(source, R.id.tv_check_error, "field 'tv_check_error'", TextView.class);
    target.tv_check_back = Utils.findRequiredViewAsType(source, R.id.tv_check_back, "field 'tv_check_back'", TextView.class);
  }

  @Override
  public void unbind() {
    TotalDataChartsCheckActivity target = this.target;
    // A second unbind fails here because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llTitle = null;
    target.chart_check_line = null;
    target.tv_check_normal = null;
    target.tv_check_error = null;
    target.tv_check_back = null;

    // The base class is released only after this class has nulled its own fields.
    super.unbind();
  }
}
