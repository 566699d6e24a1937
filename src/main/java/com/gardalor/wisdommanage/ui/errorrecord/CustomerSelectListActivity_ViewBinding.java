/*
 * Connects CustomerSelectListActivity's annotated fields to views found by id under a root view.
 * It also routes clicks on the company and customer layouts to the activity's onClick. The
 * constructor must run before the activity touches any of those fields. unbind reverses the
 * binding, nulling each field and detaching both click listeners, and may be called only once.
 */
package com.gardalor.wisdommanage.ui.errorrecord;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class CustomerSelectListActivity_ViewBinding extends AActivity_ViewBinding {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private CustomerSelectListActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View layCompanyView;
  private View layCustomerView;

  @UiThread
  public CustomerSelectListActivity_ViewBinding(CustomerSelectListActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerSelectListActivity_ViewBinding(final CustomerSelectListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, so the layout
    // and these fields must stay in step.
    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // One lookup serves both the field and the click handler; the description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.lay_company, "field 'lay_company' and method 'onClick'");
    target.lay_company = Utils.castView(view, R.id.lay_company, "field 'lay_company'", LinearLayout.class);
    layCompanyView = view;
    // The debouncing listener drops clicks that come too soon after a previous one, so a quick
    // double tap does not start two reloads.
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
    CustomerSelectListActivity target = this.target;
    // A second call fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivL = null;
    target.rv = null;
    target.ptrl = null;
    target.rlNull = null;
    target.et_search = null;
    target.lay_company = null;
    target.lay_customer = null;
    target.tv_company = null;
    target.tv_customer = null;
    target.tv_total = null;

    layCompanyView.setOnClickListener(null);
    layCompanyView = null;
    layCustomerView.setOnClickListener(null);
    layCustomerView = null;

    // Base-class bindings are released last, after this class's own.
    super.unbind();
  }
}
