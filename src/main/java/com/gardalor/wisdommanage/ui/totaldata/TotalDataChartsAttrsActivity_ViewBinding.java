/*
 * Binds the unit-type chart screen's title views and column chart into the activity's fields,
 * using the decor view as root when none is given, and requires each id to exist with the stated
 * type. unbind clears target first, so a repeated call throws, then nulls the three fields before
 * delegating to the base binding.
 */
package com.gardalor.wisdommanage.ui.totaldata;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

import lecho.lib.hellocharts.view.ColumnChartView;

public class TotalDataChartsAttrsActivity_ViewBinding extends AActivity_ViewBinding {
    private TotalDataChartsAttrsActivity target;

    public TotalDataChartsAttrsActivity_ViewBinding(TotalDataChartsAttrsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TotalDataChartsAttrsActivity_ViewBinding(TotalDataChartsAttrsActivity target, View source) {
        // The base binding is set up before these three lookups, and unbind reverses them in the
        // same order.
        super(target, source);

        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.chart_attrs_line = Utils.findRequiredViewAsType(source, R.id.chart_attrs_line, "field 'chart_attrs_line'", ColumnChartView.class);
    }

    @Override
    public void unbind() {
        TotalDataChartsAttrsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.llTitle = null;
        target.chart_attrs_line = null;

        super.unbind();
    }
}
