/*
 * Connects the activity's view fields to views found by id under a root view. It also routes
 * clicks on ll_other, tv_area, tv_building and tv_unit_type to the activity's onClick. unbind
 * undoes this: it nulls every field, detaches the click listeners and then lets the base class
 * clear its own bindings. unbind may run only once.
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
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

import org.angmarch.views.NiceSpinner;

public class CrmTypeChartActivity_ViewBinding extends AActivity_ViewBinding {
  private CrmTypeChartActivity target;

  /**
   * The clickable views are kept here as well as on the target, so unbind can still detach their
   * listeners after the target's fields are nulled.
   */
  private View llOtherView;

  private View tvAreaView;

  private View tvBuildingView;

  private View tvUnitTypeView;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole activity layout.
   */
  public CrmTypeChartActivity_ViewBinding(CrmTypeChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CrmTypeChartActivity_ViewBinding(final CrmTypeChartActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type. The message
    // names the field that failed.
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'll_null'", RelativeLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_other = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tv_other'", TextView.class);
    // The view is found first and cast second because the same instance is stored in the field,
    // kept for unbind and given a click listener.
    view = Utils.findRequiredView(source, R.id.ll_other, "field 'll_other' and method 'onClick'");
    target.ll_other = Utils.castView(view, R.id.ll_other, "field 'll_other'", LinearLayout.class);
    llOtherView = view;
    // Clicks that arrive in quick succession are filtered out before they are forwarded to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.ll_type_shearch = Utils.findRequiredViewAsType(source, R.id.ll_type_shearch, "field 'll_type_shearch'", LinearLayout.class);
    target.tv_crm_type = Utils.findRequiredViewAsType(source, R.id.tv_crm_type, "field 'tv_crm_type'", NiceSpinner.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  /**
   * Throws on a second call. target is cleared before the fields so that a repeat call fails at
   * the check.
   */
  @Override
  public void unbind() {
    CrmTypeChartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.ll_title = null;
    target.rv = null;
    target.ptrl = null;
    target.ll_null = null;
    target.et_search = null;
    target.tv_other = null;
    target.ll_other = null;
    target.ll_area_shearch = null;
    target.tv_area = null;
    target.tv_building = null;
    target.ll_unit_shearch = null;
    target.tv_unit_level = null;
    target.tv_unit_type = null;
    target.ll_type_shearch = null;
    target.tv_crm_type = null;
    target.tv_total = null;

    // Removing the listeners means these views no longer hold a reference to the activity.
    llOtherView.setOnClickListener(null);
    llOtherView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvBuildingView.setOnClickListener(null);
    tvBuildingView = null;
    tvUnitTypeView.setOnClickListener(null);
    tvUnitTypeView = null;

    // The base class's bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
