/*
 * Binds the five view fields of AlarmListActivity to views found by id under a root, after the
 * base binding has set up its part, and clears them in unbind before the base unbind runs.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class AlarmListActivity_ViewBinding extends AActivity_ViewBinding {
  private AlarmListActivity target;

  public AlarmListActivity_ViewBinding(AlarmListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException if the id is missing; the AsType form also throws if
   * the view has a different class. vTitleColor is a plain View and is not cast.
   */
  public AlarmListActivity_ViewBinding(AlarmListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.vTitleColor = Utils.findRequiredView(source, R.id.v_title_color, "field 'vTitleColor'");
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  /**
   * Throws on a second call because target is set to null first; nulling the activity's fields
   * lets the views be released.
   */
  @Override
  public void unbind() {
    AlarmListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTitleColor = null;
    target.rv = null;
    target.ptrl = null;
    target.ll_null = null;
    target.tv_total = null;

    super.unbind();
  }
}
