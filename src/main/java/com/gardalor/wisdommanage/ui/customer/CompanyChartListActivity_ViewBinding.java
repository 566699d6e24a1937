/*
 * Binds CompanyChartListActivity's annotated fields to views in the given root and routes clicks
 * on the company and customer tabs to the activity's onClick through debounced listeners. The two
 * tab views are also held here so unbind can detach their listeners. unbind nulls every field it
 * set, then releases the parent binding, and fails if it is called twice.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class CompanyChartListActivity_ViewBinding extends AActivity_ViewBinding {
  private CompanyChartListActivity target;

  /**
   * Held apart from the activity's fields because those are nulled before the listeners are
   * removed.
   */
  private View layCompanyView;

  private View layCustomerView;

  public CompanyChartListActivity_ViewBinding(CompanyChartListActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyChartListActivity_ViewBinding(final CompanyChartListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    View view;
    // Each tab view is looked up once and serves both as the field and as the click source; if the
    // view is missing, binding fails with the quoted description.
    view = Utils.findRequiredView(source, R.id.lay_company, "field 'lay_company' and method 'onClick'");
    target.lay_company = Utils.castView(view, R.id.lay_company, "field 'lay_company'", LinearLayout.class);
    layCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_customer, "field 'lay_customer' and method 'onClick'");
    target.lay_customer = Utils.castView(view, R.id.lay_customer, "field 'lay_customer'", LinearLayout.class);
    layCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_customer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tv_customer'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyChartListActivity target = this.target;
    // Guards against a second unbind, which would otherwise find the fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivL = null;
    target.rv = null;
    target.ptrl = null;
    target.rlNull = null;
    target.ll_tab = null;
    target.ll_search = null;
    target.et_search = null;
    target.lay_company = null;
    target.lay_customer = null;
    target.tv_company = null;
    target.tv_customer = null;
    target.tv_total = null;

    // Detaches the listeners, which capture target, before the stored views are dropped.
    layCompanyView.setOnClickListener(null);
    layCompanyView = null;
    layCustomerView.setOnClickListener(null);
    layCustomerView = null;

    super.unbind();
  }
}
