/*
 * Connects the views of SelectUnitActivity's layout to its fields by id and routes clicks on five
 * views to its onClick. unbind undoes all of it. The constructor looks up views under the given
 * root. The click-target views are kept in fields so unbind can detach their listeners.
 */
package com.gardalor.wisdommanage.ui.tasknews;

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

import org.angmarch.views.NiceSpinner;

public class SelectUnitActivity_ViewBinding extends AActivity_ViewBinding {
  /**
   * Activity being bound. unbind sets it to null, which marks the bindings as cleared.
   */
  private SelectUnitActivity target;

  /**
   * Views whose click listeners unbind has to remove.
   */
  private View tvRView;
  private View tvTipLlView;
  private View tvCheckAllView;
  private View layCrmView;
  private View layCusView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  @UiThread
  public SelectUnitActivity_ViewBinding(SelectUnitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectUnitActivity_ViewBinding(final SelectUnitActivity target, View source) {
    // Lets the base class bind its own views first.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    tvRView = view;
    // The debouncing listener collapses rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.ll_tip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'll_tip'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tip_ll, "field 'tv_tip' and method 'onClick'");
    target.tv_tip = Utils.castView(view, R.id.tv_tip_ll, "field 'tv_tip'", TextView.class);
    tvTipLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_all, "field 'tv_check_all' and method 'onClick'");
    target.tv_check_all = Utils.castView(view, R.id.tv_check_all, "field 'tv_check_all'", TextView.class);
    tvCheckAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.ll_total = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'll_total'", LinearLayout.class);
    target.ll_area = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'll_area'", LinearLayout.class);
    target.ns_area = Utils.findRequiredViewAsType(source, R.id.ns_area, "field 'ns_area'", NiceSpinner.class);
    // lay_crm and lay_cus are bound only for the click, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.lay_crm, "method 'onClick'");
    layCrmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_cus, "method 'onClick'");
    layCusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectUnitActivity target = this.target;
    // A second unbind fails at once instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.tv_r = null;
    target.ivL = null;
    target.rv = null;
    target.ptrl = null;
    target.rlNull = null;
    target.ll_search = null;
    target.ll_tip = null;
    target.tv_tip = null;
    target.tv_check_all = null;
    target.et_search = null;
    target.ll_total = null;
    target.ll_area = null;
    target.ns_area = null;

    tvRView.setOnClickListener(null);
    tvRView = null;
    tvTipLlView.setOnClickListener(null);
    tvTipLlView = null;
    tvCheckAllView.setOnClickListener(null);
    tvCheckAllView = null;
    layCrmView.setOnClickListener(null);
    layCrmView = null;
    layCusView.setOnClickListener(null);
    layCusView = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
