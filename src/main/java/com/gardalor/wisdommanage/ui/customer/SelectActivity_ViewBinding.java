/*
 * Connects SelectActivity to its layout. It finds tv_r and listview in the source view and stores
 * them in the activity's fields. tv_r clicks go through a debouncing listener to onClick. unbind
 * undoes this and throws if called a second time.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class SelectActivity_ViewBinding extends AActivity_ViewBinding {
  private SelectActivity target;

  private View tvRView;

  public SelectActivity_ViewBinding(SelectActivity target) {
    // With no explicit source view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SelectActivity_ViewBinding(final SelectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tvR' and method 'onClick'");
    target.tvR = Utils.castView(view, R.id.tv_r, "field 'tvR'", TextView.class);
    // Kept so that unbind can remove the click listener.
    tvRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    SelectActivity target = this.target;
    // target is set to null after the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvR = null;
    target.listview = null;

    tvRView.setOnClickListener(null);
    tvRView = null;

    super.unbind();
  }
}
