/*
 * Wires DeviceChartsActivity's @BindView fields and its @OnClick handler to views found under a
 * given root. The constructor looks up each view by id and casts it to the field type. For the
 * seven count labels it also keeps the view and installs a debouncing listener that forwards to
 * target.onClick. unbind() reverses this by clearing the target's view fields and the listeners
 * before calling super.unbind(); a second call finds target null and throws IllegalStateException.
 */
package com.gardalor.wisdommanage.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

import lecho.lib.hellocharts.view.PieChartView;

public class DeviceChartsActivity_ViewBinding extends AActivity_ViewBinding {
    /**
     * Held only until unbind(); null afterwards marks the binding as cleared.
     */
    private DeviceChartsActivity target;

    /**
     * Kept so unbind() can remove the click listeners attached in the constructor.
     */
    private View tvSmokeView;
    private View tvGasView;
    private View tvPowerView;
    private View tvLittleView;
    private View tvOnlineView;
    private View tvOfflineView;
    private View tvAlarmView;

    /**
     * Uses the activity's window decor view as the root, so the layout must already be set when
     * this runs or the required lookups fail.
     */
    public DeviceChartsActivity_ViewBinding(DeviceChartsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeviceChartsActivity_ViewBinding(final DeviceChartsActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type; the string names the field in that error message.
        target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.chart_status = Utils.findRequiredViewAsType(source, R.id.chart_status, "field 'chart_status'", PieChartView.class);
        target.chart_type = Utils.findRequiredViewAsType(source, R.id.chart_type, "field 'chart_type'", PieChartView.class);

        // Clickable labels are found and cast in two steps so the same View can be stored for
        // unbind(); the description names both the field and the onClick method it serves.
        view = Utils.findRequiredView(source, R.id.tv_smoke, "field 'tv_smoke' and method 'onClick'");
        target.tv_smoke = Utils.castView(view, R.id.tv_smoke, "field 'tv_smoke'", TextView.class);
        tvSmokeView = view;
        // The debouncing listener drops a click that follows another too closely, so a quick
        // double tap does not start the list screen twice.
        tvSmokeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_gas, "field 'tv_gas' and method 'onClick'");
        target.tv_gas = Utils.castView(view, R.id.tv_gas, "field 'tv_gas'", TextView.class);
        tvGasView = view;
        tvGasView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_power, "field 'tv_power' and method 'onClick'");
        target.tv_power = Utils.castView(view, R.id.tv_power, "field 'tv_power'", TextView.class);
        tvPowerView = view;
        tvPowerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_little, "field 'tv_little' and method 'onClick'");
        target.tv_little = Utils.castView(view, R.id.tv_little, "field 'tv_little'", TextView.class);
        tvLittleView = view;
        tvLittleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        // Status labels get the same treatment; all seven listeners call the single onClick, which
        // tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_online, "field 'tv_online' and method 'onClick'");
        target.tv_online = Utils.castView(view, R.id.tv_online, "field 'tv_online'", TextView.class);
        tvOnlineView = view;
        tvOnlineView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_offline, "field 'tv_offline' and method 'onClick'");
        target.tv_offline = Utils.castView(view, R.id.tv_offline, "field 'tv_offline'", TextView.class);
        tvOfflineView = view;
        tvOfflineView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_alarm, "field 'tv_alarm' and method 'onClick'");
        target.tv_alarm = Utils.castView(view, R.id.tv_alarm, "field 'tv_alarm'", TextView.class);
        tvAlarmView = view;
        tvAlarmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        // Plain containers with no click handler are bound directly, without keeping a separate
        // View reference.
        target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
        target.ll_status = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'll_status'", LinearLayout.class);
        target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copies target to a local before clearing the field, so a second call sees null and
        // throws instead of clearing twice.
        DeviceChartsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the view tree once bindings are
        // released.
        target.ivL = null;
        target.rlTitle = null;
        target.llContent = null;
        target.chart_status = null;
        target.chart_type = null;

        target.tv_smoke = null;
        target.tv_gas = null;
        target.tv_power = null;
        target.tv_little = null;
        target.tv_online = null;
        target.tv_offline = null;
        target.tv_alarm = null;

        target.ll_type = null;
        target.ll_status = null;
        target.ll_null = null;

        // Each forwarding listener captures the activity, so removing them stops the label views
        // from referencing it.
        tvSmokeView.setOnClickListener(null);
        tvSmokeView = null;
        tvGasView.setOnClickListener(null);
        tvGasView = null;
        tvPowerView.setOnClickListener(null);
        tvPowerView = null;
        tvLittleView.setOnClickListener(null);
        tvLittleView = null;
        tvOnlineView.setOnClickListener(null);
        tvOnlineView = null;
        tvOfflineView.setOnClickListener(null);
        tvOfflineView = null;
        tvAlarmView.setOnClickListener(null);
        tvAlarmView = null;

        // Base-class bindings are cleared only after this class's own fields and listeners.
        super.unbind();
    }
}
