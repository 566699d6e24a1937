/*
 * Connects UsersUnitListActivity's fields to views under a root view and routes clicks on the two
 * tab layouts to its onClick. The constructor looks up and casts every view by id. unbind drops
 * those references and detaches the two listeners, and it may run only once per binding.
 */
package com.gardalor.wisdommanage.ui.users;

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

public class UsersUnitListActivity_ViewBinding extends AActivity_ViewBinding {
  private UsersUnitListActivity target;

  /**
   * Holds the lay_unit_pep view so unbind can remove its click listener.
   */
  private View view2131296753;

  /**
   * Holds the lay_company_pep view for the same purpose.
   */
  private View view2131296703;

  /**
   * Binds against the window's decor view, so every id is searched in the whole activity layout.
   */
  public UsersUnitListActivity_ViewBinding(UsersUnitListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UsersUnitListActivity_ViewBinding(final UsersUnitListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is absent or
    // the view has another type, so the layout must contain all of these views.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab_check_pep, "field 'll_tab'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // lay_unit is both a field and a click target, so the view is looked up once, cast for the
    // field and saved for unbind.
    view = Utils.findRequiredView(source, R.id.lay_unit_pep, "field 'lay_unit' and method 'onClick'");
    target.lay_unit = Utils.castView(view, R.id.lay_unit_pep, "field 'lay_unit'", LinearLayout.class);
    view2131296753 = view;
    // The debouncing listener ignores further clicks on views using it until the main thread has
    // handled the current one, so a rapid double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_company_pep, "field 'lay_company' and method 'onClick'");
    target.lay_company = Utils.castView(view, R.id.lay_company_pep, "field 'lay_company'", LinearLayout.class);
    view2131296703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company_pep, "field 'tv_company'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit_pep, "field 'tv_unit'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  public void unbind() {
    UsersUnitListActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.ptrl = null;
    target.rlNull = null;
    target.ll_tab = null;
    target.et_search = null;
    target.lay_unit = null;
    target.lay_company = null;
    target.tv_company = null;
    target.tv_unit = null;
    target.tv_total = null;

    // Listeners are detached through the saved views, since the activity's fields were nulled just
    // above.
    view2131296753.setOnClickListener(null);
    view2131296753 = null;
    view2131296703.setOnClickListener(null);
    view2131296703 = null;

    super.unbind();
  }
}
