/*
 * Binds TaskUserListActivity's eight view fields to the views with matching ids under a root view.
 * Each lookup fails with an exception naming the field if the layout lacks that id or the view has
 * another type. No click listeners are attached. unbind nulls every field and throws if it is
 * called a second time.
 */
package com.gardalor.wisdommanage.ui.task;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class TaskUserListActivity_ViewBinding extends AActivity_ViewBinding {
    private TaskUserListActivity target;

    /**
     * Uses the window's decor view as the root, so the content view must already be set.
     */
    public TaskUserListActivity_ViewBinding(TaskUserListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TaskUserListActivity_ViewBinding(TaskUserListActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup also casts the view to the field's declared type.
        target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
        target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
        target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    }

    @Override
    public void unbind() {
        TaskUserListActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivL = null;
        target.tvTitle = null;
        target.llTitle = null;
        target.rv = null;
        target.ptrl = null;
        target.rlNull = null;
        target.et_search = null;
        target.tv_total = null;

        // The base class's bindings are cleared last.
        super.unbind();
    }
}
