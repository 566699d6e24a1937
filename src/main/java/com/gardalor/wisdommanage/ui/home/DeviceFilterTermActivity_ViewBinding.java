/*
 * Binds DeviceFilterTermActivity's confirm text view, together with its click handler, and the two
 * tag containers to views under the given root, then clears them in unbind. The one-argument
 * constructor uses the window's decor view as the root. Every id is required, so a missing view
 * fails at bind time.
 */
package com.gardalor.wisdommanage.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

import org.apmem.tools.layouts.FlowLayout;

public class DeviceFilterTermActivity_ViewBinding extends AActivity_ViewBinding {
  private DeviceFilterTermActivity target;

  /**
   * Kept so that unbind can detach the confirm listener.
   */
  private View view7f090517;

  public DeviceFilterTermActivity_ViewBinding(DeviceFilterTermActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceFilterTermActivity_ViewBinding(final DeviceFilterTermActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    view7f090517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_list_status = Utils.findRequiredViewAsType(source, R.id.ll_list_status, "field 'll_list_status'", FlowLayout.class);
    target.ll_list_type = Utils.findRequiredViewAsType(source, R.id.ll_list_type, "field 'll_list_type'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    DeviceFilterTermActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_r = null;
    target.ll_list_status = null;
    target.ll_list_type = null;

    view7f090517.setOnClickListener(null);
    view7f090517 = null;

    super.unbind();
  }
}
