/*
 * Binds the customer management screen's views to the activity's fields once the base binding has
 * run. It also wires the company and customer layouts to the activity's single onClick handler
 * through debouncing listeners. The one-argument constructor searches the window's decor view.
 * unbind clears every field, detaches both click listeners and then calls the base unbind, and a
 * second call throws.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class CustomerManageActivity_ViewBinding extends AActivity_ViewBinding {
  private CustomerManageActivity target;

  /**
   * Kept so unbind can still reach these views and remove their listeners after the matching
   * target fields are nulled.
   */
  private View layCompanyView;
  private View layCustomerView;

  @UiThread
  public CustomerManageActivity_ViewBinding(CustomerManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerManageActivity_ViewBinding(final CustomerManageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the view is missing or has another type,
    // so layout and fields must stay in step.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    // The field ll_null is filled from the id rl_null and must be a RelativeLayout, so changing
    // either side alone breaks binding.
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'll_null'", RelativeLayout.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // The description names both the field and the onClick method, so a missing view reports
    // everything that depends on it.
    view = Utils.findRequiredView(source, R.id.lay_company, "field 'lay_company' and method 'onClick'");
    target.lay_company = Utils.castView(view, R.id.lay_company, "field 'lay_company'", LinearLayout.class);
    layCompanyView = view;
    // Clicks go through a debouncing listener, so rapid repeated taps are merged before reaching
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_customer, "field 'lay_customer' and method 'onClick'");
    target.lay_customer = Utils.castView(view, R.id.lay_customer, "field 'lay_customer'", LinearLayout.class);
    layCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_customer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tv_customer'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerManageActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.ptrl = null;
    target.ll_null = null;
    target.ll_tab = null;
    target.et_search = null;
    target.lay_company = null;
    target.lay_customer = null;
    target.tv_company = null;
    target.tv_customer = null;
    target.tv_total = null;

    // Uses the saved views because target.lay_company and target.lay_customer were nulled just
    // above.
    layCompanyView.setOnClickListener(null);
    layCompanyView = null;
    layCustomerView.setOnClickListener(null);
    layCustomerView = null;

    // The base bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
