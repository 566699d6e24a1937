/*
 * Binds QrCodeListActivity's eight annotated views to its fields and clears them on unbind. Fields
 * are set after the superclass constructor binds its own views, and unbind clears this class's
 * fields before calling the superclass, reversing that order. The one-argument constructor
 * searches from the window's decor view, so the layout must be set first.
 */
package com.gardalor.wisdommanage.ui.customer;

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

public class QrCodeListActivity_ViewBinding extends AActivity_ViewBinding {
  private QrCodeListActivity target;

  public QrCodeListActivity_ViewBinding(QrCodeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QrCodeListActivity_ViewBinding(QrCodeListActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a wrong view type throws here, so the activity's init can use every field
    // without null checks.
    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  public void unbind() {
    QrCodeListActivity target = this.target;
    // Unbinding twice throws; target is cleared first so that the second call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivL = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.rv = null;
    target.ptrl = null;
    target.rlNull = null;
    target.et_search = null;
    target.tv_total = null;

    super.unbind();
  }
}
