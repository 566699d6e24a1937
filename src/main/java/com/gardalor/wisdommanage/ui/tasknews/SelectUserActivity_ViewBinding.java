/*
 * Connects SelectUserActivity's annotated fields to views found by id under a root view, and
 * routes clicks on tv_r and tv_tip_ll to its onClick. The views are looked up once, in the
 * constructor. unbind nulls every bound field and detaches both click listeners, and it may run
 * only once per binding.
 */
package com.gardalor.wisdommanage.ui.tasknews;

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

import org.angmarch.views.NiceSpinner;

public class SelectUserActivity_ViewBinding extends AActivity_ViewBinding {
  private SelectUserActivity target;

  private View tvRClickView;

  private View tvTipClickView;

  public SelectUserActivity_ViewBinding(SelectUserActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SelectUserActivity_ViewBinding(final SelectUserActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // If a required view is missing, this fails at once with a message naming the field and
    // method, instead of leaving a null to be dereferenced later.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    // Kept so unbind can remove this listener later.
    tvRClickView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a fast double tap on the confirm
    // view reaches onClick once.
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
    tvTipClickView = view;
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
  }

  @Override
  public void unbind() {
    SelectUserActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_r = null;
    target.ivL = null;
    target.rv = null;
    target.ptrl = null;
    target.rlNull = null;
    target.ll_search = null;
    target.ll_tip = null;
    target.tv_tip = null;
    target.et_search = null;
    target.ll_total = null;
    target.ll_area = null;
    target.ns_area = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners after unbind.
    tvRClickView.setOnClickListener(null);
    tvRClickView = null;
    tvTipClickView.setOnClickListener(null);
    tvTipClickView = null;

    super.unbind();
  }
}
