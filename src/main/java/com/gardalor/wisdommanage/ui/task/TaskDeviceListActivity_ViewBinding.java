/*
 * Wires TaskDeviceListActivity's view fields and click handling to an inflated view tree. The
 * constructor looks up each view by id, casts it into the matching activity field, and gives six
 * clickable views listeners that forward to the activity's onClick. unbind reverses this by
 * clearing the fields and listeners, and works only once per instance.
 */
package com.gardalor.wisdommanage.ui.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class TaskDeviceListActivity_ViewBinding extends AActivity_ViewBinding {
    private TaskDeviceListActivity target;

    private View ivRView;
    private View llTipView;
    private View layDeviceView;
    private View layGoodsView;
    private View layCheckedView;
    private View layUnCheckView;

    /**
     * Uses the window's decor view as the search root, so every id must be in the activity's
     * content.
     */
    @UiThread
    public TaskDeviceListActivity_ViewBinding(TaskDeviceListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskDeviceListActivity_ViewBinding(final TaskDeviceListActivity target, View source) {
        // The parent binding runs first and binds the base activity's own views before these are
        // looked up.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws with a message naming the field and method when the id is
        // absent, so a layout lacking any of these ids fails at binding time rather than later.
        view = Utils.findRequiredView(source, R.id.iv_r, "field 'ivR' and method 'onClick'");
        target.ivR = Utils.castView(view, R.id.iv_r, "field 'ivR'", ImageView.class);
        // The view is kept in a field so unbind can detach its listener later.
        ivRView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not launch the scanner twice; the activity tells the ids apart in its switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
        target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
        target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_tip, "field 'll_tip' and method 'onClick'");
        target.ll_tip = Utils.castView(view, R.id.ll_tip, "field 'll_tip'", LinearLayout.class);
        llTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.ll_customer = Utils.findRequiredViewAsType(source, R.id.ll_customer, "field 'll_customer'", LinearLayout.class);
        target.tv_device = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tv_device'", TextView.class);
        target.tv_goods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tv_goods'", TextView.class);
        target.ll_tabCheck = Utils.findRequiredViewAsType(source, R.id.ll_tabCheck, "field 'll_tabCheck'", LinearLayout.class);
        target.tv_checked = Utils.findRequiredViewAsType(source, R.id.tv_checked, "field 'tv_checked'", TextView.class);
        target.tv_unCheck = Utils.findRequiredViewAsType(source, R.id.tv_unCheck, "field 'tv_unCheck'", TextView.class);
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
        // lay_device, lay_goods, lay_checked and lay_unCheck have no field in the activity; they
        // are looked up only to receive the click listener.
        view = Utils.findRequiredView(source, R.id.lay_device, "method 'onClick'");
        layDeviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_goods, "method 'onClick'");
        layGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_checked, "method 'onClick'");
        layCheckedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_unCheck, "method 'onClick'");
        layUnCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        TaskDeviceListActivity target = this.target;
        // A null target means unbind already ran, so a second call throws rather than silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released with the old view tree, and any late
        // callback sees null; the activity's error callback checks ptrl for null.
        target.ivR = null;
        target.rv = null;
        target.ptrl = null;
        target.ll_null = null;
        target.ll_tip = null;
        target.ll_customer = null;
        target.tv_device = null;
        target.tv_goods = null;
        target.ll_tabCheck = null;
        target.tv_checked = null;
        target.tv_unCheck = null;
        target.tv_total = null;

        // Removing the listeners stops the anonymous listeners, which hold the activity, from
        // firing after unbind.
        ivRView.setOnClickListener(null);
        ivRView = null;
        llTipView.setOnClickListener(null);
        llTipView = null;
        layDeviceView.setOnClickListener(null);
        layDeviceView = null;
        layGoodsView.setOnClickListener(null);
        layGoodsView = null;
        layCheckedView.setOnClickListener(null);
        layCheckedView = null;
        layUnCheckView.setOnClickListener(null);
        layUnCheckView = null;

        // The parent clears its own bindings last.
        super.unbind();
    }
}
