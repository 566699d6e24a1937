/*
 * Binds the four layout views of HistoryDealErrorActivity (list, refresh layout, empty view, total
 * label) by id, in addition to the base binding. unbind nulls them again and must run no more than
 * once.
 */
package com.gardalor.wisdommanage.ui.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class HistoryDealErrorActivity_ViewBinding extends AActivity_ViewBinding {
  private HistoryDealErrorActivity target;

  public HistoryDealErrorActivity_ViewBinding(HistoryDealErrorActivity target) {
    // With no view given, the lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryDealErrorActivity_ViewBinding(HistoryDealErrorActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each required lookup throws when the id is missing or the type does not match, so layout
    // errors appear at bind time.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryDealErrorActivity target = this.target;
    // A repeated unbind throws, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.ptrl = null;
    target.ll_null = null;
    target.tv_total = null;

    // The base class releases its own bindings after these fields are nulled.
    super.unbind();
  }
}
