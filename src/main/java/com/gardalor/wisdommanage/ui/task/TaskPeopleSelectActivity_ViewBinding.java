/*
 * Binds TaskPeopleSelectActivity's view fields to the views with matching ids under a root view.
 * It also routes clicks on tv_r and tv_check_all to the activity's onClick, which tells them apart
 * by id. unbind clears every field and both listeners; a second unbind throws.
 */
package com.gardalor.wisdommanage.ui.task;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

/**
 * Extends the base binding so the base class's own views are bound and cleared too.
 */
public class TaskPeopleSelectActivity_ViewBinding extends AActivity_ViewBinding {
    private TaskPeopleSelectActivity target;

    /**
     * Kept so unbind can detach the listener from tv_r.
     */
    private View view7f090517;
    /**
     * Kept so unbind can detach the listener from tv_check_all.
     */
    private View view7f090486;

    public TaskPeopleSelectActivity_ViewBinding(TaskPeopleSelectActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public TaskPeopleSelectActivity_ViewBinding(final TaskPeopleSelectActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails with an exception naming this field if the layout lacks the id.
        view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
        target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
        view7f090517 = view;
        // Filters rapid repeat clicks before forwarding them to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
        target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
        target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_check_all, "field 'tv_check_all' and method 'onClick'");
        target.tv_check_all = Utils.castView(view, R.id.tv_check_all, "field 'tv_check_all'", TextView.class);
        view7f090486 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    }

    @Override
    public void unbind() {
        TaskPeopleSelectActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_r = null;
        target.rv = null;
        target.ptrl = null;
        target.rlNull = null;
        target.tv_check_all = null;
        target.et_search = null;
        target.tv_total = null;

        // Removing the listeners drops the references they hold to the activity.
        view7f090517.setOnClickListener(null);
        view7f090517 = null;
        view7f090486.setOnClickListener(null);
        view7f090486 = null;

        // The base bindings are cleared after this class's own.
        super.unbind();
    }
}
