/*
 * Binds the activity's five annotated view fields to views found under a root view, and clears
 * them again in unbind. It attaches no click listeners.
 */
package com.gardalor.wisdommanage.ui.tasknews;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class UnitUserReadListActivity_ViewBinding extends AActivity_ViewBinding {
  private UnitUserReadListActivity target;

  public UnitUserReadListActivity_ViewBinding(UnitUserReadListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws while binding if the id is missing or the view has the wrong type, naming
   * the field in the message. The superclass binds first.
   */
  public UnitUserReadListActivity_ViewBinding(UnitUserReadListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  public void unbind() {
    UnitUserReadListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call. The fields are nulled
    // before the superclass releases its own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.ptrl = null;
    target.rlNull = null;
    target.et_search = null;
    target.tv_total = null;

    super.unbind();
  }
}
