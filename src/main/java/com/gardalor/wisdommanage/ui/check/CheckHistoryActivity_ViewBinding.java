/*
 * Binds the six view fields of CheckHistoryActivity from its layout and clears them again. No view
 * here gets a listener, so unbind only nulls the fields before handing off to the parent binding.
 * Each lookup is required and throws if its id is missing or holds a view of another class. unbind
 * throws on a second call, because target is already null.
 */
package com.gardalor.wisdommanage.ui.check;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class CheckHistoryActivity_ViewBinding extends AActivity_ViewBinding {
  private CheckHistoryActivity target;

  /**
   * Searches the whole window through its decor view, so the content view must be set before this
   * runs.
   */
  public CheckHistoryActivity_ViewBinding(CheckHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckHistoryActivity_ViewBinding(CheckHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivL = null;
    target.tvR = null;
    target.rv = null;
    target.ptrl = null;
    target.ll_null = null;
    target.tv_total = null;

    super.unbind();
  }
}
