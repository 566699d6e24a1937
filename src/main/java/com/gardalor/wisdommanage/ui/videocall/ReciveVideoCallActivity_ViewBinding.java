/*
 * Binds ReciveVideoCallActivity's rlTitle and tv_text fields and forwards clicks on tv_ok and
 * tv_no to its onClick. unbind clears the fields and both listeners, and it throws if called
 * twice.
 */
package com.gardalor.wisdommanage.ui.videocall;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class ReciveVideoCallActivity_ViewBinding extends AActivity_ViewBinding {
  private ReciveVideoCallActivity target;

  /**
   * Holds the tv_no view so unbind can detach its listener; view2131297542 holds tv_ok the same
   * way.
   */
  private View view2131297533;

  private View view2131297542;

  public ReciveVideoCallActivity_ViewBinding(ReciveVideoCallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReciveVideoCallActivity_ViewBinding(final ReciveVideoCallActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    // tv_ok and tv_no have no field in the activity, so each view is only looked up, saved and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view2131297542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no, "method 'onClick'");
    view2131297533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReciveVideoCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tv_text = null;

    // Listeners are detached through the saved views, because the activity keeps no references to
    // these two buttons.
    view2131297542.setOnClickListener(null);
    view2131297542 = null;
    view2131297533.setOnClickListener(null);
    view2131297533 = null;

    super.unbind();
  }
}
