/*
 * Binds the device chart screen's title views, column chart and the two legend rows ll_type and
 * ll_status onto the activity, and nulls them on unbind. unbind works only once, because the
 * stored target is cleared before the fields are.
 */
package com.gardalor.wisdommanage.ui.totaldata;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

import lecho.lib.hellocharts.view.ColumnChartView;

public class TotalDataChartsDevicesActivity_ViewBinding extends AActivity_ViewBinding {
  private TotalDataChartsDevicesActivity target;

  /**
   * Searches the whole window's decor view for the ids.
   */
  public TotalDataChartsDevicesActivity_ViewBinding(TotalDataChartsDevicesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TotalDataChartsDevicesActivity_ViewBinding(TotalDataChartsDevicesActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw with the quoted field name
    // in its message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.chart_task_line = Utils.findRequiredViewAsType(source, R.id.chart_task_line, "field 'chart_task_line'", ColumnChartView.class);
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    target.ll_status = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'll_status'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TotalDataChartsDevicesActivity target = this.target;
    // A repeated unbind fails here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llTitle = null;
    target.chart_task_line = null;
    target.ll_type = null;
    target.ll_status = null;

    // The base class is released only after this class's own fields are nulled.
    super.unbind();
  }
}
