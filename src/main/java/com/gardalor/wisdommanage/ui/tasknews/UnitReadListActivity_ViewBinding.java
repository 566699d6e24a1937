/*
 * Binds the activity's annotated view fields to views found under a root view, and sends clicks on
 * the two tab layouts to the activity's onClick. unbind undoes both. The one-argument constructor
 * uses the window's decor view as the root. Every lookup is required: a missing id or a view of
 * the wrong type throws while binding, and the message names the field.
 */
package com.gardalor.wisdommanage.ui.tasknews;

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

public class UnitReadListActivity_ViewBinding extends AActivity_ViewBinding {
  private UnitReadListActivity target;

  /**
   * Held only so that unbind can remove the click listener.
   */
  private View layUnitView;

  private View layCompanyView;

  public UnitReadListActivity_ViewBinding(UnitReadListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The superclass binds first, so its fields are in place before this class binds its own.
   */
  public UnitReadListActivity_ViewBinding(final UnitReadListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // One lookup serves both the field and the click handler; the view is then cast to
    // LinearLayout separately.
    view = Utils.findRequiredView(source, R.id.lay_unit_pep, "field 'lay_unit' and method 'onClick'");
    target.lay_unit = Utils.castView(view, R.id.lay_unit_pep, "field 'lay_unit'", LinearLayout.class);
    layUnitView = view;
    // The debouncing listener ignores a click that arrives before the previous one's re-enable has
    // been posted to the main thread, so a fast double tap triggers one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_company_pep, "field 'lay_company' and method 'onClick'");
    target.lay_company = Utils.castView(view, R.id.lay_company_pep, "field 'lay_company'", LinearLayout.class);
    layCompanyView = view;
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
    UnitReadListActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.ptrl = null;
    target.rlNull = null;
    target.et_search = null;
    target.lay_unit = null;
    target.lay_company = null;
    target.tv_company = null;
    target.tv_unit = null;
    target.tv_total = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous classes.
    layUnitView.setOnClickListener(null);
    layUnitView = null;
    layCompanyView.setOnClickListener(null);
    layCompanyView = null;

    // The superclass unbinds last, after this class's fields are released.
    super.unbind();
  }
}
