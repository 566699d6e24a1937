/*
 * Connects BuildingListActivity's fields to views in its layout. The constructor finds each
 * required view by id and casts it to the field's type. It attaches a debouncing click listener
 * only to tv_r, which forwards the click to target.onClick. unbind may run once; it nulls the
 * activity's fields, detaches that listener and then calls the base unbind.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class BuildingListActivity_ViewBinding extends AActivity_ViewBinding {
  private BuildingListActivity target;

  /**
   * Kept only so unbind can remove the listener from tv_r.
   */
  private View tvRClickView;

  public BuildingListActivity_ViewBinding(BuildingListActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public BuildingListActivity_ViewBinding(final BuildingListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_r is looked up once and used both for the field and for the listener, so both refer to
    // the same view.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    tvRClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  public void unbind() {
    BuildingListActivity target = this.target;
    // Calling unbind twice fails here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivL = null;
    target.tvTitle = null;
    target.tv_r = null;
    target.llTitle = null;
    target.rv = null;
    target.ptrl = null;
    target.rlNull = null;
    target.et_search = null;
    target.tv_total = null;

    // Detaching the listener drops the anonymous object that captures the activity.
    tvRClickView.setOnClickListener(null);
    tvRClickView = null;

    super.unbind();
  }
}
