/*
 * Connects MyInfoFragment's layout to its fields and its onClick handler. The constructor looks up
 * five display views and seven clickable views by id, and keeps each clickable one in its own
 * field so unbind can later detach its listener. Every clickable view forwards to the same
 * target.onClick, which switches on the view id. unbind reverses all of this: it nulls the
 * fragment's fields, removes each listener, then lets the base class unbind.
 */
package com.gardalor.wisdommanage.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.BaseFragment_ViewBinding;

public class MyInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyInfoFragment target;

  /**
   * Each of these fields is held only so that unbind can remove the listener set on that view.
   */
  private View rlSetView;

  private View rlLawView;

  private View rlServiceView;

  private View rlOpinionView;

  private View rlAboutView;

  private View rlHelpView;

  private View btnExitView;

  public MyInfoFragment_ViewBinding(MyInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    // Reused scratch variable. Each lookup overwrites it, then the view is stored and given its
    // listener.
    View view;
    target.iv_l = Utils.findRequiredView(source, R.id.iv_l, "field 'iv_l'");
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.version_title3 = Utils.findRequiredViewAsType(source, R.id.version_title3, "field 'version_title3'", TextView.class);
    // Required lookups throw if the id is missing, so every menu row must exist in the layout.
    view = Utils.findRequiredView(source, R.id.rl_set, "method 'onClick'");
    rlSetView = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick, which passes the
    // clicked view through so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_law, "method 'onClick'");
    rlLawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service, "method 'onClick'");
    rlServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_opinion, "method 'onClick'");
    rlOpinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onClick'");
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help, "method 'onClick'");
    rlHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onClick'");
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyInfoFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_l = null;
    target.tv_userName = null;
    target.tv_phone = null;
    target.tv_company = null;
    target.version_title3 = null;

    // Listeners are cleared before the fields are dropped, so these views no longer call into the
    // unbound fragment.
    rlSetView.setOnClickListener(null);
    rlSetView = null;
    rlLawView.setOnClickListener(null);
    rlLawView = null;
    rlServiceView.setOnClickListener(null);
    rlServiceView = null;
    rlOpinionView.setOnClickListener(null);
    rlOpinionView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
    rlHelpView.setOnClickListener(null);
    rlHelpView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;

    super.unbind();
  }
}
