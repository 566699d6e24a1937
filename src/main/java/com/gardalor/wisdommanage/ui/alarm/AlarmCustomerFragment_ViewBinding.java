/*
 * Connects AlarmCustomerFragment's annotated fields and click handler to the views of its layout.
 * The constructor looks up each field by id in the source view and fails if a view is missing or
 * of another type. It then attaches debounced click listeners to three views, all forwarding to
 * the fragment's onClick. unbind reverses this once: it clears the fields, detaches the listeners
 * and then lets the base binding unbind.
 */
package com.gardalor.wisdommanage.ui.alarm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.BaseFragment_ViewBinding;

public class AlarmCustomerFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AlarmCustomerFragment target;

  /**
   * Kept so that unbind can detach the listener from the same view it was set on.
   */
  private View view7f09052a;

  private View view7f0901a2;

  private View view7f0903c8;

  public AlarmCustomerFragment_ViewBinding(final AlarmCustomerFragment target, View source) {
    super(target, source);

    this.target = target;

    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tv_errorCount = Utils.findRequiredViewAsType(source, R.id.tv_errorCount, "field 'tv_errorCount'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view7f09052a = view;
    // The debouncing listener calls doClick, which hands the clicked view to onClick so the
    // fragment can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
    view7f0901a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help, "method 'onClick'");
    view7f0903c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlarmCustomerFragment target = this.target;
    // A second unbind fails fast, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the fragment holding no views, so callbacks that arrive later see
    // null, as the fragment's checks on ptrl expect.
    target.ll_title = null;
    target.llContent = null;
    target.tv_errorCount = null;
    target.rv = null;
    target.ptrl = null;
    target.ll_null = null;

    view7f09052a.setOnClickListener(null);
    view7f09052a = null;
    view7f0901a2.setOnClickListener(null);
    view7f0901a2 = null;
    view7f0903c8.setOnClickListener(null);
    view7f0903c8 = null;

    // The base binding is unbound last, after this class's own fields and listeners.
    super.unbind();
  }
}
