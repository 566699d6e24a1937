/*
 * Binds TaskNewsReceiveListActivity's annotated fields to views found under a root view and
 * connects tv_r, lay_nodeal and lay_dealt to its onClick through debouncing listeners. The
 * one-argument constructor uses the window's decor view as that root. unbind reverses the work: it
 * nulls every bound field, removes the three click listeners, then lets the superclass unbind. A
 * second call throws IllegalStateException.
 */
package com.gardalor.wisdommanage.ui.tasknews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class TaskNewsReceiveListActivity_ViewBinding extends AActivity_ViewBinding {
    /**
     * Set to null by unbind, which makes it the guard against unbinding twice.
     */
    private TaskNewsReceiveListActivity target;

    /**
     * These keep the three clickable views so that unbind can remove their listeners after the
     * target's fields are cleared.
     */
    private View view7f090517;
    private View view7f0901dc;
    private View view7f0901ce;

    public TaskNewsReceiveListActivity_ViewBinding(TaskNewsReceiveListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TaskNewsReceiveListActivity_ViewBinding(final TaskNewsReceiveListActivity target, View source) {
        // The superclass binds the base activity's views before this class binds its own.
        super(target, source);
        this.target = target;

        View view;
        // Fails if the layout lacks this id; the description string names the field and method in
        // that failure message.
        view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
        target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
        view7f090517 = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a fast double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
        target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
        target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
        target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab_task_news, "field 'll_tab'", LinearLayout.class);
        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.lay_nodeal, "field 'lay_nodeal' and method 'onClick'");
        target.lay_nodeal = Utils.castView(view, R.id.lay_nodeal, "field 'lay_nodeal'", LinearLayout.class);
        view7f0901dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_dealt, "field 'lay_dealt' and method 'onClick'");
        target.lay_dealt = Utils.castView(view, R.id.lay_dealt, "field 'lay_dealt'", LinearLayout.class);
        view7f0901ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_nodeal = Utils.findRequiredViewAsType(source, R.id.tv_nodeal, "field 'tv_nodeal'", TextView.class);
        target.tv_dealt = Utils.findRequiredViewAsType(source, R.id.tv_dealt, "field 'tv_dealt'", TextView.class);
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    }

    @Override
    public void unbind() {
        TaskNewsReceiveListActivity target = this.target;
        // Rejects a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_r = null;
        target.rv = null;
        target.ptrl = null;
        target.rlNull = null;
        target.ll_tab = null;
        target.ll_search = null;
        target.lay_nodeal = null;
        target.lay_dealt = null;
        target.tv_nodeal = null;
        target.tv_dealt = null;
        target.tv_total = null;

        // Removes each listener so the views no longer hold a reference to the target.
        view7f090517.setOnClickListener(null);
        view7f090517 = null;
        view7f0901dc.setOnClickListener(null);
        view7f0901dc = null;
        view7f0901ce.setOnClickListener(null);
        view7f0901ce = null;

        super.unbind();
    }
}
