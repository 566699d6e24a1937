/*
 * Binds the company-user-card screen's views into fields of its activity with Butter Knife's
 * lookup helpers, after the base binding's constructor has run. The constructor fills every field
 * from one root view, and unbind must later run exactly once to drop them; a second call throws.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class CompanyUserCardActivity_ViewBinding extends AActivity_ViewBinding {
    /**
     * Activity whose fields were filled. It becomes null once unbind runs, which is how a repeated
     * unbind is detected.
     */
    private CompanyUserCardActivity target;

    public CompanyUserCardActivity_ViewBinding(CompanyUserCardActivity companyUserCardActivity) {
        // Uses the window's decor view as the lookup root, so each id is searched across the whole
        // window content.
        this(companyUserCardActivity, companyUserCardActivity.getWindow().getDecorView());
    }

    public CompanyUserCardActivity_ViewBinding(CompanyUserCardActivity companyUserCardActivity, View view) {
        super(companyUserCardActivity, view);
        this.target = companyUserCardActivity;
        // Each helper throws IllegalStateException naming the field if the id is absent or the
        // view is not of the given class, so one missing id fails the whole constructor.
        companyUserCardActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        companyUserCardActivity.llTitle = Utils.findRequiredViewAsType(view, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        companyUserCardActivity.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", PullableRecyclerView.class);
        companyUserCardActivity.ptrl = Utils.findRequiredViewAsType(view, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
        // The field ll_null is filled from id rl_null as a RelativeLayout. A change to that id or
        // type in the layout has to be matched here.
        companyUserCardActivity.ll_null = Utils.findRequiredViewAsType(view, R.id.rl_null, "field 'll_null'", RelativeLayout.class);
        companyUserCardActivity.et_search = Utils.findRequiredViewAsType(view, R.id.et_search, "field 'et_search'", EditText.class);
        companyUserCardActivity.tv_total = Utils.findRequiredViewAsType(view, R.id.tv_total, "field 'tv_total'", TextView.class);
    }

    @Override
    public void unbind() {
        CompanyUserCardActivity companyUserCardActivity = this.target;
        if (companyUserCardActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields makes any later call hit the check above. The base
        // unbind runs last, after this class's own fields are released.
        this.target = null;
        companyUserCardActivity.tvTitle = null;
        companyUserCardActivity.llTitle = null;
        companyUserCardActivity.rv = null;
        companyUserCardActivity.ptrl = null;
        companyUserCardActivity.ll_null = null;
        companyUserCardActivity.et_search = null;
        companyUserCardActivity.tv_total = null;
        super.unbind();
    }
}
