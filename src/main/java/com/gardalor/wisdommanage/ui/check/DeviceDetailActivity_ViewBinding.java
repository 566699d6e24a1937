/*
 * Attaches DeviceDetailActivity's views and click handlers to a view tree, and detaches them again
 * in unbind. The constructor fills the activity's view fields from source by resource id. It then
 * gives four clickable views listeners that all forward to target.onClick, so that method has to
 * tell the views apart by id. The binding keeps its own references to those four views so unbind
 * can remove the listeners. unbind may run only once, and afterwards the activity's view fields
 * are null.
 */
package com.gardalor.wisdommanage.ui.check;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class DeviceDetailActivity_ViewBinding extends AActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses a null value here to reject a second call.
   */
  private DeviceDetailActivity target;

  /**
   * Held so unbind can remove this view's click listener; the activity gets no field for this
   * view.
   */
  private View llHeartView;

  private View tvErrorView;

  private View llHelpView;

  private View llCheckRecordView;

  /**
   * Binds against the window's decor view, so every id below must exist somewhere in the
   * activity's content.
   */
  public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceDetailActivity_ViewBinding(final DeviceDetailActivity target, View source) {
    // The base binding handles AActivity's part of the activity before this class fills its own
    // fields.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    target.tv_r = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tv_r'", TextView.class);
    target.tv_sn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tv_sn'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_customer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tv_customer'", TextView.class);
    // The field et_location is filled from the view with id tv_location, so renaming either one
    // must keep this pairing.
    target.et_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'et_location'", TextView.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
    target.ll_building = Utils.findRequiredViewAsType(source, R.id.ll_building, "field 'll_building'", LinearLayout.class);
    target.tv_building = Utils.findRequiredViewAsType(source, R.id.tv_building, "field 'tv_building'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Views bound only for onClick get no field on the activity. Butterknife's debouncing listener
    // ignores rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.ll_heart, "method 'onClick'");
    llHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_error, "method 'onClick'");
    tvErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'onClick'");
    llHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_record, "method 'onClick'");
    llCheckRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceDetailActivity target = this.target;
    // Clearing twice is an error rather than a no-op, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivL = null;
    target.tv_r = null;
    target.tv_sn = null;
    target.tv_status = null;
    target.tv_customer = null;
    target.et_location = null;
    target.iv_type = null;
    target.ll_building = null;
    target.tv_building = null;
    target.tvArea = null;
    target.tvAddress = null;
    target.gridview = null;
    target.tvName = null;

    // Removing the listeners stops the views from holding the anonymous classes, which capture
    // target.
    llHeartView.setOnClickListener(null);
    llHeartView = null;
    tvErrorView.setOnClickListener(null);
    tvErrorView = null;
    llHelpView.setOnClickListener(null);
    llHelpView = null;
    llCheckRecordView.setOnClickListener(null);
    llCheckRecordView = null;

    // The base class is cleared last, the reverse of the constructor, where it was bound first.
    super.unbind();
  }
}
