/*
 * MainActivity's view fields are filled and its click handlers attached once, in the constructor.
 * There are seventeen fields and ten listeners, and all ten listeners call the same
 * target.onClick, passing the tapped view. unbind undoes this in order: it clears the binding's
 * own target, then the activity's fields, then detaches each listener through the view saved in
 * this object. That order lets listeners be removed even from views that never had an activity
 * field.
 */
package com.gardalor.wisdommanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds MainActivity's tab bar and side-menu views and sends the tab and menu taps to its onClick.
 * The views sit in activity_main and mybroadside_view, which BroadSideView combines into the
 * content view, so the lookup root must be the decor view.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is the state that makes a second unbind throw.
   */
  private MainActivity target;

  private View rlAboutView;

  private View rlOpinionView;

  private View rlSetView;

  /**
   * ll_01 to ll_04 and the service, law and help rows have no field on MainActivity, so these
   * saved views are the only references this binding has to them.
   */
  private View ll01View;

  private View ll02View;

  private View ll03View;

  private View ll04View;

  private View rlServiceView;

  private View rlLawView;

  private View rlHelpView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Looks ids up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root that contains every id below can be passed, but each id must be present or
   * construction fails partway.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Each findRequired call throws if its id is missing from the source view or has another type.
    View view;
    // findRequiredViewAsType does the lookup and the type check in one call; the quoted text only
    // appears in the exception message when the id is missing or has the wrong type.
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_userInfo, "field 'llUserInfo'", LinearLayout.class);
    target.llLl = Utils.findRequiredViewAsType(source, R.id.ll_ll, "field 'llLl'", LinearLayout.class);
    // rl_about needs both a field and a listener, so it is looked up once with findRequiredView
    // and then cast with castView, and that single view serves both.
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onClick'");
    target.rlAbout = Utils.castView(view, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    rlAboutView = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the next main-thread frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, passed on unchanged; the listeners here differ only in which view
        // they are attached to.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_opinion, "field 'rlOpinion' and method 'onClick'");
    target.rlOpinion = Utils.castView(view, R.id.rl_opinion, "field 'rlOpinion'", RelativeLayout.class);
    rlOpinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set, "field 'rlSet' and method 'onClick'");
    target.rlSet = Utils.castView(view, R.id.rl_set, "field 'rlSet'", RelativeLayout.class);
    rlSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnExit gets a field but no listener in this binding.
    target.btnExit = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'btnExit'", RelativeLayout.class);
    target.iv_01 = Utils.findRequiredViewAsType(source, R.id.iv_01, "field 'iv_01'", ImageView.class);
    target.iv_02 = Utils.findRequiredViewAsType(source, R.id.iv_02, "field 'iv_02'", ImageView.class);
    target.iv_03 = Utils.findRequiredViewAsType(source, R.id.iv_03, "field 'iv_03'", ImageView.class);
    target.iv_04 = Utils.findRequiredViewAsType(source, R.id.iv_04, "field 'iv_04'", ImageView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv_01'", TextView.class);
    target.tv_02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv_02'", TextView.class);
    target.tv_03 = Utils.findRequiredViewAsType(source, R.id.tv_03, "field 'tv_03'", TextView.class);
    target.tv_04 = Utils.findRequiredViewAsType(source, R.id.tv_04, "field 'tv_04'", TextView.class);
    // The description names only the method because ll_01 has no activity field; it serves solely
    // as the error text if the id is absent.
    view = Utils.findRequiredView(source, R.id.ll_01, "method 'onClick'");
    ll01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_02, "method 'onClick'");
    ll02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_03, "method 'onClick'");
    ll03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_04, "method 'onClick'");
    ll04View = view;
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
    view = Utils.findRequiredView(source, R.id.rl_law, "method 'onClick'");
    rlLawView = view;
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
  }

  @Override
  public void unbind() {
    // The local copy keeps the fields below reachable after this.target is cleared.
    MainActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding counts as cleared even if a later line
    // throws.
    this.target = null;

    // Nulling the fields leaves the activity holding no views from this binding after unbind.
    target.llUserInfo = null;
    target.llLl = null;
    target.rlAbout = null;
    target.rlOpinion = null;
    target.rlSet = null;
    target.btnExit = null;
    target.iv_01 = null;
    target.iv_02 = null;
    target.iv_03 = null;
    target.iv_04 = null;
    target.tv_userName = null;
    target.tv_phone = null;
    target.tv_company = null;
    target.tv_01 = null;
    target.tv_02 = null;
    target.tv_03 = null;
    target.tv_04 = null;

    // The saved views are used because the target's fields were nulled above; detaching the
    // listeners drops their references to the target.
    rlAboutView.setOnClickListener(null);
    // Dropping the saved reference lets this binding stop holding the view once its listener is
    // gone.
    rlAboutView = null;
    rlOpinionView.setOnClickListener(null);
    rlOpinionView = null;
    rlSetView.setOnClickListener(null);
    rlSetView = null;
    ll01View.setOnClickListener(null);
    ll01View = null;
    ll02View.setOnClickListener(null);
    ll02View = null;
    ll03View.setOnClickListener(null);
    ll03View = null;
    ll04View.setOnClickListener(null);
    ll04View = null;
    rlServiceView.setOnClickListener(null);
    rlServiceView = null;
    rlLawView.setOnClickListener(null);
    rlLawView = null;
    rlHelpView.setOnClickListener(null);
    rlHelpView = null;
  }
}
