/*
 * Binds the views of TotalDataErrorActivity with Butter Knife. It finds the list, the
 * pull-to-refresh container, the empty placeholder and the total label by id and assigns them to
 * the activity. unbind nulls those fields before delegating to the base binding.
 */
package com.gardalor.wisdommanage.ui.totaldata;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class TotalDataErrorActivity_ViewBinding extends AActivity_ViewBinding {
  private TotalDataErrorActivity target;

  /**
   * Uses the window's decor view as the root, so the layout must already be set.
   */
  @UiThread
  public TotalDataErrorActivity_ViewBinding(TotalDataErrorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TotalDataErrorActivity_ViewBinding(TotalDataErrorActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  public void unbind() {
    TotalDataErrorActivity target = this.target;
    // A repeated unbind throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.ptrl = null;
    target.ll_null = null;
    target.tv_total = null;

    super.unbind();
  }
}
