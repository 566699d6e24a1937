/*
 * Wires CompanyCardActivity's views to the layout. The constructor looks up each required view by
 * id, casts it and stores it in the activity's fields, then attaches a debounced click listener on
 * tv_r that forwards to the activity's onClick. unbind reverses this by clearing the fields and
 * the listener, and it may run only once.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class CompanyCardActivity_ViewBinding extends AActivity_ViewBinding {
  private CompanyCardActivity target;

  private View tvRView;

  public CompanyCardActivity_ViewBinding(CompanyCardActivity target) {
    // With no explicit root, lookups run against the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyCardActivity_ViewBinding(final CompanyCardActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    // Kept here so unbind can still detach the listener after the activity's tv_r field has been
    // nulled.
    tvRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CompanyCardActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_r = null;
    target.llTitle = null;
    target.rv = null;
    target.ptrl = null;
    target.ll_null = null;

    tvRView.setOnClickListener(null);
    tvRView = null;

    // The parent binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
