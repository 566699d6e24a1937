/*
 * Binds GoodsChartsListActivity's four view fields from a root view and clears them again. The
 * one-argument constructor uses the activity window's decor view as that root. Each lookup fails
 * if its id is missing or holds a view of the wrong type. unbind nulls the fields and then lets
 * the base binding release its own; a second call throws IllegalStateException because target is
 * already null.
 */
package com.gardalor.wisdommanage.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class GoodsChartsListActivity_ViewBinding extends AActivity_ViewBinding {
  private GoodsChartsListActivity target;

  public GoodsChartsListActivity_ViewBinding(GoodsChartsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsChartsListActivity_ViewBinding(GoodsChartsListActivity target, View source) {
    // The base binding binds its own views first, before the fields of this activity.
    super(target, source);

    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsChartsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.ptrl = null;
    target.ll_null = null;
    target.tv_total = null;

    super.unbind();
  }
}
