/*
 * Connects the activity's annotated fields to views found by id under a root view, and forwards
 * taps on the smoke and temperature tab containers to the activity's onClick. The constructor
 * binds the base class fields first, then this class's fields, then both click listeners. unbind
 * reverses this: it nulls every field, detaches the two listeners and clears the base bindings
 * last. A second unbind throws.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

import lecho.lib.hellocharts.view.LineChartView;

public class AlarmDataChartsActivity_ViewBinding extends AActivity_ViewBinding {
    /**
     * Set in the constructor and cleared in unbind; null means the bindings are already cleared.
     */
    private AlarmDataChartsActivity target;

    /**
     * Kept so unbind can remove the click listeners from these two views.
     */
    private View view2131296760;
    private View view2131296759;

    /**
     * Uses the window's decor view as the root, so the activity's layout must already be set when
     * this runs.
     */
    public AlarmDataChartsActivity_ViewBinding(AlarmDataChartsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws if the id is missing or has the wrong type, and the message
     * names the field or method.
     */
    public AlarmDataChartsActivity_ViewBinding(final AlarmDataChartsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.tv_typeName = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'tv_typeName'", TextView.class);
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'lineChart'", LineChartView.class);
        target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
        target.tv_valueT = Utils.findRequiredViewAsType(source, R.id.tv_valueT, "field 'tv_valueT'", TextView.class);
        target.tv_value1 = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'tv_value1'", TextView.class);
        target.tv_value2 = Utils.findRequiredViewAsType(source, R.id.tv_value2, "field 'tv_value2'", TextView.class);
        target.tv_value3 = Utils.findRequiredViewAsType(source, R.id.tv_value3, "field 'tv_value3'", TextView.class);
        target.tv_value4 = Utils.findRequiredViewAsType(source, R.id.tv_value4, "field 'tv_value4'", TextView.class);
        target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
        target.ll_values = Utils.findRequiredViewAsType(source, R.id.ll_values, "field 'll_values'", LinearLayout.class);
        target.ll_value1 = Utils.findRequiredViewAsType(source, R.id.ll_value1, "field 'll_value1'", LinearLayout.class);
        target.ll_value2 = Utils.findRequiredViewAsType(source, R.id.ll_value2, "field 'll_value2'", LinearLayout.class);
        target.ll_value3 = Utils.findRequiredViewAsType(source, R.id.ll_value3, "field 'll_value3'", LinearLayout.class);
        target.ll_value4 = Utils.findRequiredViewAsType(source, R.id.ll_value4, "field 'll_value4'", LinearLayout.class);
        target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
        target.ll_tab_yw = Utils.findRequiredViewAsType(source, R.id.ll_tab_yw, "field 'll_tab_yw'", LinearLayout.class);
        target.tv_yanwu = Utils.findRequiredViewAsType(source, R.id.tv_yanwu, "field 'tv_yanwu'", TextView.class);
        target.tv_wendu = Utils.findRequiredViewAsType(source, R.id.tv_wendu, "field 'tv_wendu'", TextView.class);

        view2131296760 = Utils.findRequiredView(source, R.id.lay_yanwu, "method 'onClick'");
        // A debounced listener, so quick repeated taps do not run onClick twice in a row.
        view2131296760.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view2131296759 = Utils.findRequiredView(source, R.id.lay_wendu, "method 'onClick'");
        view2131296759.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AlarmDataChartsActivity target = this.target;
        // Throws on a second unbind, because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.llTitle = null;
        target.tv_typeName = null;
        target.tv_location = null;
        target.lineChart = null;
        target.tv_value = null;
        target.tv_valueT = null;
        target.tv_value1 = null;
        target.tv_value2 = null;
        target.tv_value3 = null;
        target.tv_value4 = null;
        target.ll_null = null;
        target.ll_values = null;
        target.ll_value1 = null;
        target.ll_value2 = null;
        target.ll_value3 = null;
        target.ll_value4 = null;
        target.v_line = null;
        target.ll_tab_yw = null;
        target.tv_yanwu = null;
        target.tv_wendu = null;

        // Removing the listeners stops these views from referring to the activity after unbind.
        view2131296760.setOnClickListener(null);
        view2131296760 = null;
        view2131296759.setOnClickListener(null);
        view2131296759 = null;

        // The base class bindings are cleared after this class's fields.
        super.unbind();
    }
}
