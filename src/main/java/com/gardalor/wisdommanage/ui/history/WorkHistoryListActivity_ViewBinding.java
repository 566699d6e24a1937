/*
 * Connects the views of WorkHistoryListActivity to its fields and click handler. The constructor
 * looks up each required view in the source view, assigns it to the activity's field, and routes
 * clicks on six of them to target.onClick. unbind reverses this: it clears the fields and
 * listeners and may run only once. References to the clickable views are kept so that unbind can
 * detach their listeners.
 */
package com.gardalor.wisdommanage.ui.history;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class WorkHistoryListActivity_ViewBinding extends AActivity_ViewBinding {
    /**
     * The target is set to null by unbind, which is how a second unbind is detected.
     */
    private WorkHistoryListActivity target;

    /**
     * These six views receive click listeners and are kept only so that unbind can remove those
     * listeners.
     */
    private View startView;
    private View endView;
    private View taskView;
    private View checkView;
    private View errorView;
    private View alarmView;

    /**
     * With this constructor, the activity window's decor view is the root searched for every id.
     */
    public WorkHistoryListActivity_ViewBinding(WorkHistoryListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WorkHistoryListActivity_ViewBinding(final WorkHistoryListActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        //Bind onClick
        view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onClick'");
        // The looked-up view must be a TextView; castView fails with the given description
        // otherwise.
        target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
        startView = view;
        // DebouncingOnClickListener drops clicks that follow too quickly after a handled one, so a
        // fast double tap opens one picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onClick'");
        target.tvEnd = Utils.castView(view, R.id.tv_end, "field 'tvEnd'", TextView.class);
        endView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // These views are assigned to fields but get no listener here. The search button's
        // listener is set in the activity's init.
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.tv_task = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tv_task'", TextView.class);
        target.tv_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
        target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
        target.tv_alarm = Utils.findRequiredViewAsType(source, R.id.tv_alarm, "field 'tv_alarm'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
        target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
        target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);

        // The ll_* views have no field in the activity and are held only here for their click
        // listener.
        view = Utils.findRequiredView(source, R.id.ll_task, "method 'onClick'");
        taskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_check, "method 'onClick'");
        checkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_error, "method 'onClick'");
        errorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_alarm, "method 'onClick'");
        alarmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        WorkHistoryListActivity target = this.target;
        // A second unbind fails loudly instead of silently passing over cleared fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to its views, so later access to them
        // in the activity sees null.
        target.tvStart = null;
        target.tvEnd = null;
        target.tvSearch = null;
        target.tv_task = null;
        target.tv_check = null;
        target.tv_error = null;
        target.tv_alarm = null;
        target.rv = null;
        target.ptrl = null;
        target.rlNull = null;

        // Each listener is detached before its view reference is dropped, so the views no longer
        // call into the activity.
        startView.setOnClickListener(null);
        startView = null;
        endView.setOnClickListener(null);
        endView = null;
        taskView.setOnClickListener(null);
        taskView = null;
        checkView.setOnClickListener(null);
        checkView = null;
        errorView.setOnClickListener(null);
        errorView = null;
        alarmView.setOnClickListener(null);
        alarmView = null;
        // The parent binding is released last, after this class's own fields.
        super.unbind();
    }
}
