/*
 * Binds LawListFragment's eight view fields by id within the given source view and clears them on
 * unbind. There is only the constructor that takes an explicit source view, because a fragment has
 * no window to fall back on. unbind can run only once; a second call finds target null and throws.
 */
package com.gardalor.wisdommanage.ui.home;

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
import com.gardalor.wisdommanage.base.BaseFragment_ViewBinding;

public class LawListFragment_ViewBinding extends BaseFragment_ViewBinding {
    private LawListFragment target;

    public LawListFragment_ViewBinding(LawListFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup finds the view by id and casts it to the field's type; the quoted name
        // labels the error ButterKnife raises when the layout lacks that view.
        target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
        target.tv_r = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tv_r'", TextView.class);
        target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
        target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
        target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    }

    @Override
    public void unbind() {
        LawListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail at the null check instead
        // of clearing the views again.
        this.target = null;

        target.ll_title = null;
        target.tv_r = null;
        target.ivL = null;
        target.rv = null;
        target.ptrl = null;
        target.rlNull = null;
        target.et_search = null;
        target.tv_total = null;

        super.unbind();
    }
}
