/*
 * Wires CheckMenListActivity's annotated fields to the views in its layout and releases them. The
 * constructor runs the base binding first. It then looks up each view by id and expected type and
 * stores it in the activity. unbind nulls the same fields in turn and then hands off to the base
 * class, so the activity's callbacks can tell when views are gone.
 */
package com.gardalor.wisdommanage.ui.users;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class CheckMenListActivity_ViewBinding extends AActivity_ViewBinding {
  private CheckMenListActivity target;

  public CheckMenListActivity_ViewBinding(CheckMenListActivity target) {
    // With no root given, the activity window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CheckMenListActivity_ViewBinding(CheckMenListActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup throws, naming the field, if the layout lacks the id or the view has
    // another type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckMenListActivity target = this.target;
    // A repeated unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.ptrl = null;
    // Once these are null, the activity's network callbacks skip their pull-gesture calls through
    // the null check on ptrl.
    target.rlNull = null;
    target.et_search = null;
    target.tv_total = null;

    // The base bindings are released last, after this class has cleared its own fields.
    super.unbind();
  }
}
