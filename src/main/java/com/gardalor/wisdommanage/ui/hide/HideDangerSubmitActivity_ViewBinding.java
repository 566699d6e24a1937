/*
 * Binds the danger-submit screen's layout to its activity, ButterKnife style. The constructor
 * looks up each view by id, stores it in a field of the activity, and gives seven clickable views
 * a debounced listener that forwards every click to the activity's single onClick. Those seven
 * views are also kept here so that unbind can detach their listeners. unbind then clears the
 * activity's fields and finally the base class bindings, and it may run only once per binding.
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

import org.apmem.tools.layouts.FlowLayout;

public class HideDangerSubmitActivity_ViewBinding extends AActivity_ViewBinding {
  /**
   * Set to null by unbind, so a null value also marks the binding as already cleared.
   */
  private HideDangerSubmitActivity target;

  /**
   * This and the following View fields keep the raw clickable views only so that unbind can remove
   * the listeners attached in the constructor.
   */
  private View llReviewView;

  private View llReviewListView;

  private View tvEndView;

  private View llCheckRuleView;

  private View llInterflowView;

  private View llCheckStandardView;

  /**
   * This is the only reference to btn_next, because the activity declares no field for it and only
   * its click is bound.
   */
  private View btnNextView;

  public HideDangerSubmitActivity_ViewBinding(HideDangerSubmitActivity target) {
    // Uses the window's decor view as the lookup root, so the whole activity window is searched;
    // the content layout must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public HideDangerSubmitActivity_ViewBinding(final HideDangerSubmitActivity target, View source) {
    // The base binding runs first so that fields declared by the superclass are bound before this
    // screen's own views.
    super(target, source);

    this.target = target;

    // Scratch reference reused for each view that needs both a field and a click listener.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain every id bound here; the quoted text names the field in that error.
    target.tv_r = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tv_r'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.lay_address = Utils.findRequiredViewAsType(source, R.id.lay_address, "field 'lay_address'", LinearLayout.class);
    target.tv_danger = Utils.findRequiredViewAsType(source, R.id.tv_danger, "field 'tv_danger'", TextView.class);
    target.lay_danger = Utils.findRequiredViewAsType(source, R.id.lay_danger, "field 'lay_danger'", LinearLayout.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.lay_phone = Utils.findRequiredViewAsType(source, R.id.lay_phone, "field 'lay_phone'", LinearLayout.class);
    target.ll_status = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'll_status'", LinearLayout.class);
    target.tv_reformStatus = Utils.findRequiredViewAsType(source, R.id.tv_reformStatus, "field 'tv_reformStatus'", TextView.class);
    // Clickable views are found as plain Views and then cast in a separate step, because the
    // uncast view is also stored for unbind and the description names both the field and the
    // onClick method.
    view = Utils.findRequiredView(source, R.id.ll_review, "field 'll_review' and method 'onClick'");
    target.ll_review = Utils.castView(view, R.id.ll_review, "field 'll_review'", LinearLayout.class);
    llReviewView = view;
    // Every listener forwards to the same target.onClick, so that method must tell the seven
    // sources apart by the view it receives; the debouncing base ignores a quick repeat click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_checkStatus = Utils.findRequiredViewAsType(source, R.id.tv_checkStatus, "field 'tv_checkStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reviewList, "field 'll_reviewList' and method 'onClick'");
    target.ll_reviewList = Utils.castView(view, R.id.ll_reviewList, "field 'll_reviewList'", LinearLayout.class);
    llReviewListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.v_icon = Utils.findRequiredView(source, R.id.v_icon, "field 'v_icon'");
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tv_end' and method 'onClick'");
    target.tv_end = Utils.castView(view, R.id.tv_end, "field 'tv_end'", TextView.class);
    tvEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.ll_photo = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'll_photo'", LinearLayout.class);
    target.ll_update = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'll_update'", LinearLayout.class);
    target.tv_updateMan = Utils.findRequiredViewAsType(source, R.id.tv_updateMan, "field 'tv_updateMan'", TextView.class);
    target.tv_updateDate = Utils.findRequiredViewAsType(source, R.id.tv_updateDate, "field 'tv_updateDate'", TextView.class);
    target.lay_next = Utils.findRequiredViewAsType(source, R.id.lay_next, "field 'lay_next'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_checkRule, "field 'll_checkRule' and method 'onClick'");
    target.ll_checkRule = Utils.castView(view, R.id.ll_checkRule, "field 'll_checkRule'", LinearLayout.class);
    llCheckRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    target.iv_rlueRight = Utils.findRequiredViewAsType(source, R.id.iv_rlueRight, "field 'iv_rlueRight'", ImageView.class);
    target.tv_checkRule = Utils.findRequiredViewAsType(source, R.id.tv_checkRule, "field 'tv_checkRule'", TextView.class);
    target.tv_icon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tv_icon'", TextView.class);
    target.ll_send = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'll_send'", LinearLayout.class);
    target.fl_plant = Utils.findRequiredViewAsType(source, R.id.fl_plant, "field 'fl_plant'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_interflow, "field 'll_interflow' and method 'onClick'");
    target.ll_interflow = Utils.castView(view, R.id.ll_interflow, "field 'll_interflow'", LinearLayout.class);
    llInterflowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_plant = Utils.findRequiredViewAsType(source, R.id.tv_plant, "field 'tv_plant'", TextView.class);
    target.ll_plant = Utils.findRequiredViewAsType(source, R.id.ll_plant, "field 'll_plant'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_check_standard, "field 'll_check_standard' and method 'onClick'");
    target.ll_check_standard = Utils.castView(view, R.id.ll_check_standard, "field 'll_check_standard'", LinearLayout.class);
    llCheckStandardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names only the method, because btn_next gets a listener but no field.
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
    HideDangerSubmitActivity target = this.target;
    // A second call to unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before the cleanup, so a failure partway through still
    // leaves it marked as cleared.
    this.target = null;

    // Nulling every bound field stops the activity from holding views after unbind; code that
    // reads these fields later must expect null.
    target.tv_r = null;
    target.tv_name = null;
    target.tv_address = null;
    target.lay_address = null;
    target.tv_danger = null;
    target.lay_danger = null;
    target.tv_phone = null;
    target.lay_phone = null;
    target.ll_status = null;
    target.tv_reformStatus = null;
    target.ll_review = null;
    target.tv_checkStatus = null;
    target.ll_reviewList = null;
    target.v_icon = null;
    target.tv_end = null;
    target.tv_content = null;
    target.et_content = null;
    target.ll_content = null;
    target.gridview = null;
    target.ll_photo = null;
    target.ll_update = null;
    target.tv_updateMan = null;
    target.tv_updateDate = null;
    target.lay_next = null;
    target.ll_checkRule = null;
    target.tv_rule = null;
    target.iv_rlueRight = null;
    target.tv_checkRule = null;
    target.tv_icon = null;
    target.ll_send = null;
    target.fl_plant = null;
    target.ll_interflow = null;
    target.tv_plant = null;
    target.ll_plant = null;
    target.ll_check_standard = null;

    // Each anonymous listener captures the target activity, so it is detached before the stored
    // view reference is dropped.
    llReviewView.setOnClickListener(null);
    llReviewView = null;
    llReviewListView.setOnClickListener(null);
    llReviewListView = null;
    tvEndView.setOnClickListener(null);
    tvEndView = null;
    llCheckRuleView.setOnClickListener(null);
    llCheckRuleView = null;
    llInterflowView.setOnClickListener(null);
    llInterflowView = null;
    llCheckStandardView.setOnClickListener(null);
    llCheckStandardView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    // The base class is unbound last, mirroring the constructor where it was bound first.
    super.unbind();
  }
}
