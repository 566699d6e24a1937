/*
 * Connects HideDangerReviewActivity's fields to its layout and routes taps on the deadline text,
 * both outcome options and the submit button to the activity's onClick. The four clickable views
 * are kept so that unbind can remove their listeners after nulling every field it set. A second
 * unbind throws.
 */
package com.gardalor.wisdommanage.ui.hide;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class HideDangerReviewActivity_ViewBinding extends AActivity_ViewBinding {
  private HideDangerReviewActivity target;

  /**
   * Kept only so unbind can remove the listeners set in the constructor.
   */
  private View tvEndView;
  private View layNormalView;
  private View layErrorView;
  private View btnNextView;

  public HideDangerReviewActivity_ViewBinding(HideDangerReviewActivity target) {
    // With no view given, the activity's decor view is the root that lookups search.
    this(target, target.getWindow().getDecorView());
  }

  public HideDangerReviewActivity_ViewBinding(final HideDangerReviewActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different class.
    target.tv_r = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tv_r'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.iv_normal = Utils.findRequiredViewAsType(source, R.id.iv_normal, "field 'iv_normal'", ImageView.class);
    target.tv_normal = Utils.findRequiredViewAsType(source, R.id.tv_normal, "field 'tv_normal'", TextView.class);
    target.iv_error = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'iv_error'", ImageView.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    target.ll_date = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'll_date'", LinearLayout.class);
    View view;
    // tv_end is both a field and a click target, so it is found once as a plain View, cast for the
    // field and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tv_end' and method 'onClick'");
    target.tv_end = Utils.castView(view, R.id.tv_end, "field 'tv_end'", TextView.class);
    tvEndView = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable posted by the
    // previous click has run, so a fast double tap on submit calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The outcome options and the submit button have no fields and are looked up only to attach
    // listeners.
    view = Utils.findRequiredView(source, R.id.lay_normal, "method 'onClick'");
    layNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_error, "method 'onClick'");
    layErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HideDangerReviewActivity target = this.target;
    // Unbinding twice throws instead of touching a target that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_r = null;
    target.et_content = null;
    target.gridview = null;
    target.iv_normal = null;
    target.tv_normal = null;
    target.iv_error = null;
    target.tv_error = null;
    target.ll_date = null;
    target.tv_end = null;

    // Removing the listeners stops later taps from reaching an activity whose fields are already
    // null.
    tvEndView.setOnClickListener(null);
    tvEndView = null;
    layNormalView.setOnClickListener(null);
    layNormalView = null;
    layErrorView.setOnClickListener(null);
    layErrorView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    // Base-class bindings are released after this class's own.
    super.unbind();
  }
}
