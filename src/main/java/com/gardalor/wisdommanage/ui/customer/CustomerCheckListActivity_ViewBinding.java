/*
 * Attaches CustomerCheckListActivity's annotated fields to views found under a root view. It also
 * routes taps on the two tab layouts to the activity's onClick. unbind clears every field and
 * listener, and it may run only once.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class CustomerCheckListActivity_ViewBinding extends AActivity_ViewBinding {
    private CustomerCheckListActivity target;

    private View view2131296701;
    private View view2131296707;

    public CustomerCheckListActivity_ViewBinding(CustomerCheckListActivity target) {
        // With no root given, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public CustomerCheckListActivity_ViewBinding(final CustomerCheckListActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type, so the layout must contain every bound id.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
        target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
        target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
        target.ll_tabCheckList = Utils.findRequiredViewAsType(source, R.id.ll_tabCheckList, "field 'll_tabCheckList'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.lay_checks, "field 'lay_checks' and method 'onClick'");
        target.lay_checks = Utils.castView(view, R.id.lay_checks, "field 'lay_checks'", LinearLayout.class);
        // The view is kept here so unbind can remove its click listener later.
        view2131296701 = view;
        // ButterKnife's DebouncingOnClickListener ignores taps arriving too soon after one it
        // accepted, which limits rapid double tab switches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_customer, "field 'lay_customer' and method 'onClick'");
        target.lay_customer = Utils.castView(view, R.id.lay_customer, "field 'lay_customer'", LinearLayout.class);
        view2131296707 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_checks = Utils.findRequiredViewAsType(source, R.id.tv_checks, "field 'tv_checks'", TextView.class);
        target.tv_customer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tv_customer'", TextView.class);
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    }

    @Override
    public void unbind() {
        CustomerCheckListActivity target = this.target;
        // A second unbind throws rather than clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.rv = null;
        target.ptrl = null;
        target.ll_null = null;
        target.ll_tabCheckList = null;
        target.lay_checks = null;
        target.lay_customer = null;
        target.tv_checks = null;
        target.tv_customer = null;
        target.tv_total = null;

        // Listeners are removed so the views stop referring to the activity through their
        // anonymous listeners.
        view2131296701.setOnClickListener(null);
        view2131296701 = null;
        view2131296707.setOnClickListener(null);
        view2131296707 = null;

        super.unbind();
    }
}
