/*
 * Connects DeviceChartsListActivity's annotated view fields and its ll_filter click handler to
 * views found under a root view, and undoes that in unbind. The one-argument constructor uses the
 * activity window's decor view as the root. Every lookup is required, so a layout missing any of
 * these ids fails at bind time instead of leaving a null field.
 */
package com.gardalor.wisdommanage.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class DeviceChartsListActivity_ViewBinding extends AActivity_ViewBinding {
  private DeviceChartsListActivity target;

  /**
   * Holds the filter view so unbind can remove its click listener.
   */
  private View view7f090248;

  public DeviceChartsListActivity_ViewBinding(DeviceChartsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceChartsListActivity_ViewBinding(final DeviceChartsListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    target.ll_total = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'll_total'", LinearLayout.class);
    target.ll_total_search = Utils.findRequiredViewAsType(source, R.id.ll_total_search, "field 'll_total_search'", LinearLayout.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.ll_device_statics = Utils.findRequiredViewAsType(source, R.id.ll_device_statics, "field 'll_device_statics'", LinearLayout.class);
    target.tv_device_total = Utils.findRequiredViewAsType(source, R.id.tv_device_total, "field 'tv_device_total'", TextView.class);
    target.tv_device_online = Utils.findRequiredViewAsType(source, R.id.tv_device_online, "field 'tv_device_online'", TextView.class);
    target.tv_device_offline = Utils.findRequiredViewAsType(source, R.id.tv_device_offline, "field 'tv_device_offline'", TextView.class);
    target.tv_device_alarm = Utils.findRequiredViewAsType(source, R.id.tv_device_alarm, "field 'tv_device_alarm'", TextView.class);
    target.ll_other = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'll_other'", LinearLayout.class);
    // ll_filter is looked up once and used both as the field and as the click target.
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a double tap
    // does not open the filter screen twice.
    view = Utils.findRequiredView(source, R.id.ll_filter, "field 'll_filter' and method 'onClick'");
    target.ll_filter = Utils.castView(view, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
    view7f090248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceChartsListActivity target = this.target;
    // unbind may run only once. A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.ptrl = null;
    target.ll_null = null;
    target.ll_total = null;
    target.ll_total_search = null;
    target.tv_tip = null;
    target.ll_device_statics = null;
    target.tv_device_total = null;
    target.tv_device_online = null;
    target.tv_device_offline = null;
    target.tv_device_alarm = null;
    target.ll_other = null;
    target.ll_filter = null;

    // Removing the listener drops the anonymous listener's reference to target.
    view7f090248.setOnClickListener(null);
    view7f090248 = null;

    super.unbind();
  }
}
