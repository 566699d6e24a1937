/*
 * Binds AlarmInfoListActivity's view fields to the views in its layout, and clears them again. The
 * constructor looks up each id under the source view and assigns the typed view to the matching
 * activity field. unbind sets those fields back to null. The base class binding is set up first
 * and torn down last. The filter row also gets a click listener, so its view is kept here until
 * unbind removes the listener.
 */
package com.gardalor.wisdommanage.ui.alarm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class AlarmInfoListActivity_ViewBinding extends AActivity_ViewBinding {
    private AlarmInfoListActivity target;

    private View llFilterView;

    /**
     * Uses the activity window's decor view as the lookup root. Each required id must be found
     * there, or the ButterKnife lookup throws.
     */
    public AlarmInfoListActivity_ViewBinding(AlarmInfoListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AlarmInfoListActivity_ViewBinding(final AlarmInfoListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
        target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
        target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
        target.ll_total = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'll_total'", LinearLayout.class);
        target.ll_total_search = Utils.findRequiredViewAsType(source, R.id.ll_total_search, "field 'll_total_search'", LinearLayout.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        target.ll_other = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'll_other'", LinearLayout.class);
        target.ll_alarm_statics = Utils.findRequiredViewAsType(source, R.id.ll_alarm_statics, "field 'll_alarm_statics'", LinearLayout.class);
        target.tv_alarm_user = Utils.findRequiredViewAsType(source, R.id.tv_alarm_user, "field 'tv_alarm_user'", TextView.class);
        target.tv_alarm_device = Utils.findRequiredViewAsType(source, R.id.tv_alarm_device, "field 'tv_alarm_device'", TextView.class);
        target.tv_alarm_count = Utils.findRequiredViewAsType(source, R.id.tv_alarm_count, "field 'tv_alarm_count'", TextView.class);
        // The filter row is looked up once as a plain view and then cast for the field. The same
        // reference is kept in llFilterView so that unbind can reach it.
        View view = Utils.findRequiredView(source, R.id.ll_filter, "field 'll_filter' and method 'onClick'");
        target.ll_filter = Utils.castView(view, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
        llFilterView = view;
        // The debouncing listener drops taps that follow each other too quickly, and passes the
        // clicked view on to the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AlarmInfoListActivity target = this.target;
        // target is set to null the first time this runs, so a second unbind throws and each
        // binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.ptrl = null;
        target.ll_null = null;
        target.ll_total = null;
        target.ll_total_search = null;
        target.tv_tip = null;
        target.ll_other = null;
        target.ll_alarm_statics = null;
        target.tv_alarm_user = null;
        target.tv_alarm_device = null;
        target.tv_alarm_count = null;
        target.ll_filter = null;

        // Removing the listener drops the anonymous class's hold on the activity before the view
        // reference is released.
        llFilterView.setOnClickListener(null);
        llFilterView = null;

        super.unbind();
    }
}
