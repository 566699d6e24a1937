/*
 * Binds ReformActivity's fields to views found under a source view, and routes taps on tv_r,
 * ll_other and tv_area to ReformActivity.onClick through debouncing listeners. unbind clears the
 * fields and those listeners, and the base binding is handled by the superclass in both
 * directions.
 */
package com.gardalor.wisdommanage.ui.reform;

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

public class ReformActivity_ViewBinding extends AActivity_ViewBinding {
  private ReformActivity target;

  /**
   * Views that got click listeners are kept here so unbind can detach them.
   */
  private View tvRView;
  private View llOtherView;
  private View tvAreaView;

  /**
   * Uses the window's decor view as the root, so every bound id is searched across the whole
   * activity window.
   */
  public ReformActivity_ViewBinding(ReformActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReformActivity_ViewBinding(final ReformActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_R' and method 'onClick'");
    target.tv_R = Utils.castView(view, R.id.tv_r, "field 'tv_R'", TextView.class);
    tvRView = view;
    // A debouncing listener drops repeated taps that arrive before the first one is handled, so a
    // double tap on the add button does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.v_title_color = Utils.findRequiredView(source, R.id.v_title_color, "field 'v_title_color'");
    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_other, "field 'll_other' and method 'onClick'");
    target.ll_other = Utils.castView(view, R.id.ll_other, "field 'll_other'", LinearLayout.class);
    llOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_other = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tv_other'", TextView.class);
    target.ll_shaix = Utils.findRequiredViewAsType(source, R.id.ll_shaix, "field 'll_shaix'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'onClick'");
    target.tv_area = Utils.castView(view, R.id.tv_area, "field 'tv_area'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ns_status = Utils.findRequiredViewAsType(source, R.id.ns_status, "field 'ns_status'", NiceSpinner.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
  }

  @Override
  public void unbind() {
    ReformActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_R = null;
    target.v_title_color = null;
    target.ivL = null;
    target.rlTitle = null;
    target.llContent = null;
    target.ll_other = null;
    target.tv_other = null;
    target.ll_shaix = null;
    target.tv_area = null;
    target.ns_status = null;
    target.rv = null;
    target.ptrl = null;
    target.ll_null = null;
    target.et_search = null;

    tvRView.setOnClickListener(null);
    tvRView = null;
    llOtherView.setOnClickListener(null);
    llOtherView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;

    // The base binding is released only after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
