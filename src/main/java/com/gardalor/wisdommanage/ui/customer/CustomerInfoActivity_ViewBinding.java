/*
 * Binds the customer-info screen's views to fields on a CustomerInfoActivity and routes clicks
 * from thirteen of them to that activity's single onClick method. The constructor looks up every
 * required id under one root view, stores each view on the activity, and keeps a private reference
 * to each click target. unbind reverses this: it nulls the activity's view fields, detaches every
 * stored listener, and then hands off to the superclass. A binding must be unbound at most once,
 * and the activity's view fields are valid only between construction and unbind.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

import org.angmarch.views.NiceSpinner;

public class CustomerInfoActivity_ViewBinding extends AActivity_ViewBinding {
  /**
   * Kept so that unbind can clear the activity's fields. unbind sets it to null, and that null is
   * what marks the binding as already cleared.
   */
  private CustomerInfoActivity target;

  /**
   * Each of these thirteen fields holds a view that received a click listener, so unbind can
   * detach it. The activity's own fields would not cover ll_survey and ll_building, which are
   * never stored on the activity.
   */
  private View tvRView;

  private View tvLocationView;

  private View tvAreaView;

  private View tvBuildingView;

  private View tvAddrTypeView;

  private View tvCrmTypeView;

  private View llStatusYView;

  private View llStatusSView;

  private View llStatusIView;

  private View ivDoorheadView;

  private View btnSaveView;

  private View llSurveyView;

  private View llBuildingView;

  /**
   * Uses the window's decor view as the search root, so every id below is looked up across the
   * whole activity window.
   */
  public CustomerInfoActivity_ViewBinding(CustomerInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws an IllegalStateException naming the quoted field or method when an id
   * is absent from source, and castView throws when the view has another class. A layout change
   * that drops or retypes one of these ids therefore fails here at bind time rather than later as
   * a null field.
   */
  public CustomerInfoActivity_ViewBinding(final CustomerInfoActivity target, View source) {
    super(target, source);
    this.target = target;

    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    View view;
    // Views that serve as both a field and a click target are found once as a plain View. They are
    // then cast for the activity field and kept in the matching ...View field for unbind.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    tvRView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its pending re-enable
    // runs, so a fast double tap reaches onClick once. Every listener here forwards to the same
    // target.onClick, which receives the clicked view and can tell sources apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.v_title_color = Utils.findRequiredView(source, R.id.v_title_color, "field 'v_title_color'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tv_location' and method 'onClick'");
    target.tv_location = Utils.castView(view, R.id.tv_location, "field 'tv_location'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // The floor spinner is bound as a field only and gets no click listener here.
    target.ns_floor = Utils.findRequiredViewAsType(source, R.id.ns_floor, "field 'ns_floor'", NiceSpinner.class);
    view = Utils.findRequiredView(source, R.id.tv_addr_type, "field 'tv_addr_type' and method 'onClick'");
    target.tv_addr_type = Utils.castView(view, R.id.tv_addr_type, "field 'tv_addr_type'", TextView.class);
    tvAddrTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_crm_type, "field 'tv_crm_type' and method 'onClick'");
    target.tv_crm_type = Utils.castView(view, R.id.tv_crm_type, "field 'tv_crm_type'", TextView.class);
    tvCrmTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", EditText.class);
    target.tvStatusY = Utils.findRequiredViewAsType(source, R.id.tv_statusY, "field 'tvStatusY'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_statusY, "field 'll_statusY' and method 'onClick'");
    target.ll_statusY = Utils.castView(view, R.id.ll_statusY, "field 'll_statusY'", LinearLayout.class);
    llStatusYView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStatusS = Utils.findRequiredViewAsType(source, R.id.tv_statusS, "field 'tvStatusS'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_statusS, "field 'll_statusS' and method 'onClick'");
    target.ll_statusS = Utils.castView(view, R.id.ll_statusS, "field 'll_statusS'", LinearLayout.class);
    llStatusSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStatusI = Utils.findRequiredViewAsType(source, R.id.tv_statusI, "field 'tvStatusI'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_statusI, "field 'll_statusI' and method 'onClick'");
    target.ll_statusI = Utils.castView(view, R.id.ll_statusI, "field 'll_statusI'", LinearLayout.class);
    llStatusIView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_pepType = Utils.findRequiredViewAsType(source, R.id.ll_pepType, "field 'll_pepType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_doorhead, "field 'iv_doorhead' and method 'onClick'");
    target.iv_doorhead = Utils.castView(view, R.id.iv_doorhead, "field 'iv_doorhead'", ImageView.class);
    ivDoorheadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_survey and ll_building are wired for clicks only; the activity has no field for either,
    // so the found view lives solely in llSurveyView and llBuildingView.
    view = Utils.findRequiredView(source, R.id.ll_survey, "method 'onClick'");
    llSurveyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_building, "method 'onClick'");
    llBuildingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call finds target already null and throws. Clearing this.target before anything else
   * means that even a call which fails partway cannot be repeated.
   */
  @Override
  public void unbind() {
    CustomerInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set on the activity, so the activity holds no views
    // after unbinding.
    target.ivL = null;
    target.tv_r = null;
    target.v_title_color = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.et_name = null;
    target.et_phone = null;
    target.tv_location = null;
    target.tv_area = null;
    target.tv_building = null;
    target.ns_floor = null;
    target.tv_addr_type = null;
    target.tv_crm_type = null;
    target.et_remarks = null;
    target.tvStatusY = null;
    target.ll_statusY = null;
    target.tvStatusS = null;
    target.ll_statusS = null;
    target.tvStatusI = null;
    target.ll_statusI = null;
    target.ll_pepType = null;
    target.iv_doorhead = null;
    target.btn_save = null;

    // Removes each listener because the anonymous listeners capture target; without this, the
    // views would keep the activity reachable.
    tvRView.setOnClickListener(null);
    tvRView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvBuildingView.setOnClickListener(null);
    tvBuildingView = null;
    tvAddrTypeView.setOnClickListener(null);
    tvAddrTypeView = null;
    tvCrmTypeView.setOnClickListener(null);
    tvCrmTypeView = null;
    llStatusYView.setOnClickListener(null);
    llStatusYView = null;
    llStatusSView.setOnClickListener(null);
    llStatusSView = null;
    llStatusIView.setOnClickListener(null);
    llStatusIView = null;
    ivDoorheadView.setOnClickListener(null);
    ivDoorheadView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    llSurveyView.setOnClickListener(null);
    llSurveyView = null;
    llBuildingView.setOnClickListener(null);
    llBuildingView = null;

    // The superclass unbind runs last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
