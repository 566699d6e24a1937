/*
 * Binds TaskPagerFragment's view fields and routes clicks on the two tab containers to its
 * onClick, keeping references to those containers so unbind can detach their listeners.
 */
package com.gardalor.wisdommanage.ui.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.BaseFragment_ViewBinding;

public class TaskPagerFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TaskPagerFragment target;

  private View layMyView;
  private View layOtherView;

  /**
   * Every lookup is required, so a layout without one of these ids fails during binding instead of
   * leaving a field null.
   */
  public TaskPagerFragment_ViewBinding(final TaskPagerFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    target.tv_my = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tv_my'", TextView.class);
    target.tv_other = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tv_other'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    // The container view, not the tv_my label inside it, receives the click, and it is passed
    // unchanged to onClick, which switches on its id.
    view = Utils.findRequiredView(source, R.id.lay_my, "method 'onClick'");
    layMyView = view;
    // DebouncingOnClickListener drops a click that comes in before the previous one has been
    // handled, so a rapid double tap triggers one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_other, "method 'onClick'");
    layOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TaskPagerFragment target = this.target;
    // A second unbind call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_title = null;
    target.rv = null;
    target.ptrl = null;
    target.ll_null = null;
    target.tv_my = null;
    target.tv_other = null;
    target.tv_total = null;

    // The listeners are removed so the container views no longer reference the fragment after
    // unbinding.
    layMyView.setOnClickListener(null);
    layMyView = null;
    layOtherView.setOnClickListener(null);
    layOtherView = null;

    super.unbind();
  }
}
