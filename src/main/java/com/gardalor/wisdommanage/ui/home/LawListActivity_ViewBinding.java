/*
 * Binds LawListActivity's six view fields by id and clears them again on unbind. The one-argument
 * constructor looks the views up in the activity window's decor view. unbind can run only once,
 * because a second call finds target null and throws.
 */
package com.gardalor.wisdommanage.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class LawListActivity_ViewBinding extends AActivity_ViewBinding {
    private LawListActivity target;

    public LawListActivity_ViewBinding(LawListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LawListActivity_ViewBinding(LawListActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup finds the view by id and casts it to the field's type; the quoted field name
        // labels the error ButterKnife raises when the layout lacks that view.
        target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
        target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
        target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    }

    @Override
    public void unbind() {
        LawListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail at the null check instead
        // of clearing the views a second time.
        this.target = null;

        target.ivL = null;
        target.rv = null;
        target.ptrl = null;
        target.rlNull = null;
        target.et_search = null;
        target.tv_total = null;

        super.unbind();
    }
}
