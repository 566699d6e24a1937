/*
 * Wires the views of the activity's statistics layout (task, check, device status, level and chart
 * sections) into the activity's fields and routes their clicks to one handler, using the
 * ButterKnife helper classes. The constructor looks up each view by resource id under a source
 * view, checks its type and stores it on the activity. For each clickable view it attaches a
 * debouncing listener that forwards to the activity's onClick. It also keeps its own reference to
 * every clickable view so that unbind can later detach those listeners. The base binding runs
 * before this class binds, and unbind clears this class's work before calling the base unbind; a
 * binding can be unbound only once.
 */
package com.gardalor.wisdommanage.ui.totaldata;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.PieChartView;

import org.angmarch.views.NiceSpinner;

public class TotalDataActivity_ViewBinding extends AActivity_ViewBinding {
  /**
   * The activity being bound; set in the constructor and nulled by unbind, so a null value here
   * marks a binding that has already been cleared.
   */
  private TotalDataActivity target;

  /**
   * Each field from here to tvCrmErrorView holds the same view that was also stored, cast to
   * TextView, on the activity; these 30 copies are kept only so unbind can remove their click
   * listeners after the activity's fields have been cleared.
   */
  private View tvWaitePieView;
  private View tvDoingPieView;
  private View tvFinishedPieView;
  private View tvOverPieView;
  private View tvCheckOnlineView;
  private View tvCheckDealView;
  private View tvCheckNodealView;
  private View tvTaskBackView;
  private View tvCheckBackView;
  private View tvOnlineView;
  private View tvOfflineView;
  private View tvAlarmView;
  private View tvSmokeView;
  private View tvGasView;
  private View tvPowerView;
  private View tvTempView;
  private View tvLittleView;
  private View tvNormalView;
  private View tvErrorView;
  private View tvDisabledView;
  private View tvLevelOneGView;
  private View tvLevelTowGView;
  private View tvLevelThreeGView;
  private View tvLevelForeGView;
  private View tvLevelOneView;
  private View tvLevelTowView;
  private View tvLevelThreeView;
  private View tvLevelForeView;
  private View tvCrmNormalView;
  private View tvCrmErrorView;
  /**
   * These 8 views from here to llAreaView are bound for clicks only: the activity has no field for
   * them, so these references are the only handle unbind has to detach their listeners, and no
   * type check is made on them.
   */
  private View llTaskView;
  private View llReformView;
  private View llCheckHistoryView;
  private View tvMoreView;
  private View tvTaskLargerView;
  private View tvCheckLargerView;
  private View tvAttrsLargerView;
  private View llAreaView;

