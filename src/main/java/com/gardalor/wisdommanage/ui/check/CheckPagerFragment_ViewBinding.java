/*
 * Binds the five views that CheckPagerFragment uses from its inflated layout into the fragment's
 * fields, and releases them again on unbind. The base binding class handles whatever it binds
 * itself through the super calls.
 */
package com.gardalor.wisdommanage.ui.check;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.BaseFragment_ViewBinding;

public class CheckPagerFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Holds the fragment only between construction and unbind. Setting it to null marks the
     * bindings as cleared.
     */
    private CheckPagerFragment target;

    public CheckPagerFragment_ViewBinding(CheckPagerFragment target, View view) {
        super(target, view);
        this.target = target;
        // Each required lookup expects the view to exist in the layout with the given type. The
        // quoted text names the field in the error raised otherwise.
        target.ll_title = Utils.findRequiredViewAsType(view, R.id.ll_title, "field 'll_title'", LinearLayout.class);
        target.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", PullableRecyclerView.class);
        target.ptrl = Utils.findRequiredViewAsType(view, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
        target.ll_null = Utils.findRequiredViewAsType(view, R.id.ll_null, "field 'll_null'", LinearLayout.class);
        target.tv_total = Utils.findRequiredViewAsType(view, R.id.tv_total, "field 'tv_total'", TextView.class);
    }

    @Override
    public void unbind() {
        CheckPagerFragment target = this.target;
        // A second unbind fails fast instead of clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_title = null;
        target.rv = null;
        target.ptrl = null;
        target.ll_null = null;
        target.tv_total = null;

        super.unbind();
    }
}
