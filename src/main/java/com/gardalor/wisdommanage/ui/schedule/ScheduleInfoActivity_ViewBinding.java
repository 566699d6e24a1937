/*
 * ButterKnife binding for ScheduleInfoActivity. The constructor finds each annotated view under
 * the source view and assigns it to the activity's field. For the five clickable views it installs
 * a debouncing listener that forwards the click to onClick. unbind undoes this: it clears the
 * target, nulls the fields, detaches the listeners, and then calls the base unbind.
 */
package com.gardalor.wisdommanage.ui.schedule;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class ScheduleInfoActivity_ViewBinding extends AActivity_ViewBinding {
  /**
   * Set to null by unbind, which lets a second unbind call be detected.
   */
  private ScheduleInfoActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners; btn_next has no
   * activity field and is held only here.
   */
  private View view2131297401;
  private View view2131297634;
  private View view2131297449;
  private View view2131296791;
  private View view2131296387;

  public ScheduleInfoActivity_ViewBinding(ScheduleInfoActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleInfoActivity_ViewBinding(final ScheduleInfoActivity target, View source) {
    // The base class binds its own views before this class binds the screen's views.
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws an error that includes the given
    // description.
    target.tv_group = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tv_group'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_batch, "field 'tv_batch' and method 'onClick'");
    target.tv_batch = Utils.castView(view, R.id.tv_batch, "field 'tv_batch'", TextView.class);
    view2131297401 = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tv_user' and method 'onClick'");
    target.tv_user = Utils.castView(view, R.id.tv_user, "field 'tv_user'", TextView.class);
    view2131297634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClick'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    view2131297449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_batch, "field 'll_batch' and method 'onClick'");
    target.ll_batch = Utils.castView(view, R.id.ll_batch, "field 'll_batch'", LinearLayout.class);
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.iv_batch = Utils.findRequiredViewAsType(source, R.id.iv_batch, "field 'iv_batch'", ImageView.class);
    // btn_next is bound only for its click handler, without a field.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleInfoActivity target = this.target;
    // Calling unbind twice throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_group = null;
    target.tv_batch = null;
    target.tv_user = null;
    target.tv_date = null;
    target.ll_batch = null;
    target.iv_batch = null;

    // The listeners are cleared so that the views no longer hold a reference to the activity.
    view2131297401.setOnClickListener(null);
    view2131297401 = null;
    view2131297634.setOnClickListener(null);
    view2131297634 = null;
    view2131297449.setOnClickListener(null);
    view2131297449 = null;
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;

    super.unbind();
  }
}
