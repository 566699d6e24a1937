/*
 * Links UnitMenListActivity's view fields to the views in its layout and later lets them go. The
 * one-argument constructor looks the views up in the activity's window decor view. The
 * two-argument constructor lets the base class bind first, then fills all five fields. unbind
 * works only once: it drops its target, nulls the five fields and then hands over to the base
 * class.
 */
package com.gardalor.wisdommanage.ui.news;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class UnitMenListActivity_ViewBinding extends AActivity_ViewBinding {
  private UnitMenListActivity target;

  public UnitMenListActivity_ViewBinding(UnitMenListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnitMenListActivity_ViewBinding(UnitMenListActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  public void unbind() {
    UnitMenListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.ptrl = null;
    target.rlNull = null;
    target.ll_search = null;
    target.tv_total = null;

    // The base class is unbound after this class's own fields are cleared.
    super.unbind();
  }
}
