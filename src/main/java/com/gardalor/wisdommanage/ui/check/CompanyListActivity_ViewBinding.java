/*
 * Binds the company/customer picker's views into its activity's fields and sends taps on the
 * company and customer tabs to the activity's onClick. The constructor looks up each view by id
 * under the source root, which defaults to the window's decor view, and casts it to the field's
 * type. unbind nulls every field, detaches both tab listeners and then lets the base binding
 * release its own views. A second unbind call throws.
 */
package com.gardalor.wisdommanage.ui.check;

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

public class CompanyListActivity_ViewBinding extends AActivity_ViewBinding {
  private CompanyListActivity target;

  /**
   * Holds the company tab view so unbind can remove its listener once the activity field is
   * already null.
   */
  private View layCompanyClick;

  /**
   * Holds the customer tab view for the same reason as the company tab.
   */
  private View layCustomerClick;

  public CompanyListActivity_ViewBinding(CompanyListActivity target) {
    // Looks up views across the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyListActivity_ViewBinding(final CompanyListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // The tab is fetched once and used both for the field and as the click source.
    view = Utils.findRequiredView(source, R.id.lay_company, "field 'lay_company' and method 'onClick'");
    target.lay_company = Utils.castView(view, R.id.lay_company, "field 'lay_company'", LinearLayout.class);
    layCompanyClick = view;
    // The debouncing listener ignores taps that arrive right after one was handled, so a quick
    // double tap triggers one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_customer, "field 'lay_customer' and method 'onClick'");
    target.lay_customer = Utils.castView(view, R.id.lay_customer, "field 'lay_customer'", LinearLayout.class);
    layCustomerClick = view;
    // Both tabs call the same onClick, which tells them apart by view id.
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
    CompanyListActivity target = this.target;
    // A null target marks a binding that was already released, and a second release is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivL = null;
    target.rv = null;
    target.ptrl = null;
    target.rlNull = null;
    target.ll_tab = null;
    target.et_search = null;
    target.lay_company = null;
    target.lay_customer = null;
    target.tv_company = null;
    target.tv_customer = null;
    target.tv_total = null;

    // Detaching the listeners drops their references to the activity so the views no longer keep
    // it alive.
    layCompanyClick.setOnClickListener(null);
    layCompanyClick = null;
    layCustomerClick.setOnClickListener(null);
    layCustomerClick = null;

    super.unbind();
  }
}
