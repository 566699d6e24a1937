/*
 * Connects the @BindView fields of GoodsTypeListActivity to views in its layout and clears them
 * again. The one-argument constructor uses the window's decor view as the root. The two-argument
 * constructor first lets AActivity_ViewBinding bind the base fields, then looks up each field here
 * by id. unbind runs once, after binding; it nulls each field here before the base class clears
 * its own.
 */
package com.gardalor.wisdommanage.ui.check;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

import org.apmem.tools.layouts.FlowLayout;

public class GoodsTypeListActivity_ViewBinding extends AActivity_ViewBinding {
  private GoodsTypeListActivity target;

  public GoodsTypeListActivity_ViewBinding(GoodsTypeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsTypeListActivity_ViewBinding(GoodsTypeListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each findRequiredViewAsType throws if the id is absent under source or the view has a
    // different type. The quoted field name is used in that error, so the layout must contain all
    // ten ids with matching view types.
    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
    target.fl_history = Utils.findRequiredViewAsType(source, R.id.fl_history, "field 'fl_history'", FlowLayout.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsTypeListActivity target = this.target;
    // The first unbind sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivL = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.rv = null;
    target.ptrl = null;
    target.rlNull = null;
    target.et_search = null;
    target.ll_history = null;
    target.fl_history = null;
    target.tv_total = null;

    super.unbind();
  }
}
