/*
 * Binds MsgFragment's layout views to its fields by id when constructed, and clears them again on
 * unbind. Each lookup is required, so a layout lacking any of these ids fails at bind time. unbind
 * nulls the fragment's fields before the base class releases its own bindings.
 */
package com.gardalor.wisdommanage.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.BaseFragment_ViewBinding;

public class MsgFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MsgFragment target;

  public MsgFragment_ViewBinding(MsgFragment target, View source) {
    super(target, source);

    this.target = target;

    // v_title_color and iv_l are looked up as plain View. The remaining views are cast to their
    // declared widget types.
    target.v_title_color = Utils.findRequiredView(source, R.id.v_title_color, "field 'v_title_color'");
    target.iv_l = Utils.findRequiredView(source, R.id.iv_l, "field 'iv_l'");
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  public void unbind() {
    MsgFragment target = this.target;
    // target doubles as the bound flag. It is nulled here, so a repeat call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_title_color = null;
    target.iv_l = null;
    target.rl_title = null;
    target.rv = null;
    target.ptrl = null;
    target.ll_null = null;
    target.tv_total = null;

    super.unbind();
  }
}
