package com.gardalor.wisdommanage.ui.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

/**
 * Same bindings as the error-check list screen. All six ids must exist in activity_msg.
 */
public class LocalCheckListActivity_ViewBinding extends AActivity_ViewBinding {
  private LocalCheckListActivity target;

  @UiThread
  public LocalCheckListActivity_ViewBinding(LocalCheckListActivity target) {
    // Looks views up in the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalCheckListActivity_ViewBinding(LocalCheckListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if an id is missing or the view is of another type.
    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  public void unbind() {
    LocalCheckListActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivL = null;
    target.tvR = null;
    target.rv = null;
    target.ptrl = null;
    target.ll_null = null;
    target.tv_total = null;

    // Own fields are cleared before the parent releases its bindings.
    super.unbind();
  }
}
