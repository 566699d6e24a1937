/*
 * Connects the customer-entry form's views to the activity and routes ten clickable views to its
 * onClick through debounced listeners. The constructor finds each id under the given root,
 * type-checks it, and stores it on the activity. Views that take clicks are also kept in private
 * holders so that unbind can detach their listeners. Unbinding is one-shot: it clears the activity
 * fields and listeners, then delegates to the parent binding.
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

public class CustomerAddActivity_ViewBinding extends AActivity_ViewBinding {
  /**
   * Null once unbind has run; the null check in unbind relies on it.
   */
  private CustomerAddActivity target;

  /**
   * One holder per view given a listener. ll_statusS and ll_statusY have no activity field, so
   * only these two holders let unbind reach them.
   */
  private View tvRClickView;
  private View tvLocationClickView;
  private View tvAreaClickView;
  private View tvBuildingClickView;
  private View tvAddrTypeClickView;
  private View ivDoorheadClickView;
  private View tvTipClickView;
  private View btnSaveClickView;
  private View llStatusSClickView;
  private View llStatusYClickView;

  /**
   * Searches the whole window's decor view, which requires the activity's content to be set before
   * this runs.
   */
  public CustomerAddActivity_ViewBinding(CustomerAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final so the anonymous listeners below can capture it and call its onClick.
   */
  public CustomerAddActivity_ViewBinding(final CustomerAddActivity target, View source) {
    super(target, source);

    this.target = target;

    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.v_title_color = Utils.findRequiredView(source, R.id.v_title_color, "field 'v_title_color'");
    // The id iv_l is stored in a field named ivBack and gets no listener here, so its taps do not
    // reach onClick through this binding.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivBack'", ImageView.class);
    View view;
    // A missing tv_r throws IllegalStateException here. castView also throws if the view is not a
    // TextView, so field and listener are set only together.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    tvRClickView = view;
    // Debounced listeners share one enabled flag, so a second tap on any of this screen's bound
    // views before the main-thread re-enable post runs is ignored. For example, tapping tv_r and
    // btn_save together delivers one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tv_location' and method 'onClick'");
    target.tv_location = Utils.castView(view, R.id.tv_location, "field 'tv_location'", TextView.class);
    tvLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'onClick'");
    target.tv_area = Utils.castView(view, R.id.tv_area, "field 'tv_area'", TextView.class);
    tvAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_building, "field 'tv_building' and method 'onClick'");
    target.tv_building = Utils.castView(view, R.id.tv_building, "field 'tv_building'", TextView.class);
    tvBuildingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The floor spinner is only bound as a field; any selection handling has to be wired by the
    // activity itself.
    target.ns_floor = Utils.findRequiredViewAsType(source, R.id.ns_floor, "field 'ns_floor'", NiceSpinner.class);
    view = Utils.findRequiredView(source, R.id.tv_addr_type, "field 'tv_addr_type' and method 'onClick'");
    target.tv_addr_type = Utils.castView(view, R.id.tv_addr_type, "field 'tv_addr_type'", TextView.class);
    tvAddrTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_doorhead, "field 'iv_doorhead' and method 'onClick'");
    target.iv_doorhead = Utils.castView(view, R.id.iv_doorhead, "field 'iv_doorhead'", ImageView.class);
    ivDoorheadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_statusS and tv_statusY are display-only here. Taps for those options arrive through the
    // ll_statusS and ll_statusY containers bound at the end.
    target.tv_statusS = Utils.findRequiredViewAsType(source, R.id.tv_statusS, "field 'tv_statusS'", TextView.class);
    target.tv_statusY = Utils.findRequiredViewAsType(source, R.id.tv_statusY, "field 'tv_statusY'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tv_tip' and method 'onClick'");
    target.tv_tip = Utils.castView(view, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    tvTipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // castView requires an actual Button here, unlike the TextView casts above.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    btnSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Listener-only binding: the view is kept in llStatusSClickView and never stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.ll_statusS, "method 'onClick'");
    llStatusSClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_statusY, "method 'onClick'");
    llStatusYClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Each binding can be unbound once. The order is: clear the target reference, null the view
   * fields, remove the listeners, then call the parent's unbind.
   */
  @Override
  public void unbind() {
    CustomerAddActivity target = this.target;
    // Reached when unbind is called a second time, because the first call already nulled
    // this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any callback in the activity that still touches these fields will
    // throw NullPointerException.
    target.v_title_color = null;
    target.ivBack = null;
    target.tv_r = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.et_name = null;
    target.et_phone = null;
    target.et_remark = null;
    target.tv_location = null;
    target.tv_area = null;
    target.tv_building = null;
    target.ns_floor = null;
    target.tv_addr_type = null;
    target.iv_doorhead = null;
    target.tv_statusS = null;
    target.tv_statusY = null;
    target.tv_tip = null;
    target.btn_save = null;

    // The listener is cleared before the holder is dropped. Each listener holds the activity
    // through its captured target, so leaving it on the view would keep the activity reachable.
    tvRClickView.setOnClickListener(null);
    tvRClickView = null;
    tvLocationClickView.setOnClickListener(null);
    tvLocationClickView = null;
    tvAreaClickView.setOnClickListener(null);
    tvAreaClickView = null;
    tvBuildingClickView.setOnClickListener(null);
    tvBuildingClickView = null;
    tvAddrTypeClickView.setOnClickListener(null);
    tvAddrTypeClickView = null;
    ivDoorheadClickView.setOnClickListener(null);
    ivDoorheadClickView = null;
    tvTipClickView.setOnClickListener(null);
    tvTipClickView = null;
    btnSaveClickView.setOnClickListener(null);
    btnSaveClickView = null;
    llStatusSClickView.setOnClickListener(null);
    llStatusSClickView = null;
    llStatusYClickView.setOnClickListener(null);
    llStatusYClickView = null;

    // Runs last so the parent binding releases its own references after this class is done.
    super.unbind();
  }
}
