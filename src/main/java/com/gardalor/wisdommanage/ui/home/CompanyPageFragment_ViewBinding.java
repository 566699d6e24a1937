/*
 * Binds the fragment's view fields and click handlers to its inflated layout. The constructor
 * looks up each view by id in source, checks its type, and assigns it into the fragment. The four
 * clickable views forward clicks to CompanyPageFragment.onClick. unbind reverses this by nulling
 * the fields, detaching the listeners and then unbinding the base class.
 */
package com.gardalor.wisdommanage.ui.home;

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
import com.gardalor.wisdommanage.base.BaseFragment_ViewBinding;

import org.angmarch.views.NiceSpinner;

public class CompanyPageFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Holds the fragment until unbind; null marks bindings as already cleared.
   */
  private CompanyPageFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View llOtherView;
  private View tvAreaView;
  private View tvBuildingView;
  private View tvUnitTypeView;

  public CompanyPageFragment_ViewBinding(final CompanyPageFragment target, View source) {
    // The base binding handles the fields of BaseFragment first.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.rl_null = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rl_null'", RelativeLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    View view;
    // Each clickable view is looked up once and used both as the field value and as the click
    // target.
    view = Utils.findRequiredView(source, R.id.ll_other, "field 'll_other' and method 'onClick'");
    target.ll_other = Utils.castView(view, R.id.ll_other, "field 'll_other'", LinearLayout.class);
    llOtherView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so onClick is not
    // run twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_other = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tv_other'", TextView.class);
    target.ll_area_shearch = Utils.findRequiredViewAsType(source, R.id.ll_area_shearch, "field 'll_area_shearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'onClick'");
    target.tv_area = Utils.castView(view, R.id.tv_area, "field 'tv_area'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_building, "field 'tv_building' and method 'onClick'");
    target.tv_building = Utils.castView(view, R.id.tv_building, "field 'tv_building'", TextView.class);
    tvBuildingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_unit_shearch = Utils.findRequiredViewAsType(source, R.id.ll_unit_shearch, "field 'll_unit_shearch'", LinearLayout.class);
    target.tv_unit_level = Utils.findRequiredViewAsType(source, R.id.tv_unit_level, "field 'tv_unit_level'", NiceSpinner.class);
    view = Utils.findRequiredView(source, R.id.tv_unit_type, "field 'tv_unit_type' and method 'onClick'");
    target.tv_unit_type = Utils.castView(view, R.id.tv_unit_type, "field 'tv_unit_type'", TextView.class);
    tvUnitTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyPageFragment target = this.target;
    // A second unbind fails fast instead of clearing an already cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_title = null;
    target.rv = null;
    target.ptrl = null;
    target.rl_null = null;
    target.et_search = null;
    target.ll_other = null;
    target.tv_other = null;
    target.ll_area_shearch = null;
    target.tv_area = null;
    target.tv_building = null;
    target.ll_unit_shearch = null;
    target.tv_unit_level = null;
    target.tv_unit_type = null;
    target.tv_total = null;

    // Detaching the listeners stops the views from keeping a reference to the fragment after
    // unbind.
    llOtherView.setOnClickListener(null);
    llOtherView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvBuildingView.setOnClickListener(null);
    tvBuildingView = null;
    tvUnitTypeView.setOnClickListener(null);
    tvUnitTypeView = null;

    // The base bindings are cleared last, after this class's fields.
    super.unbind();
  }
}
