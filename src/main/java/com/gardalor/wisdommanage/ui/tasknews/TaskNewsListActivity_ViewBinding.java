/*
 * Binds the views of TaskNewsListActivity's layout into its fields and routes clicks on the add
 * action and the two status tabs to its onClick(View) through ButterKnife's debouncing listeners.
 * The superclass binds first and is unbound last. unbind clears every field and listener, and a
 * second call throws.
 */
package com.gardalor.wisdommanage.ui.tasknews;

import android.view.View;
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

public class TaskNewsListActivity_ViewBinding extends AActivity_ViewBinding {
  private TaskNewsListActivity target;

  /**
   * The three clickable views, kept only so unbind can detach their listeners.
   */
  private View clickTvRView;
  private View clickWeiView;
  private View clickYiView;

  public TaskNewsListActivity_ViewBinding(TaskNewsListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TaskNewsListActivity_ViewBinding(final TaskNewsListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The same view fills the tv_r field and serves as the click target. The lookup throws if the
    // id is missing, and the cast throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    clickTvRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
    // The ll_tab field is filled from the id ll_tab_news, not from an id matching its own name.
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab_news, "field 'll_tab'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_wei, "field 'lay_wei' and method 'onClick'");
    target.lay_wei = Utils.castView(view, R.id.lay_wei, "field 'lay_wei'", LinearLayout.class);
    clickWeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_yi, "field 'lay_yi' and method 'onClick'");
    target.lay_yi = Utils.castView(view, R.id.lay_yi, "field 'lay_yi'", LinearLayout.class);
    clickYiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_wei = Utils.findRequiredViewAsType(source, R.id.tv_wei, "field 'tv_wei'", TextView.class);
    target.tv_yi = Utils.findRequiredViewAsType(source, R.id.tv_yi, "field 'tv_yi'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskNewsListActivity target = this.target;
    // Nulling the target first makes a repeat call fail at this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_r = null;
    target.ivL = null;
    target.rv = null;
    target.ptrl = null;
    target.rlNull = null;
    target.ll_tab = null;
    target.ll_search = null;
    target.lay_wei = null;
    target.lay_yi = null;
    target.tv_wei = null;
    target.tv_yi = null;
    target.tv_total = null;

    // Removing the listeners releases the anonymous objects that hold the activity.
    clickTvRView.setOnClickListener(null);
    clickTvRView = null;
    clickWeiView.setOnClickListener(null);
    clickWeiView = null;
    clickYiView.setOnClickListener(null);
    clickYiView = null;

    // Superclass cleanup runs after this class's own.
    super.unbind();
  }
}
