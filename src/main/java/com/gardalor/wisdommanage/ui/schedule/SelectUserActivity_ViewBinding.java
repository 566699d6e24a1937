/*
 * Binds SelectUserActivity's fields to views in its layout and sends clicks on the confirm text,
 * the tip label, check-all and the two layout ids to the activity's onClick. The clickable views
 * are kept in fields so unbind can detach their listeners. Every lookup is required, so a missing
 * id fails at bind time.
 */
package com.gardalor.wisdommanage.ui.schedule;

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

public class SelectUserActivity_ViewBinding extends AActivity_ViewBinding {
  private SelectUserActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View tvRView;

  private View tvTipLlView;

  private View tvCheckAllView;

  private View layCrmView;

  private View layCusView;

  public SelectUserActivity_ViewBinding(SelectUserActivity target) {
    // With no root view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SelectUserActivity_ViewBinding(final SelectUserActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, so the error message names both.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    tvRView = view;
    // ButterKnife's debouncing listener drops repeated clicks that come in before the first one
    // has been handled, and passes the rest to onClick.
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
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    // These two views get a click listener but no field, so they are found with findRequiredView
    // only.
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
    SelectUserActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_r = null;
    target.ivL = null;
    target.rv = null;
    target.ptrl = null;
    target.rlNull = null;
    target.ll_tip = null;
    target.tv_tip = null;
    target.tv_check_all = null;
    target.et_search = null;
    target.tv_total = null;

    // Listeners are removed so the views stop referring to the activity after unbind.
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

    // The base class unbinds its own views last.
    super.unbind();
  }
}
