/*
 * Binds the views of TotalDataChartsTaskActivity with Butter Knife. The constructor first lets the
 * base AActivity_ViewBinding bind its own views. It then looks up eight views by id in the given
 * root and assigns them to the activity's fields. unbind nulls those same fields and the target,
 * then delegates back to the base class.
 */
package com.gardalor.wisdommanage.ui.totaldata;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

import lecho.lib.hellocharts.view.ColumnChartView;

public class TotalDataChartsTaskActivity_ViewBinding extends AActivity_ViewBinding {
  private TotalDataChartsTaskActivity target;

  /**
   * Uses the activity window's decor view as the lookup root, so the layout must already be set
   * for the ids to resolve.
   */
  @UiThread
  public TotalDataChartsTaskActivity_ViewBinding(TotalDataChartsTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TotalDataChartsTaskActivity_ViewBinding(TotalDataChartsTaskActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.chart_task_line = Utils.findRequiredViewAsType(source, R.id.chart_task_line, "field 'chart_task_line'", ColumnChartView.class);
    target.tv_waite = Utils.findRequiredViewAsType(source, R.id.tv_waite, "field 'tv_waite'", TextView.class);
    target.tv_doing = Utils.findRequiredViewAsType(source, R.id.tv_doing, "field 'tv_doing'", TextView.class);
    target.tv_finished = Utils.findRequiredViewAsType(source, R.id.tv_finished, "field 'tv_finished'", TextView.class);
    target.tv_over = Utils.findRequiredViewAsType(source, R.id.tv_over, "field 'tv_over'", TextView.class);
    target.tv_task_back = Utils.findRequiredViewAsType(source, R.id.tv_task_back, "field 'tv_task_back'", TextView.class);
  }

  @Override
  public void unbind() {
    TotalDataChartsTaskActivity target = this.target;
    // A second unbind fails here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llTitle = null;
    target.chart_task_line = null;
    target.tv_waite = null;
    target.tv_doing = null;
    target.tv_finished = null;
    target.tv_over = null;
    target.tv_task_back = null;

    super.unbind();
  }
}
