/*
 * Binds DeviceSelectListActivity's four view fields to views found by id under a root view and
 * clears them again in unbind; there are no click handlers to wire or remove. The one-argument
 * constructor uses the window's decor view as that root.
 */
package com.gardalor.wisdommanage.ui.errorrecord;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class DeviceSelectListActivity_ViewBinding extends AActivity_ViewBinding {
  private DeviceSelectListActivity target;

  @UiThread
  public DeviceSelectListActivity_ViewBinding(DeviceSelectListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceSelectListActivity_ViewBinding(DeviceSelectListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw if an id is missing from the layout or belongs to a view of a
    // different type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceSelectListActivity target = this.target;
    // Unbinding twice fails here rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.ptrl = null;
    target.ll_null = null;
    target.tv_total = null;

    // Base-class bindings are released after this class's own fields.
    super.unbind();
  }
}
