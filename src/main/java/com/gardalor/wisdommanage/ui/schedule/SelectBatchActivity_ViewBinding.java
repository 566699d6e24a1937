/*
 * Connects SelectBatchActivity's annotated fields to views in the inflated layout, and clears them
 * again on unbind. Every lookup is required, so a missing view id fails at bind time, and the
 * message names the field.
 */
package com.gardalor.wisdommanage.ui.schedule;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class SelectBatchActivity_ViewBinding extends AActivity_ViewBinding {
  private SelectBatchActivity target;

  public SelectBatchActivity_ViewBinding(SelectBatchActivity target) {
    // With no root view given, the window's decor view is searched, so the content must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SelectBatchActivity_ViewBinding(SelectBatchActivity target, View source) {
    super(target, source);

    this.target = target;

    // Finds each view by id and checks it against the field's declared type in one step.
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
    SelectBatchActivity target = this.target;
    // Each binding can be unbound only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference to the activity is cleared first, so it is not held after unbind.
    this.target = null;

    target.tvTitle = null;
    target.llTitle = null;
    target.rv = null;
    target.ptrl = null;
    target.rlNull = null;
    target.et_search = null;
    target.tv_total = null;

    // The superclass then releases whatever the base activity bound.
    super.unbind();
  }
}
