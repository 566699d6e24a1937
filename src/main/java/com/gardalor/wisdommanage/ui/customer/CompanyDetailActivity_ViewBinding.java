/*
 * Binds the views of a company detail screen to fields of a CompanyDetailActivity and sends clicks
 * on eighteen of them to the activity's single onClick(View) method. The constructor looks up each
 * id in a source view and assigns the result to the activity. A missing view, or one of the wrong
 * type, throws an IllegalStateException whose message names the field. Each clickable view is also
 * kept in a matching *Bound field and given a debouncing listener. unbind() reverses this: it
 * nulls the activity's fields, detaches and forgets every stored listener view, then runs the base
 * cleanup, and it may be called only once.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

import lecho.lib.hellocharts.view.PieChartView;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Chains to the base binding in both the constructor and unbind(), passing the same target and
 * source, so the base class's own bindings are set up first and released last.
 */
public class CompanyDetailActivity_ViewBinding extends AActivity_ViewBinding {
  /**
   * The activity being bound; unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  private CompanyDetailActivity target;

  /**
   * Each *Bound field holds a view that was given a click listener, kept only so unbind() can
   * detach that listener later; these are separate from the activity's fields, which unbind()
   * clears first.
   */
  private View ivRBound;

  private View llTipBound;

  private View tvGoBound;

  private View tvVideoBound;

  private View tvWaitePieBound;

  private View tvFinishedPieBound;

  private View tvOverPieBound;

  private View tvCheckOnlineBound;

  private View tvCheckDealBound;

  private View tvCheckNodealBound;

  private View tvOnlineBound;

  private View tvOfflineBound;

  private View tvAlarmBound;

  private View tvLevelOneGBound;

  private View tvLevelTowGBound;

  private View tvLevelThreeGBound;

  private View tvLevelForeGBound;

  private View ivCallBound;

