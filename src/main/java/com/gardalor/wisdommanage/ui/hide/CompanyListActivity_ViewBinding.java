/*
 * Binds the views of CompanyListActivity's layout into that activity's fields and routes taps on
 * the company and customer rows to its onClick. The constructor must run after the layout is set,
 * because each required lookup throws if its id is missing from the view tree. unbind reverses the
 * field assignments and listener attachments, and the superclass binding handles whatever
 * AActivity itself declares.
 */
package com.gardalor.wisdommanage.ui.hide;

import android.view.View;
import android.widget.EditText;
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
  /**
   * Held only so unbind can clear the activity's fields; nulling it marks the binding as spent.
   */
  private CompanyListActivity target;

  /**
   * Keeps the lay_company view so unbind can still remove its listener after the activity field
   * has been cleared.
   */
  private View view7f0901be;

  private View view7f0901c3;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole
   * activity layout.
   */
  public CompanyListActivity_ViewBinding(CompanyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyListActivity_ViewBinding(final CompanyListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    // The view with id rl_null is stored in the field ll_null; the description string only appears
    // in the error thrown when the id is missing.
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'll_null'", RelativeLayout.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // Found as a plain View first because the same object is both cast into the field and kept for
    // its click listener.
    view = Utils.findRequiredView(source, R.id.lay_company, "field 'lay_company' and method 'onClick'");
    target.lay_company = Utils.castView(view, R.id.lay_company, "field 'lay_company'", LinearLayout.class);
    view7f0901be = view;
    // The debouncing listener filters rapid repeat clicks, then hands the tapped view to the
    // activity, which tells the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_customer, "field 'lay_customer' and method 'onClick'");
    target.lay_customer = Utils.castView(view, R.id.lay_customer, "field 'lay_customer'", LinearLayout.class);
    view7f0901c3 = view;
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

  /**
   * A second call throws, because the first one nulls target; listeners are removed before
   * super.unbind so the base binding is undone last.
   */
  @Override
  public void unbind() {
    CompanyListActivity target = this.target;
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

    view7f0901be.setOnClickListener(null);
    view7f0901be = null;
    view7f0901c3.setOnClickListener(null);
    view7f0901c3 = null;

    super.unbind();
  }
}
