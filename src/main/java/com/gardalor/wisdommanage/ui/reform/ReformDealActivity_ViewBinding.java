/*
 * Connects ReformDealActivity to its layout. The constructor looks up the header text, description
 * field and media grid by id and stores them in the activity's fields. It then routes clicks on
 * btn_next to the activity's onClick. unbind reverses this, clearing the fields and the listener
 * before releasing the base bindings.
 */
package com.gardalor.wisdommanage.ui.reform;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class ReformDealActivity_ViewBinding extends AActivity_ViewBinding {
  private ReformDealActivity target;

  private View btnNextView;

  public ReformDealActivity_ViewBinding(ReformDealActivity target) {
    // The one-argument form binds against the window's decor view, so the whole activity layout is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  public ReformDealActivity_ViewBinding(final ReformDealActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_r = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tv_r'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNextView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReformDealActivity target = this.target;
    // A second unbind is rejected, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_r = null;
    target.et_content = null;
    target.gridview = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;

    // Base class bindings are released last, after this class's own fields.
    super.unbind();
  }
}
