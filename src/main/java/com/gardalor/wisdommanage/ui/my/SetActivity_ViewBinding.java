/*
 * Binds `tvVersion` and attaches click listeners to the version row and the logout button, both of
 * which forward the clicked view to `SetActivity.onViewClicked`. The two clicked views are kept in
 * fields so that `unbind` can detach their listeners. `DebouncingOnClickListener` ignores rapid
 * repeat clicks, so a double tap does not start two upgrade checks or two logouts.
 */
package com.gardalor.wisdommanage.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class SetActivity_ViewBinding extends AActivity_ViewBinding {
  private SetActivity target;

  private View layVersionView;

  private View btnOutView;

  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lay_version, "method 'onViewClicked'");
    layVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_out, "method 'onViewClicked'");
    btnOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // unbound activity.
    layVersionView.setOnClickListener(null);
    layVersionView = null;
    btnOutView.setOnClickListener(null);
    btnOutView = null;

    super.unbind();
  }
}
