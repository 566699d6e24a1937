/*
 * Binds the detail screen's views from the layout into the fields of a ReformDealDetailActivity
 * and routes clicks on two of them to the activity's onClick. The constructor looks up each view
 * by id from a root view, casts it to the field's type and stores it on the target. The two
 * clickable views are also kept here so that unbind can detach their listeners. unbind must come
 * after construction and only once; it clears every field it set and then lets the parent binding
 * clean up.
 */
package com.gardalor.wisdommanage.ui.reform;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class ReformDealDetailActivity_ViewBinding extends AActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private ReformDealDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View view7f090517;

  private View view7f090524;

  /**
   * With no explicit root, views are looked up under the activity window's decor view, so the
   * content view must already be set.
   */
  public ReformDealDetailActivity_ViewBinding(ReformDealDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReformDealDetailActivity_ViewBinding(final ReformDealDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Looked up once and used twice, for the field and for the click handler; a missing view fails
    // here with an exception naming both.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    view7f090517 = view;
    // ButterKnife's debouncing listener drops repeated clicks that come in quick succession and
    // then hands the clicked view to the activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_reform = Utils.findRequiredViewAsType(source, R.id.ll_reform, "field 'll_reform'", LinearLayout.class);
    target.ll_reform_null = Utils.findRequiredViewAsType(source, R.id.ll_reform_null, "field 'll_reform_null'", LinearLayout.class);
    target.tv_man = Utils.findRequiredViewAsType(source, R.id.tv_man, "field 'tv_man'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.ll_img = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'll_img'", LinearLayout.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.ll_dealInfo = Utils.findRequiredViewAsType(source, R.id.ll_dealInfo, "field 'll_dealInfo'", LinearLayout.class);
    target.tv_dealMan = Utils.findRequiredViewAsType(source, R.id.tv_dealMan, "field 'tv_dealMan'", TextView.class);
    target.tv_dealTime = Utils.findRequiredViewAsType(source, R.id.tv_dealTime, "field 'tv_dealTime'", TextView.class);
    target.tv_dealContent = Utils.findRequiredViewAsType(source, R.id.tv_dealContent, "field 'tv_dealContent'", TextView.class);
    target.ll_dealImg = Utils.findRequiredViewAsType(source, R.id.ll_dealImg, "field 'll_dealImg'", LinearLayout.class);
    target.gridview_deal = Utils.findRequiredViewAsType(source, R.id.gridview_deal, "field 'gridview_deal'", GridView.class);
    // Same field-plus-click pattern as tv_r, sending clicks to the same onClick method.
    view = Utils.findRequiredView(source, R.id.tv_review, "field 'tv_review' and method 'onClick'");
    target.tv_review = Utils.castView(view, R.id.tv_review, "field 'tv_review'", TextView.class);
    view7f090524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_dealResult = Utils.findRequiredViewAsType(source, R.id.tv_dealResult, "field 'tv_dealResult'", TextView.class);
    target.tv_dealPush = Utils.findRequiredViewAsType(source, R.id.tv_dealPush, "field 'tv_dealPush'", TextView.class);
    target.lay_dealPush = Utils.findRequiredViewAsType(source, R.id.lay_dealPush, "field 'lay_dealPush'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReformDealDetailActivity target = this.target;
    // A second unbind call fails here because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_r = null;
    target.ll_reform = null;
    target.ll_reform_null = null;
    target.tv_man = null;
    target.tv_time = null;
    target.tv_content = null;
    target.ll_img = null;
    target.gridview = null;
    target.ll_dealInfo = null;
    target.tv_dealMan = null;
    target.tv_dealTime = null;
    target.tv_dealContent = null;
    target.ll_dealImg = null;
    target.gridview_deal = null;
    target.tv_review = null;
    target.tv_dealResult = null;
    target.tv_dealPush = null;
    target.lay_dealPush = null;

    // Listeners are detached before the parent unbind so the views no longer point back at the
    // activity.
    view7f090517.setOnClickListener(null);
    view7f090517 = null;
    view7f090524.setOnClickListener(null);
    view7f090524 = null;

    super.unbind();
  }
}