  public CompanyDetailActivity_ViewBinding(CompanyDetailActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up anywhere in the
    // activity's window; the content view must already be set, or the first required lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners capture it; they keep calling this
   * activity even after this.target is nulled, which is why unbind() also detaches them.
   */
  public CompanyDetailActivity_ViewBinding(final CompanyDetailActivity target, View source) {
    // The base binding runs with the same target and source before any of this class's fields are
    // assigned.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType finds and casts in one step; the quoted description is used only in
    // the exception message when the id is missing or the view is not an ImageView.
    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    View view;
    // For a view that is both a field and a click target, lookup and cast are split so the same
    // View instance can be assigned to the activity, remembered in ivRBound and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_r, "field 'ivR' and method 'onClick'");
    target.ivR = Utils.castView(view, R.id.iv_r, "field 'ivR'", ImageView.class);
    ivRBound = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession and passes the rest
    // to doClick; every listener here forwards the clicked view to target.onClick, so any per-view
    // behaviour has to come from the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // A clickable binding need not be a button: this LinearLayout gets the same listener and the
    // same onClick target as the text and image views.
    view = Utils.findRequiredView(source, R.id.ll_tip, "field 'll_tip' and method 'onClick'");
    target.ll_tip = Utils.castView(view, R.id.ll_tip, "field 'll_tip'", LinearLayout.class);
    llTipBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_types = Utils.findRequiredViewAsType(source, R.id.tv_types, "field 'tv_types'", TextView.class);
    target.ll_types = Utils.findRequiredViewAsType(source, R.id.ll_types, "field 'll_types'", LinearLayout.class);
    target.ll_alarm_option = Utils.findRequiredViewAsType(source, R.id.ll_alarm_option, "field 'll_alarm_option'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'tv_go' and method 'onClick'");
    target.tv_go = Utils.castView(view, R.id.tv_go, "field 'tv_go'", TextView.class);
    tvGoBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tv_video' and method 'onClick'");
    target.tv_video = Utils.castView(view, R.id.tv_video, "field 'tv_video'", TextView.class);
    tvVideoBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
    target.tv_icon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tv_icon'", TextView.class);
    target.tv_danger = Utils.findRequiredViewAsType(source, R.id.tv_danger, "field 'tv_danger'", TextView.class);
    target.tv_leader = Utils.findRequiredViewAsType(source, R.id.tv_leader, "field 'tv_leader'", TextView.class);
    target.ll_securityUser = Utils.findRequiredViewAsType(source, R.id.ll_securityUser, "field 'll_securityUser'", LinearLayout.class);
    target.tv_securityUser = Utils.findRequiredViewAsType(source, R.id.tv_securityUser, "field 'tv_securityUser'", TextView.class);
    target.lay_danger = Utils.findRequiredViewAsType(source, R.id.lay_danger, "field 'lay_danger'", LinearLayout.class);
    target.lay_leader = Utils.findRequiredViewAsType(source, R.id.lay_leader, "field 'lay_leader'", LinearLayout.class);
    // v_icon is kept as a plain View with no cast, so any view type declared under this id
    // satisfies it.
    target.v_icon = Utils.findRequiredView(source, R.id.v_icon, "field 'v_icon'");
    // One of four PieChartView fields bound here (task, check, status and levelG); the text views
    // bound right after each chart get click listeners, while the charts themselves get none.
    target.chart_task_pie = Utils.findRequiredViewAsType(source, R.id.chart_task_pie, "field 'chart_task_pie'", PieChartView.class);
    view = Utils.findRequiredView(source, R.id.tv_waite_pie, "field 'tv_waite_pie' and method 'onClick'");
    target.tv_waite_pie = Utils.castView(view, R.id.tv_waite_pie, "field 'tv_waite_pie'", TextView.class);
    tvWaitePieBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finished_pie, "field 'tv_finished_pie' and method 'onClick'");
    target.tv_finished_pie = Utils.castView(view, R.id.tv_finished_pie, "field 'tv_finished_pie'", TextView.class);
    tvFinishedPieBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_over_pie, "field 'tv_over_pie' and method 'onClick'");
    target.tv_over_pie = Utils.castView(view, R.id.tv_over_pie, "field 'tv_over_pie'", TextView.class);
    tvOverPieBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.chart_check_pie = Utils.findRequiredViewAsType(source, R.id.chart_check_pie, "field 'chart_check_pie'", PieChartView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_online, "field 'tv_check_online' and method 'onClick'");
    target.tv_check_online = Utils.castView(view, R.id.tv_check_online, "field 'tv_check_online'", TextView.class);
    tvCheckOnlineBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_deal, "field 'tv_check_deal' and method 'onClick'");
    target.tv_check_deal = Utils.castView(view, R.id.tv_check_deal, "field 'tv_check_deal'", TextView.class);
    tvCheckDealBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_nodeal, "field 'tv_check_nodeal' and method 'onClick'");
    target.tv_check_nodeal = Utils.castView(view, R.id.tv_check_nodeal, "field 'tv_check_nodeal'", TextView.class);
    tvCheckNodealBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_check_pie = Utils.findRequiredViewAsType(source, R.id.ll_check_pie, "field 'll_check_pie'", LinearLayout.class);
    target.ll_task_pie = Utils.findRequiredViewAsType(source, R.id.ll_task_pie, "field 'll_task_pie'", LinearLayout.class);
    target.chart_status = Utils.findRequiredViewAsType(source, R.id.chart_status, "field 'chart_status'", PieChartView.class);
    view = Utils.findRequiredView(source, R.id.tv_online, "field 'tv_online' and method 'onClick'");
    target.tv_online = Utils.castView(view, R.id.tv_online, "field 'tv_online'", TextView.class);
    tvOnlineBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_offline, "field 'tv_offline' and method 'onClick'");
    target.tv_offline = Utils.castView(view, R.id.tv_offline, "field 'tv_offline'", TextView.class);
    tvOfflineBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alarm, "field 'tv_alarm' and method 'onClick'");
    target.tv_alarm = Utils.castView(view, R.id.tv_alarm, "field 'tv_alarm'", TextView.class);
    tvAlarmBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_status = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'll_status'", LinearLayout.class);
    target.ll_levelG = Utils.findRequiredViewAsType(source, R.id.ll_levelG, "field 'll_levelG'", LinearLayout.class);
    target.chart_levelG = Utils.findRequiredViewAsType(source, R.id.chart_levelG, "field 'chart_levelG'", PieChartView.class);
    view = Utils.findRequiredView(source, R.id.tv_levelOneG, "field 'tv_levelOneG' and method 'onClick'");
    target.tv_levelOneG = Utils.castView(view, R.id.tv_levelOneG, "field 'tv_levelOneG'", TextView.class);
    tvLevelOneGBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_levelTowG, "field 'tv_levelTowG' and method 'onClick'");
    target.tv_levelTowG = Utils.castView(view, R.id.tv_levelTowG, "field 'tv_levelTowG'", TextView.class);
    tvLevelTowGBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_levelThreeG, "field 'tv_levelThreeG' and method 'onClick'");
    target.tv_levelThreeG = Utils.castView(view, R.id.tv_levelThreeG, "field 'tv_levelThreeG'", TextView.class);
    tvLevelThreeGBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_levelForeG, "field 'tv_levelForeG' and method 'onClick'");
    target.tv_levelForeG = Utils.castView(view, R.id.tv_levelForeG, "field 'tv_levelForeG'", TextView.class);
    tvLevelForeGBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // fl_menu is cast to the org.apmem FlowLayout, so the layout must declare that class or a
    // subclass under this id, or the cast throws.
    target.fl_menu = Utils.findRequiredViewAsType(source, R.id.fl_menu, "field 'fl_menu'", FlowLayout.class);
    // iv_call gets a click listener but no activity field, so its description names only the
    // method and the view is reachable only through ivCallBound.
    view = Utils.findRequiredView(source, R.id.iv_call, "method 'onClick'");
    ivCallBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases in a fixed order: the target reference, then the activity's view fields, then the
   * listeners, then the base binding.
   */
  @Override
  public void unbind() {
    CompanyDetailActivity target = this.target;
    // A second call finds target already null and throws rather than clearing again; target is
    // nulled before any other step, so the binding counts as used from that point on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view tree be released while the activity object
    // lives on; code in the activity must not touch these fields after unbind().
    target.ivL = null;
    target.ivR = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.scrollView = null;
    target.tv_name = null;
    target.tv_status = null;
    target.tv_time = null;
    target.tvAddress = null;
    target.ll_tip = null;
    target.tv_types = null;
    target.ll_types = null;
    target.ll_alarm_option = null;
    target.tv_go = null;
    target.tv_video = null;
    target.ll_list = null;
    target.tv_icon = null;
    target.tv_danger = null;
    target.tv_leader = null;
    target.ll_securityUser = null;
    target.tv_securityUser = null;
    target.lay_danger = null;
    target.lay_leader = null;
    target.v_icon = null;
    target.chart_task_pie = null;
    target.tv_waite_pie = null;
    target.tv_finished_pie = null;
    target.tv_over_pie = null;
    target.chart_check_pie = null;
    target.tv_check_online = null;
    target.tv_check_deal = null;
    target.tv_check_nodeal = null;
    target.ll_check_pie = null;
    target.ll_task_pie = null;
    target.chart_status = null;
    target.tv_online = null;
    target.tv_offline = null;
    target.tv_alarm = null;
    target.ll_status = null;
    target.ll_levelG = null;
    target.chart_levelG = null;
    target.tv_levelOneG = null;
    target.tv_levelTowG = null;
    target.tv_levelThreeG = null;
    target.tv_levelForeG = null;
    target.fl_menu = null;

    // Detaching each listener breaks the link from the view back to the activity it captured;
    // nulling the field afterwards means this binding holds no views either.
    ivRBound.setOnClickListener(null);
    ivRBound = null;
    llTipBound.setOnClickListener(null);
    llTipBound = null;
    tvGoBound.setOnClickListener(null);
    tvGoBound = null;
    tvVideoBound.setOnClickListener(null);
    tvVideoBound = null;
    tvWaitePieBound.setOnClickListener(null);
    tvWaitePieBound = null;
    tvFinishedPieBound.setOnClickListener(null);
    tvFinishedPieBound = null;
    tvOverPieBound.setOnClickListener(null);
    tvOverPieBound = null;
    tvCheckOnlineBound.setOnClickListener(null);
    tvCheckOnlineBound = null;
    tvCheckDealBound.setOnClickListener(null);
    tvCheckDealBound = null;
    tvCheckNodealBound.setOnClickListener(null);
    tvCheckNodealBound = null;
    tvOnlineBound.setOnClickListener(null);
    tvOnlineBound = null;
    tvOfflineBound.setOnClickListener(null);
    tvOfflineBound = null;
    tvAlarmBound.setOnClickListener(null);
    tvAlarmBound = null;
    tvLevelOneGBound.setOnClickListener(null);
    tvLevelOneGBound = null;
    tvLevelTowGBound.setOnClickListener(null);
    tvLevelTowGBound = null;
    tvLevelThreeGBound.setOnClickListener(null);
    tvLevelThreeGBound = null;
    tvLevelForeGBound.setOnClickListener(null);
    tvLevelForeGBound = null;
    ivCallBound.setOnClickListener(null);
    ivCallBound = null;

    // Base cleanup runs last, after every field of this class has been cleared.
    super.unbind();
  }
}