  /**
   * Binds against the activity's whole window by using the decor view as the search root, so every
   * id below must be somewhere in the view tree already set on the window; call it after the
   * activity's content view is set, or the required lookups fail.
   */
  public TotalDataActivity_ViewBinding(TotalDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does all the binding; target is final because each anonymous listener below captures it to
   * call onClick.
   */
  public TotalDataActivity_ViewBinding(final TotalDataActivity target, View source) {
    // Lets the base binding handle the fields it owns first; this class then binds only the views
    // specific to this screen.
    super(target, source);

    // Stored so unbind can reach the activity later and can tell whether it has already run.
    this.target = target;

    // findRequiredView throws IllegalStateException when the id is absent under source, and the
    // quoted description names the missing field in that message; views bound before a failing
    // lookup stay assigned on the activity.
    target.v_title_color = Utils.findRequiredView(source, R.id.v_title_color, "field 'v_title_color'");
    // findRequiredViewAsType also checks the found view's class and throws IllegalStateException
    // if it cannot be cast to the requested type, so a layout change that swaps a widget type
    // fails here rather than at first use.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
    target.ns_area = Utils.findRequiredViewAsType(source, R.id.ns_area, "field 'ns_area'", NiceSpinner.class);
    target.tv_taskCount = Utils.findRequiredViewAsType(source, R.id.tv_taskCount, "field 'tv_taskCount'", TextView.class);
    target.hs_pie = Utils.findRequiredViewAsType(source, R.id.hs_pie, "field 'hs_pie'", HorizontalScrollView.class);
    target.chart_task_pie = Utils.findRequiredViewAsType(source, R.id.chart_task_pie, "field 'chart_task_pie'", PieChartView.class);
    // For views that are both a field and a click source, the lookup is done once as a plain View,
    // with a description mentioning both the field and the onClick method so a missing id reports
    // both uses.
    View tvWaitePie = Utils.findRequiredView(source, R.id.tv_waite_pie, "field 'tv_waite_pie' and method 'onClick'");
    // castView performs the type check separately from the lookup, so the same untyped reference
    // can receive the listener below while the activity gets the TextView-typed one.
    target.tv_waite_pie = Utils.castView(tvWaitePie, R.id.tv_waite_pie, "field 'tv_waite_pie'", TextView.class);
    // Kept here because unbind clears the activity's field before it detaches listeners, so it
    // cannot reach the view through the activity.
    tvWaitePieView = tvWaitePie;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still pending
    // on the main thread; its flag is shared across all such listeners, so two fast taps on
    // different views in this screen still produce a single onClick.
    tvWaitePie.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener forwards the clicked view unchanged, so the activity's single onClick
        // receives, for example, the tv_waite_pie TextView itself and has only that view to tell
        // which of the many clickable views was tapped.
        target.onClick(p0);
      }
    });
    View tvDoingPie = Utils.findRequiredView(source, R.id.tv_doing_pie, "field 'tv_doing_pie' and method 'onClick'");
    target.tv_doing_pie = Utils.castView(tvDoingPie, R.id.tv_doing_pie, "field 'tv_doing_pie'", TextView.class);
    tvDoingPieView = tvDoingPie;
    tvDoingPie.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View tvFinishedPie = Utils.findRequiredView(source, R.id.tv_finished_pie, "field 'tv_finished_pie' and method 'onClick'");
    target.tv_finished_pie = Utils.castView(tvFinishedPie, R.id.tv_finished_pie, "field 'tv_finished_pie'", TextView.class);
    tvFinishedPieView = tvFinishedPie;
    tvFinishedPie.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View tvOverPie = Utils.findRequiredView(source, R.id.tv_over_pie, "field 'tv_over_pie' and method 'onClick'");
    target.tv_over_pie = Utils.castView(tvOverPie, R.id.tv_over_pie, "field 'tv_over_pie'", TextView.class);
    tvOverPieView = tvOverPie;
    tvOverPie.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The second pie chart; the pattern repeats per chart: the chart is bound as a typed field
    // with no listener, and its legend TextViews that follow are bound both as fields and as click
    // sources.
    target.chart_check_pie = Utils.findRequiredViewAsType(source, R.id.chart_check_pie, "field 'chart_check_pie'", PieChartView.class);
    View tvCheckOnline = Utils.findRequiredView(source, R.id.tv_check_online, "field 'tv_check_online' and method 'onClick'");
    target.tv_check_online = Utils.castView(tvCheckOnline, R.id.tv_check_online, "field 'tv_check_online'", TextView.class);
    tvCheckOnlineView = tvCheckOnline;
    tvCheckOnline.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View tvCheckDeal = Utils.findRequiredView(source, R.id.tv_check_deal, "field 'tv_check_deal' and method 'onClick'");
    target.tv_check_deal = Utils.castView(tvCheckDeal, R.id.tv_check_deal, "field 'tv_check_deal'", TextView.class);
    tvCheckDealView = tvCheckDeal;
    tvCheckDeal.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View tvCheckNodeal = Utils.findRequiredView(source, R.id.tv_check_nodeal, "field 'tv_check_nodeal' and method 'onClick'");
    target.tv_check_nodeal = Utils.castView(tvCheckNodeal, R.id.tv_check_nodeal, "field 'tv_check_nodeal'", TextView.class);
    tvCheckNodealView = tvCheckNodeal;
    tvCheckNodeal.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Container layouts bound as plain typed fields with no listeners, so the activity can reach
    // them directly, for instance to change their visibility.
    target.ll_check_pie = Utils.findRequiredViewAsType(source, R.id.ll_check_pie, "field 'll_check_pie'", LinearLayout.class);
    target.ll_task_pie = Utils.findRequiredViewAsType(source, R.id.ll_task_pie, "field 'll_task_pie'", LinearLayout.class);
    target.ll_task_line = Utils.findRequiredViewAsType(source, R.id.ll_task_line, "field 'll_task_line'", LinearLayout.class);
    // A column chart typed as ColumnChartView, unlike the PieChartView fields, so a layout that
    // swaps chart kinds fails at this cast.
    target.chart_task_line = Utils.findRequiredViewAsType(source, R.id.chart_task_line, "field 'chart_task_line'", ColumnChartView.class);
    // These four TextViews are fields only; clicks on them are not routed to onClick, unlike the
    // *_pie views bound above.
    target.tv_waite = Utils.findRequiredViewAsType(source, R.id.tv_waite, "field 'tv_waite'", TextView.class);
    target.tv_doing = Utils.findRequiredViewAsType(source, R.id.tv_doing, "field 'tv_doing'", TextView.class);
    target.tv_finished = Utils.findRequiredViewAsType(source, R.id.tv_finished, "field 'tv_finished'", TextView.class);
    target.tv_over = Utils.findRequiredViewAsType(source, R.id.tv_over, "field 'tv_over'", TextView.class);
    // Bound as both field and click source; the lookup description lists both so a missing id
    // names the onClick binding as well as the field.
    View tvTaskBack = Utils.findRequiredView(source, R.id.tv_task_back, "field 'tv_task_back' and method 'onClick'");
    target.tv_task_back = Utils.castView(tvTaskBack, R.id.tv_task_back, "field 'tv_task_back'", TextView.class);
    tvTaskBackView = tvTaskBack;
    tvTaskBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The check line section repeats the task line layout: container, column chart, two plain text
    // fields, then a clickable TextView.
    target.ll_check_line = Utils.findRequiredViewAsType(source, R.id.ll_check_line, "field 'll_check_line'", LinearLayout.class);
    target.chart_check_line = Utils.findRequiredViewAsType(source, R.id.chart_check_line, "field 'chart_check_line'", ColumnChartView.class);
    target.tv_check_normal = Utils.findRequiredViewAsType(source, R.id.tv_check_normal, "field 'tv_check_normal'", TextView.class);
    target.tv_check_error = Utils.findRequiredViewAsType(source, R.id.tv_check_error, "field 'tv_check_error'", TextView.class);
    View tvCheckBack = Utils.findRequiredView(source, R.id.tv_check_back, "field 'tv_check_back' and method 'onClick'");
    target.tv_check_back = Utils.castView(tvCheckBack, R.id.tv_check_back, "field 'tv_check_back'", TextView.class);
    tvCheckBackView = tvCheckBack;
    tvCheckBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The device section starts here; its scroll view and first pie chart are typed fields only,
    // with the clickable legend TextViews after them.
    target.hs_device = Utils.findRequiredViewAsType(source, R.id.hs_device, "field 'hs_device'", HorizontalScrollView.class);
    target.chart_status = Utils.findRequiredViewAsType(source, R.id.chart_status, "field 'chart_status'", PieChartView.class);
    View tvOnline = Utils.findRequiredView(source, R.id.tv_online, "field 'tv_online' and method 'onClick'");
    target.tv_online = Utils.castView(tvOnline, R.id.tv_online, "field 'tv_online'", TextView.class);
    tvOnlineView = tvOnline;
    tvOnline.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View tvOffline = Utils.findRequiredView(source, R.id.tv_offline, "field 'tv_offline' and method 'onClick'");
    target.tv_offline = Utils.castView(tvOffline, R.id.tv_offline, "field 'tv_offline'", TextView.class);
    tvOfflineView = tvOffline;
    tvOffline.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View tvAlarm = Utils.findRequiredView(source, R.id.tv_alarm, "field 'tv_alarm' and method 'onClick'");
    target.tv_alarm = Utils.castView(tvAlarm, R.id.tv_alarm, "field 'tv_alarm'", TextView.class);
    tvAlarmView = tvAlarm;
    tvAlarm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A further pie chart followed by five clickable legend TextViews, each wired the same way as
    // those above.
    target.chart_type = Utils.findRequiredViewAsType(source, R.id.chart_type, "field 'chart_type'", PieChartView.class);
    View tvSmoke = Utils.findRequiredView(source, R.id.tv_smoke, "field 'tv_smoke' and method 'onClick'");
    target.tv_smoke = Utils.castView(tvSmoke, R.id.tv_smoke, "field 'tv_smoke'", TextView.class);
    tvSmokeView = tvSmoke;
    tvSmoke.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View tvGas = Utils.findRequiredView(source, R.id.tv_gas, "field 'tv_gas' and method 'onClick'");
    target.tv_gas = Utils.castView(tvGas, R.id.tv_gas, "field 'tv_gas'", TextView.class);
    tvGasView = tvGas;
    tvGas.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View tvPower = Utils.findRequiredView(source, R.id.tv_power, "field 'tv_power' and method 'onClick'");
    target.tv_power = Utils.castView(tvPower, R.id.tv_power, "field 'tv_power'", TextView.class);
    tvPowerView = tvPower;
    tvPower.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View tvTemp = Utils.findRequiredView(source, R.id.tv_temp, "field 'tv_temp' and method 'onClick'");
    target.tv_temp = Utils.castView(tvTemp, R.id.tv_temp, "field 'tv_temp'", TextView.class);
    tvTempView = tvTemp;
    tvTemp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View tvLittle = Utils.findRequiredView(source, R.id.tv_little, "field 'tv_little' and method 'onClick'");
    target.tv_little = Utils.castView(tvLittle, R.id.tv_little, "field 'tv_little'", TextView.class);
    tvLittleView = tvLittle;
    tvLittle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A run of typed fields with no listeners, binding a count TextView and several container
    // layouts for the device section.
    target.tv_deviceCount = Utils.findRequiredViewAsType(source, R.id.tv_deviceCount, "field 'tv_deviceCount'", TextView.class);
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    target.ll_status = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'll_status'", LinearLayout.class);
    target.ll_deposit = Utils.findRequiredViewAsType(source, R.id.ll_deposit, "field 'll_deposit'", LinearLayout.class);
    target.ll_statusG = Utils.findRequiredViewAsType(source, R.id.ll_statusG, "field 'll_statusG'", LinearLayout.class);
    // Pie chart field; the three TextViews after it are each stored on the activity and also
    // routed to onClick.
    target.chart_statusG = Utils.findRequiredViewAsType(source, R.id.chart_statusG, "field 'chart_statusG'", PieChartView.class);
    View tvNormal = Utils.findRequiredView(source, R.id.tv_normal, "field 'tv_normal' and method 'onClick'");
    target.tv_normal = Utils.castView(tvNormal, R.id.tv_normal, "field 'tv_normal'", TextView.class);
    tvNormalView = tvNormal;
    tvNormal.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View tvError = Utils.findRequiredView(source, R.id.tv_error, "field 'tv_error' and method 'onClick'");
    target.tv_error = Utils.castView(tvError, R.id.tv_error, "field 'tv_error'", TextView.class);
    tvErrorView = tvError;
    tvError.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View tvDisabled = Utils.findRequiredView(source, R.id.tv_disabled, "field 'tv_disabled' and method 'onClick'");
    target.tv_disabled = Utils.castView(tvDisabled, R.id.tv_disabled, "field 'tv_disabled'", TextView.class);
    tvDisabledView = tvDisabled;
    tvDisabled.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Level section: container and pie chart as plain fields, then four clickable TextViews bound
    // with the shared field-and-click pattern.
    target.ll_levelG = Utils.findRequiredViewAsType(source, R.id.ll_levelG, "field 'll_levelG'", LinearLayout.class);
    target.chart_levelG = Utils.findRequiredViewAsType(source, R.id.chart_levelG, "field 'chart_levelG'", PieChartView.class);
    View tvLevelOneG = Utils.findRequiredView(source, R.id.tv_levelOneG, "field 'tv_levelOneG' and method 'onClick'");
    target.tv_levelOneG = Utils.castView(tvLevelOneG, R.id.tv_levelOneG, "field 'tv_levelOneG'", TextView.class);
    tvLevelOneGView = tvLevelOneG;
    tvLevelOneG.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View tvLevelTowG = Utils.findRequiredView(source, R.id.tv_levelTowG, "field 'tv_levelTowG' and method 'onClick'");
    target.tv_levelTowG = Utils.castView(tvLevelTowG, R.id.tv_levelTowG, "field 'tv_levelTowG'", TextView.class);
    tvLevelTowGView = tvLevelTowG;
    tvLevelTowG.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View tvLevelThreeG = Utils.findRequiredView(source, R.id.tv_levelThreeG, "field 'tv_levelThreeG' and method 'onClick'");
    target.tv_levelThreeG = Utils.castView(tvLevelThreeG, R.id.tv_levelThreeG, "field 'tv_levelThreeG'", TextView.class);
    tvLevelThreeGView = tvLevelThreeG;
    tvLevelThreeG.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View tvLevelForeG = Utils.findRequiredView(source, R.id.tv_levelForeG, "field 'tv_levelForeG' and method 'onClick'");
    target.tv_levelForeG = Utils.castView(tvLevelForeG, R.id.tv_levelForeG, "field 'tv_levelForeG'", TextView.class);
    tvLevelForeGView = tvLevelForeG;
    tvLevelForeG.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A second level section with the same shape as the one above: container, pie chart, and four
    // clickable TextViews.
    target.ll_level = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'll_level'", LinearLayout.class);
    target.chart_level = Utils.findRequiredViewAsType(source, R.id.chart_level, "field 'chart_level'", PieChartView.class);
    View tvLevelOne = Utils.findRequiredView(source, R.id.tv_levelOne, "field 'tv_levelOne' and method 'onClick'");
    target.tv_levelOne = Utils.castView(tvLevelOne, R.id.tv_levelOne, "field 'tv_levelOne'", TextView.class);
    tvLevelOneView = tvLevelOne;
    tvLevelOne.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View tvLevelTow = Utils.findRequiredView(source, R.id.tv_levelTow, "field 'tv_levelTow' and method 'onClick'");
    target.tv_levelTow = Utils.castView(tvLevelTow, R.id.tv_levelTow, "field 'tv_levelTow'", TextView.class);
    tvLevelTowView = tvLevelTow;
    tvLevelTow.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View tvLevelThree = Utils.findRequiredView(source, R.id.tv_levelThree, "field 'tv_levelThree' and method 'onClick'");
    target.tv_levelThree = Utils.castView(tvLevelThree, R.id.tv_levelThree, "field 'tv_levelThree'", TextView.class);
    tvLevelThreeView = tvLevelThree;
    tvLevelThree.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View tvLevelFore = Utils.findRequiredView(source, R.id.tv_levelFore, "field 'tv_levelFore' and method 'onClick'");
    target.tv_levelFore = Utils.castView(tvLevelFore, R.id.tv_levelFore, "field 'tv_levelFore'", TextView.class);
    tvLevelForeView = tvLevelFore;
    tvLevelFore.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Pie chart field followed by two clickable TextViews bound like the legend entries above.
    target.chart_statusC = Utils.findRequiredViewAsType(source, R.id.chart_statusC, "field 'chart_statusC'", PieChartView.class);
    View tvCrmNormal = Utils.findRequiredView(source, R.id.tv_crm_normal, "field 'tv_crm_normal' and method 'onClick'");
    target.tv_crm_normal = Utils.castView(tvCrmNormal, R.id.tv_crm_normal, "field 'tv_crm_normal'", TextView.class);
    tvCrmNormalView = tvCrmNormal;
    tvCrmNormal.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View tvCrmError = Utils.findRequiredView(source, R.id.tv_crm_error, "field 'tv_crm_error' and method 'onClick'");
    target.tv_crm_error = Utils.castView(tvCrmError, R.id.tv_crm_error, "field 'tv_crm_error'", TextView.class);
    tvCrmErrorView = tvCrmError;
    tvCrmError.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last field-only binding; every view after this is a click source with no field on the
    // activity.
    target.chart_attrs_line = Utils.findRequiredViewAsType(source, R.id.chart_attrs_line, "field 'chart_attrs_line'", ColumnChartView.class);
    // findRequiredView is still used here, so a missing id throws even though no field is
    // assigned; the description mentions only the method because nothing else depends on this
    // view.
    llTaskView = Utils.findRequiredView(source, R.id.ll_task, "method 'onClick'");
    llTaskView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    llReformView = Utils.findRequiredView(source, R.id.ll_reform, "method 'onClick'");
    llReformView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    llCheckHistoryView = Utils.findRequiredView(source, R.id.ll_check_history, "method 'onClick'");
    llCheckHistoryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    tvMoreView = Utils.findRequiredView(source, R.id.tv_more, "method 'onClick'");
    tvMoreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    tvTaskLargerView = Utils.findRequiredView(source, R.id.tv_task_larger, "method 'onClick'");
    tvTaskLargerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    tvCheckLargerView = Utils.findRequiredView(source, R.id.tv_check_larger, "method 'onClick'");
    tvCheckLargerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    tvAttrsLargerView = Utils.findRequiredView(source, R.id.tv_attrs_larger, "method 'onClick'");
    tvAttrsLargerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last click binding; with it, every clickable view in this class has its reference stored for
    // unbind.
    llAreaView = Utils.findRequiredView(source, R.id.ll_area, "method 'onClick'");
    llAreaView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor: clears the activity's fields, detaches every listener this class
   * set, then lets the base class clear its own bindings.
   */
  @Override
  public void unbind() {
    // Read into a local first so the field can be nulled before the clearing below runs.
    TotalDataActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any clearing, so an exception later in this method still leaves the binding
    // marked as cleared.
    this.target = null;

    // Each of these assignments drops the activity's reference to a view so the view tree is no
    // longer reachable through the activity's fields; code in the activity that reads these fields
    // after unbind sees null.
    target.v_title_color = null;
    target.rlTitle = null;
    target.llContent = null;
    target.ns_area = null;
    target.tv_taskCount = null;
    target.hs_pie = null;
    target.chart_task_pie = null;
    target.tv_waite_pie = null;
    target.tv_doing_pie = null;
    target.tv_finished_pie = null;
    target.tv_over_pie = null;
    target.chart_check_pie = null;
    target.tv_check_online = null;
    target.tv_check_deal = null;
    target.tv_check_nodeal = null;
    target.ll_check_pie = null;
    target.ll_task_pie = null;
    target.ll_task_line = null;
    target.chart_task_line = null;
    target.tv_waite = null;
    target.tv_doing = null;
    target.tv_finished = null;
    target.tv_over = null;
    target.tv_task_back = null;
    target.ll_check_line = null;
    target.chart_check_line = null;
    target.tv_check_normal = null;
    target.tv_check_error = null;
    target.tv_check_back = null;
    target.hs_device = null;
    target.chart_status = null;
    target.tv_online = null;
    target.tv_offline = null;
    target.tv_alarm = null;
    target.chart_type = null;
    target.tv_smoke = null;
    target.tv_gas = null;
    target.tv_power = null;
    target.tv_temp = null;
    target.tv_little = null;
    target.tv_deviceCount = null;
    target.ll_type = null;
    target.ll_status = null;
    target.ll_deposit = null;
    target.ll_statusG = null;
    target.chart_statusG = null;
    target.tv_normal = null;
    target.tv_error = null;
    target.tv_disabled = null;
    target.ll_levelG = null;
    target.chart_levelG = null;
    target.tv_levelOneG = null;
    target.tv_levelTowG = null;
    target.tv_levelThreeG = null;
    target.tv_levelForeG = null;
    target.ll_level = null;
    target.chart_level = null;
    target.tv_levelOne = null;
    target.tv_levelTow = null;
    target.tv_levelThree = null;
    target.tv_levelFore = null;
    target.chart_statusC = null;
    target.tv_crm_normal = null;
    target.tv_crm_error = null;
    // All typed fields set in the constructor are cleared by here; the views bound only for clicks
    // have no activity field to clear.
    target.chart_attrs_line = null;

    // Removing each listener matters because every listener captured target; while a listener
    // stays set, the view keeps the activity reachable even after the fields are cleared. The view
    // reference is then nulled so this binding releases the view too.
    tvWaitePieView.setOnClickListener(null);
    tvWaitePieView = null;
    tvDoingPieView.setOnClickListener(null);
    tvDoingPieView = null;
    tvFinishedPieView.setOnClickListener(null);
    tvFinishedPieView = null;
    tvOverPieView.setOnClickListener(null);
    tvOverPieView = null;
    tvCheckOnlineView.setOnClickListener(null);
    tvCheckOnlineView = null;
    tvCheckDealView.setOnClickListener(null);
    tvCheckDealView = null;
    tvCheckNodealView.setOnClickListener(null);
    tvCheckNodealView = null;
    tvTaskBackView.setOnClickListener(null);
    tvTaskBackView = null;
    tvCheckBackView.setOnClickListener(null);
    tvCheckBackView = null;
    tvOnlineView.setOnClickListener(null);
    tvOnlineView = null;
    tvOfflineView.setOnClickListener(null);
    tvOfflineView = null;
    tvAlarmView.setOnClickListener(null);
    tvAlarmView = null;
    tvSmokeView.setOnClickListener(null);
    tvSmokeView = null;
    tvGasView.setOnClickListener(null);
    tvGasView = null;
    tvPowerView.setOnClickListener(null);
    tvPowerView = null;
    tvTempView.setOnClickListener(null);
    tvTempView = null;
    tvLittleView.setOnClickListener(null);
    tvLittleView = null;
    tvNormalView.setOnClickListener(null);
    tvNormalView = null;
    tvErrorView.setOnClickListener(null);
    tvErrorView = null;
    tvDisabledView.setOnClickListener(null);
    tvDisabledView = null;
    tvLevelOneGView.setOnClickListener(null);
    tvLevelOneGView = null;
    tvLevelTowGView.setOnClickListener(null);
    tvLevelTowGView = null;
    tvLevelThreeGView.setOnClickListener(null);
    tvLevelThreeGView = null;
    tvLevelForeGView.setOnClickListener(null);
    tvLevelForeGView = null;
    tvLevelOneView.setOnClickListener(null);
    tvLevelOneView = null;
    tvLevelTowView.setOnClickListener(null);
    tvLevelTowView = null;
    tvLevelThreeView.setOnClickListener(null);
    tvLevelThreeView = null;
    tvLevelForeView.setOnClickListener(null);
    tvLevelForeView = null;
    tvCrmNormalView.setOnClickListener(null);
    tvCrmNormalView = null;
    tvCrmErrorView.setOnClickListener(null);
    tvCrmErrorView = null;
    // The click-only views are detached the same way through the references kept in this class,
    // since the activity never held them.
    llTaskView.setOnClickListener(null);
    llTaskView = null;
    llReformView.setOnClickListener(null);
    llReformView = null;
    llCheckHistoryView.setOnClickListener(null);
    llCheckHistoryView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    tvTaskLargerView.setOnClickListener(null);
    tvTaskLargerView = null;
    tvCheckLargerView.setOnClickListener(null);
    tvCheckLargerView = null;
    tvAttrsLargerView.setOnClickListener(null);
    tvAttrsLargerView = null;
    llAreaView.setOnClickListener(null);
    llAreaView = null;

    // The base class clears its bindings last, mirroring the constructor, where the base bound its
    // views first.
    super.unbind();
  }
}
