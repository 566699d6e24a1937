/*
 * Binds the views of a task check submission screen to fields of TaskCheckSubmitActivity using
 * Butter Knife. The constructor looks up each required id under a root view, casts it to the
 * field's type and stores it on the activity. Seven of the views also get a debounced click
 * listener that forwards to the activity's single onClick(View). unbind() reverses this: it nulls
 * every bound field, detaches each listener through the click-view fields kept here, and then
 * calls the base binding's unbind(). The base binding is built first, through super(target,
 * source), and torn down last.
 */
package com.gardalor.wisdommanage.ui.task;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class TaskCheckSubmitActivity_ViewBinding extends AActivity_ViewBinding {

    /**
     * Set in the constructor and cleared first in unbind(), so a null value means the binding is
     * already spent.
     */
    private TaskCheckSubmitActivity target;

    /**
     * Uses the window's decor view as the lookup root, so every id is searched across the whole
     * activity window. The content view must already be set, or the required lookups throw.
     */
    public TaskCheckSubmitActivity_ViewBinding(TaskCheckSubmitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TaskCheckSubmitActivity_ViewBinding(TaskCheckSubmitActivity target, View source) {
        // The base binding binds its own views before any lookup here runs.
        super(target, source);

        this.target = target;

        View view;
        // If the id is absent, Butter Knife throws an IllegalStateException whose message includes
        // this description text.
        view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
        // castView throws if the found view is not a TextView. The same object also becomes the
        // click target, so the field and the listener always refer to one view.
        target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
        // Kept so unbind() can detach the listener even after the activity field is nulled.
        tvRClickView = view;
        // Butter Knife's debouncing listener drops a repeat click that arrives before its reset is
        // posted back on the main thread, which guards against double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Captures the constructor's target parameter, so this listener holds the activity
                // until unbind() removes it. Every listener passes the clicked view to the same
                // onClick(View).
                target.onClick(v);
            }
        });

        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_sn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tv_sn'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
        target.iv_normal = Utils.findRequiredViewAsType(source, R.id.iv_normal, "field 'iv_normal'", ImageView.class);
        target.tv_normal = Utils.findRequiredViewAsType(source, R.id.tv_normal, "field 'tv_normal'", TextView.class);
        target.iv_error = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'iv_error'", ImageView.class);
        target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_person, "field 'lay_person' and method 'onClick'");
        target.lay_person = Utils.castView(view, R.id.lay_person, "field 'lay_person'", LinearLayout.class);
        layPersonClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", TextView.class);
        target.tv_icon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tv_icon'", TextView.class);
        target.tv_danger = Utils.findRequiredViewAsType(source, R.id.tv_danger, "field 'tv_danger'", TextView.class);
        target.lay_danger = Utils.findRequiredViewAsType(source, R.id.lay_danger, "field 'lay_danger'", LinearLayout.class);
        // Bound as a plain View with no cast, so any view type in the layout satisfies it.
        target.v_icon = Utils.findRequiredView(source, R.id.v_icon, "field 'v_icon'");
        target.ll_result = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'll_result'", LinearLayout.class);
        target.ll_rule = Utils.findRequiredViewAsType(source, R.id.ll_rule, "field 'll_rule'", LinearLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
        target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.lay_error, "field 'lay_error' and method 'onClick'");
        target.lay_error = Utils.castView(view, R.id.lay_error, "field 'lay_error'", LinearLayout.class);
        layErrorClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.lay_normal, "field 'lay_normal' and method 'onClick'");
        target.lay_normal = Utils.castView(view, R.id.lay_normal, "field 'lay_normal'", LinearLayout.class);
        layNormalClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.iv_ok = Utils.findRequiredViewAsType(source, R.id.iv_ok, "field 'iv_ok'", ImageView.class);
        // Bound only for its click. The activity has no field for it, so btnNextClickView is the
        // only handle unbind() can use to detach it.
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
        btnNextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Like btn_next, this view and ll_ok below exist here only as click targets.
        view = Utils.findRequiredView(source, R.id.rl_help, "method 'onClick'");
        rlHelpClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_ok, "method 'onClick'");
        llOkClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @Override
    public void unbind() {
        TaskCheckSubmitActivity target = this.target;
        // A second unbind() call fails here instead of dereferencing fields that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tv_r = null;
        target.tv_name = null;
        target.tv_sn = null;
        target.tv_address = null;
        target.et_content = null;
        target.gridview = null;
        target.iv_normal = null;
        target.tv_normal = null;
        target.iv_error = null;
        target.tv_error = null;
        target.lay_person = null;
        target.tv_person = null;
        target.tv_icon = null;
        target.tv_danger = null;
        target.lay_danger = null;
        target.v_icon = null;
        target.ll_result = null;
        target.ll_rule = null;
        target.rv = null;
        target.ptrl = null;
        target.lay_error = null;
        target.lay_normal = null;
        target.iv_ok = null;

        // Removing the listeners drops the anonymous classes' references to the activity. The
        // views may outlive the binding, so they would otherwise keep the activity reachable.
        tvRClickView.setOnClickListener(null);
        tvRClickView = null;
        layPersonClickView.setOnClickListener(null);
        layPersonClickView = null;
        layErrorClickView.setOnClickListener(null);
        layErrorClickView = null;
        layNormalClickView.setOnClickListener(null);
        layNormalClickView = null;
        btnNextClickView.setOnClickListener(null);
        btnNextClickView = null;
        rlHelpClickView.setOnClickListener(null);
        rlHelpClickView = null;
        llOkClickView.setOnClickListener(null);
        llOkClickView = null;

        // Runs last so the base binding is cleared only after the subclass is fully released, the
        // reverse of construction order.
        super.unbind();
    }

    /**
     * Each field is non-null from the end of the constructor until unbind() nulls it.
     */
    private View tvRClickView;
    private View layPersonClickView;
    private View layErrorClickView;
    private View layNormalClickView;
    private View btnNextClickView;
    private View rlHelpClickView;
    private View llOkClickView;
}
