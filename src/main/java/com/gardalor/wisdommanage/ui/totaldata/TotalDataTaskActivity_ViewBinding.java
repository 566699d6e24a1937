/*
 * Connects TotalDataTaskActivity's annotated view fields to views in its layout and later clears
 * them. The constructor looks up each view by id and type and assigns it to the activity, after
 * the base binding has run. unbind nulls those fields and then lets the base class release its
 * own.
 */
package com.gardalor.wisdommanage.ui.totaldata;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class TotalDataTaskActivity_ViewBinding extends AActivity_ViewBinding {
  private TotalDataTaskActivity target;

  public TotalDataTaskActivity_ViewBinding(TotalDataTaskActivity target) {
    // With no root given, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TotalDataTaskActivity_ViewBinding(TotalDataTaskActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or has a different
    // view type.
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  public void unbind() {
    TotalDataTaskActivity target = this.target;
    // A second unbind call is rejected, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, the activity's callbacks see ptrl as null and skip their view
    // updates.
    target.ll_title = null;
    target.rv = null;
    target.ptrl = null;
    target.ll_null = null;
    target.tv_total = null;

    // The base class clears its own bindings only after this class's fields are released.
    super.unbind();
  }
}
