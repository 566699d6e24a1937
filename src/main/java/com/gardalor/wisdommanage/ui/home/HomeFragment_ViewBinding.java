/*
 * Binds the views HomeFragment declares to ids found under the root view passed as source, and
 * attaches click listeners to the tiles and labels that need them. The constructor works through
 * the ids in one fixed order: field-only views are found and cast in one call, while each click
 * source is found once, cast into its fragment field, and also kept here as an uncast View. Three
 * ids (iv_scan, ll_scan_btn, iv_side) get a listener but no fragment field. unbind undoes this in
 * three phases: it nulls every fragment field in the constructor's order, removes each saved
 * listener, then runs the base teardown.
 */
package com.gardalor.wisdommanage.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lecho.lib.hellocharts.view.PieChartView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.BaseFragment_ViewBinding;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Binds HomeFragment's tiles, badge counts and pie charts, and sends every tile tap to its single
 * onClick, which branches on the view id. Only the two-argument constructor exists, as the
 * fragment's root view is passed as source.
 */
public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * The fragment being bound; set once in the constructor and cleared first thing in unbind, where
   * null means the binding is already torn down.
   */
  private HomeFragment target;

  /**
   * One saved View per listener the constructor attaches, declared in the order the listeners are
   * attached and later detached; each holds the view exactly as findRequiredView returned it.
   */
  private View llAlarmCountView;

  private View llErrorCountView;

  private View tvOpenView;

  private View tvCloseView;

  private View llAlarmManageView;

  private View llAlarmInfoView;

  private View llErrorDealView;

  private View llErrorRecordView;

  private View llScanView;

  private View llMyCrmView;

  private View tvSmokeView;

  private View tvGasView;

  private View tvPowerView;

  private View tvLittleView;

  private View tvTempView;

  private View tvOnlineView;

  private View tvOfflineView;

  private View tvAlarmView;

  private View tvLevelOneView;

  private View tvLevelTowView;

  private View tvLevelThreeView;

  /**
   * Like the other saved views, this one is written in the constructor and read only in unbind.
   */
  private View tvLevelForeView;

  private View llHideDangerView;

  private View llHideDangerReportView;

  private View llTotalDataView;

  private View llAddCardsView;

  private View llTaskCountView;

  private View llTaskView;

  private View llWorkView;

  private View tvNormalView;

  private View tvErrorView;

  private View tvDisabledView;

  private View llTaskAddView;

  private View llExpView;

  private View llSafeView;

  private View tvTypeOneView;

  private View tvTypeTowView;

  private View tvTypeThreeView;

  private View llReportView;

  private View llEventView;

  private View llCrmCheckView;

  private View llLocalView;

  private View llScheduleView;

  private View tvAreaView;

  private View llCustomerAddView;

  private View llFileView;

  private View llTaskNewsView;

  private View llCaseView;

  private View llLawView;

  private View llNewsView;

  private View llReformView;

  private View llCheckMenView;

  /**
   * llExportView is the last saved view that also has a matching fragment field.
   */
  private View llExportView;

  /**
   * ivScanView, llScanBtnView and ivSideView have no matching fragment field, so these are the
   * only references this class keeps to those three views.
   */
  private View ivScanView;

  private View llScanBtnView;

  private View ivSideView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    // The base binding runs before anything here, so if it throws, no HomeFragment field below is
    // touched and no listener is attached.
    super(target, source);

    // Stored after super so unbind can reach the same fragment and later use null here as its
    // guard.
    this.target = target;

    // Each findRequired call throws if its id is missing from the source view or has another type.
    View view;
    // Field-only views are found and cast in one call; the quoted description ends up in the
    // exception message, so a failure names the fragment field that could not be bound.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The charts are hellocharts PieChartView instances; a layout view of another class under any
    // of these ids fails the cast here rather than later in drawing code.
    target.chart_type = Utils.findRequiredViewAsType(source, R.id.chart_type, "field 'chart_type'", PieChartView.class);
    target.chart_status = Utils.findRequiredViewAsType(source, R.id.chart_status, "field 'chart_status'", PieChartView.class);
    target.chart_statusG = Utils.findRequiredViewAsType(source, R.id.chart_statusG, "field 'chart_statusG'", PieChartView.class);
    target.chart_level = Utils.findRequiredViewAsType(source, R.id.chart_level, "field 'chart_level'", PieChartView.class);
    // hs_device is bound as a LinearLayout, so the view under that id must be a LinearLayout or a
    // subclass.
    target.hs_device = Utils.findRequiredViewAsType(source, R.id.hs_device, "field 'hs_device'", LinearLayout.class);
    // Click sources take three steps: findRequiredView without a type, castView into the fragment
    // field, then the uncast view is saved; the description mentions both the field and onClick so
    // an error reports both uses.
    view = Utils.findRequiredView(source, R.id.ll_alarmCount, "field 'll_alarmCount' and method 'onClick'");
    target.ll_alarmCount = Utils.castView(view, R.id.ll_alarmCount, "field 'll_alarmCount'", LinearLayout.class);
    // Saved before the listener is set, so this field refers to exactly the view that carries the
    // listener unbind will remove.
    llAlarmCountView = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the next main-thread frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The debounce flag in DebouncingOnClickListener is static, so a tap on this tile also
      // blocks a tap on any other debounced view until the next frame.
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view itself, the same object just stored in ll_alarmCount, passed on
        // unchanged.
        target.onClick(p0);
      }
    });
    // Field only: tv_alarmCount gets no listener of its own, unlike the ll_alarmCount row above
    // it.
    target.tv_alarmCount = Utils.findRequiredViewAsType(source, R.id.tv_alarmCount, "field 'tv_alarmCount'", TextView.class);
    // Binding is strictly sequential, so if ll_errorCount is missing, rlTitle through
    // tv_alarmCount stay assigned, nothing after this line is, and the throwing constructor
    // returns no object whose unbind could clear them.
    view = Utils.findRequiredView(source, R.id.ll_errorCount, "field 'll_errorCount' and method 'onClick'");
    target.ll_errorCount = Utils.castView(view, R.id.ll_errorCount, "field 'll_errorCount'", LinearLayout.class);
    llErrorCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_errorCount, like tv_alarmCount, is bound right after its row and has no listener.
    target.tv_errorCount = Utils.findRequiredViewAsType(source, R.id.tv_errorCount, "field 'tv_errorCount'", TextView.class);
    // tv_open and tv_close are TextViews that are both field and click source; each gets its own
    // listener instance, though both call the same onClick.
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tv_open' and method 'onClick'");
    target.tv_open = Utils.castView(view, R.id.tv_open, "field 'tv_open'", TextView.class);
    tvOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'onClick'");
    target.tv_close = Utils.castView(view, R.id.tv_close, "field 'tv_close'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener is attached to these four containers here; they are bound as typed fields only.
    target.ll_level = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'll_level'", LinearLayout.class);
    target.ll_chart = Utils.findRequiredViewAsType(source, R.id.ll_chart, "field 'll_chart'", LinearLayout.class);
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    target.ll_status = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'll_status'", LinearLayout.class);
    // ll_alarmManage through ll_myCrm each follow the field-plus-listener pattern in turn, with no
    // field-only binding between them.
    view = Utils.findRequiredView(source, R.id.ll_alarmManage, "field 'll_alarmManage' and method 'onClick'");
    target.ll_alarmManage = Utils.castView(view, R.id.ll_alarmManage, "field 'll_alarmManage'", LinearLayout.class);
    llAlarmManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alarmInfo, "field 'll_alarmInfo' and method 'onClick'");
    target.ll_alarmInfo = Utils.castView(view, R.id.ll_alarmInfo, "field 'll_alarmInfo'", LinearLayout.class);
    llAlarmInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_errorDeal, "field 'll_errorDeal' and method 'onClick'");
    target.ll_errorDeal = Utils.castView(view, R.id.ll_errorDeal, "field 'll_errorDeal'", LinearLayout.class);
    llErrorDealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_errorRecord, "field 'll_errorRecord' and method 'onClick'");
    target.ll_errorRecord = Utils.castView(view, R.id.ll_errorRecord, "field 'll_errorRecord'", LinearLayout.class);
    llErrorRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_scan is a separate id from ll_scan_btn and iv_scan bound at the end; each of the three
    // has its own listener and saved view.
    view = Utils.findRequiredView(source, R.id.ll_scan, "field 'll_scan' and method 'onClick'");
    target.ll_scan = Utils.castView(view, R.id.ll_scan, "field 'll_scan'", LinearLayout.class);
    llScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_myCrm, "field 'll_myCrm' and method 'onClick'");
    target.ll_myCrm = Utils.castView(view, R.id.ll_myCrm, "field 'll_myCrm'", LinearLayout.class);
    llMyCrmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_smoke through tv_alarm, then the four level labels below, are TextViews used as click
    // sources; a layout that puts a non-TextView under any of these ids fails at castView.
    view = Utils.findRequiredView(source, R.id.tv_smoke, "field 'tv_smoke' and method 'onClick'");
    target.tv_smoke = Utils.castView(view, R.id.tv_smoke, "field 'tv_smoke'", TextView.class);
    tvSmokeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gas, "field 'tv_gas' and method 'onClick'");
    target.tv_gas = Utils.castView(view, R.id.tv_gas, "field 'tv_gas'", TextView.class);
    tvGasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_power, "field 'tv_power' and method 'onClick'");
    target.tv_power = Utils.castView(view, R.id.tv_power, "field 'tv_power'", TextView.class);
    tvPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_little, "field 'tv_little' and method 'onClick'");
    target.tv_little = Utils.castView(view, R.id.tv_little, "field 'tv_little'", TextView.class);
    tvLittleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_temp, "field 'tv_temp' and method 'onClick'");
    target.tv_temp = Utils.castView(view, R.id.tv_temp, "field 'tv_temp'", TextView.class);
    tvTempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online, "field 'tv_online' and method 'onClick'");
    target.tv_online = Utils.castView(view, R.id.tv_online, "field 'tv_online'", TextView.class);
    tvOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_offline, "field 'tv_offline' and method 'onClick'");
    target.tv_offline = Utils.castView(view, R.id.tv_offline, "field 'tv_offline'", TextView.class);
    tvOfflineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alarm, "field 'tv_alarm' and method 'onClick'");
    target.tv_alarm = Utils.castView(view, R.id.tv_alarm, "field 'tv_alarm'", TextView.class);
    tvAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The level labels are bound under these exact ids and field names; renaming either needs the
    // matching change here, in unbind's field list, and in unbind's listener list.
    view = Utils.findRequiredView(source, R.id.tv_levelOne, "field 'tv_levelOne' and method 'onClick'");
    target.tv_levelOne = Utils.castView(view, R.id.tv_levelOne, "field 'tv_levelOne'", TextView.class);
    tvLevelOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_levelTow, "field 'tv_levelTow' and method 'onClick'");
    target.tv_levelTow = Utils.castView(view, R.id.tv_levelTow, "field 'tv_levelTow'", TextView.class);
    tvLevelTowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_levelThree, "field 'tv_levelThree' and method 'onClick'");
    target.tv_levelThree = Utils.castView(view, R.id.tv_levelThree, "field 'tv_levelThree'", TextView.class);
    tvLevelThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_levelFore, "field 'tv_levelFore' and method 'onClick'");
    target.tv_levelFore = Utils.castView(view, R.id.tv_levelFore, "field 'tv_levelFore'", TextView.class);
    tvLevelForeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_hideDanger and ll_hideDanger_report are separate click sources, each with its own saved
    // view.
    view = Utils.findRequiredView(source, R.id.ll_hideDanger, "field 'll_hideDanger' and method 'onClick'");
    target.ll_hideDanger = Utils.castView(view, R.id.ll_hideDanger, "field 'll_hideDanger'", LinearLayout.class);
    llHideDangerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hideDanger_report, "field 'll_hideDanger_report' and method 'onClick'");
    target.ll_hideDanger_report = Utils.castView(view, R.id.ll_hideDanger_report, "field 'll_hideDanger_report'", LinearLayout.class);
    llHideDangerReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_hide is field only and sits between two clickable rows.
    target.tv_hide = Utils.findRequiredViewAsType(source, R.id.tv_hide, "field 'tv_hide'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_total_data, "field 'll_total_data' and method 'onClick'");
    target.ll_total_data = Utils.castView(view, R.id.ll_total_data, "field 'll_total_data'", LinearLayout.class);
    llTotalDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_addCards is followed by the field-only tv_deviceCount, which has no listener.
    view = Utils.findRequiredView(source, R.id.ll_addCards, "field 'll_addCards' and method 'onClick'");
    target.ll_addCards = Utils.castView(view, R.id.ll_addCards, "field 'll_addCards'", LinearLayout.class);
    llAddCardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_deviceCount = Utils.findRequiredViewAsType(source, R.id.tv_deviceCount, "field 'tv_deviceCount'", TextView.class);
    // ll_taskCount is clickable; tv_taskCount after it is field only.
    view = Utils.findRequiredView(source, R.id.ll_taskCount, "field 'll_taskCount' and method 'onClick'");
    target.ll_taskCount = Utils.castView(view, R.id.ll_taskCount, "field 'll_taskCount'", LinearLayout.class);
    llTaskCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_taskCount = Utils.findRequiredViewAsType(source, R.id.tv_taskCount, "field 'tv_taskCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_task, "field 'll_task' and method 'onClick'");
    target.ll_task = Utils.castView(view, R.id.ll_task, "field 'll_task'", LinearLayout.class);
    llTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_work, "field 'll_work' and method 'onClick'");
    target.ll_work = Utils.castView(view, R.id.ll_work, "field 'll_work'", LinearLayout.class);
    llWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_normal, tv_error and tv_disabled form a run of clickable TextViews, each with its own
    // listener instance and saved view.
    view = Utils.findRequiredView(source, R.id.tv_normal, "field 'tv_normal' and method 'onClick'");
    target.tv_normal = Utils.castView(view, R.id.tv_normal, "field 'tv_normal'", TextView.class);
    tvNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_error, "field 'tv_error' and method 'onClick'");
    target.tv_error = Utils.castView(view, R.id.tv_error, "field 'tv_error'", TextView.class);
    tvErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disabled, "field 'tv_disabled' and method 'onClick'");
    target.tv_disabled = Utils.castView(view, R.id.tv_disabled, "field 'tv_disabled'", TextView.class);
    tvDisabledView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task_add, "field 'll_task_add' and method 'onClick'");
    target.ll_task_add = Utils.castView(view, R.id.ll_task_add, "field 'll_task_add'", LinearLayout.class);
    llTaskAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_statusG is field only, while chart_statusG was bound with the other charts at the start.
    target.ll_statusG = Utils.findRequiredViewAsType(source, R.id.ll_statusG, "field 'll_statusG'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_exp, "field 'll_exp' and method 'onClick'");
    target.ll_exp = Utils.castView(view, R.id.ll_exp, "field 'll_exp'", LinearLayout.class);
    llExpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_count_exp is field only and pairs with nothing in unbind's listener list.
    target.tv_count_exp = Utils.findRequiredViewAsType(source, R.id.tv_count_exp, "field 'tv_count_exp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_safe, "field 'll_safe' and method 'onClick'");
    target.ll_safe = Utils.castView(view, R.id.ll_safe, "field 'll_safe'", LinearLayout.class);
    llSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_typeOne, tv_typeTow and tv_typeThree are clickable TextViews bound under these exact ids.
    view = Utils.findRequiredView(source, R.id.tv_typeOne, "field 'tv_typeOne' and method 'onClick'");
    target.tv_typeOne = Utils.castView(view, R.id.tv_typeOne, "field 'tv_typeOne'", TextView.class);
    tvTypeOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_typeTow, "field 'tv_typeTow' and method 'onClick'");
    target.tv_typeTow = Utils.castView(view, R.id.tv_typeTow, "field 'tv_typeTow'", TextView.class);
    tvTypeTowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_typeThree, "field 'tv_typeThree' and method 'onClick'");
    target.tv_typeThree = Utils.castView(view, R.id.tv_typeThree, "field 'tv_typeThree'", TextView.class);
    tvTypeThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // chart_crm_type is a PieChartView like the four near the top; the two containers after it are
    // field only.
    target.chart_crm_type = Utils.findRequiredViewAsType(source, R.id.chart_crm_type, "field 'chart_crm_type'", PieChartView.class);
    target.ll_crm_type = Utils.findRequiredViewAsType(source, R.id.ll_crm_type, "field 'll_crm_type'", LinearLayout.class);
    target.ll_crm_level = Utils.findRequiredViewAsType(source, R.id.ll_crm_level, "field 'll_crm_level'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_report, "field 'll_report' and method 'onClick'");
    target.ll_report = Utils.castView(view, R.id.ll_report, "field 'll_report'", LinearLayout.class);
    llReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_event, "field 'll_event' and method 'onClick'");
    target.ll_event = Utils.castView(view, R.id.ll_event, "field 'll_event'", LinearLayout.class);
    llEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_crmCheck, "field 'll_crmCheck' and method 'onClick'");
    target.ll_crmCheck = Utils.castView(view, R.id.ll_crmCheck, "field 'll_crmCheck'", LinearLayout.class);
    llCrmCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_local, "field 'll_local' and method 'onClick'");
    target.ll_local = Utils.castView(view, R.id.ll_local, "field 'll_local'", LinearLayout.class);
    llLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_count_local is field only, bound right after the clickable ll_local.
    target.tv_count_local = Utils.findRequiredViewAsType(source, R.id.tv_count_local, "field 'tv_count_local'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_schedule, "field 'll_schedule' and method 'onClick'");
    target.ll_schedule = Utils.castView(view, R.id.ll_schedule, "field 'll_schedule'", LinearLayout.class);
    llScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_area uses the same clickable-TextView pattern as the status and level labels.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'onClick'");
    target.tv_area = Utils.castView(view, R.id.tv_area, "field 'tv_area'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer_add, "field 'll_customer_add' and method 'onClick'");
    target.ll_customer_add = Utils.castView(view, R.id.ll_customer_add, "field 'll_customer_add'", LinearLayout.class);
    llCustomerAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_file, "field 'll_file' and method 'onClick'");
    target.ll_file = Utils.castView(view, R.id.ll_file, "field 'll_file'", LinearLayout.class);
    llFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // app_index_title is field only and typed as TextView.
    target.app_index_title = Utils.findRequiredViewAsType(source, R.id.app_index_title, "field 'app_index_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_task_news, "field 'll_task_news' and method 'onClick'");
    target.ll_task_news = Utils.castView(view, R.id.ll_task_news, "field 'll_task_news'", LinearLayout.class);
    llTaskNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_case, "field 'll_case' and method 'onClick'");
    target.ll_case = Utils.castView(view, R.id.ll_case, "field 'll_case'", LinearLayout.class);
    llCaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three are bound as plain View with no cast, so any view class under v_tc_red, v_ac_red
    // or v_ec_red is accepted; only a missing id throws.
    target.v_tc_red = Utils.findRequiredView(source, R.id.v_tc_red, "field 'v_tc_red'");
    target.v_ac_red = Utils.findRequiredView(source, R.id.v_ac_red, "field 'v_ac_red'");
    target.v_ec_red = Utils.findRequiredView(source, R.id.v_ec_red, "field 'v_ec_red'");
    view = Utils.findRequiredView(source, R.id.ll_law, "field 'll_law' and method 'onClick'");
    target.ll_law = Utils.castView(view, R.id.ll_law, "field 'll_law'", LinearLayout.class);
    llLawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_news, "field 'll_news' and method 'onClick'");
    target.ll_news = Utils.castView(view, R.id.ll_news, "field 'll_news'", LinearLayout.class);
    llNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Four count TextViews bound as fields only, with no listeners.
    target.tv_zixun = Utils.findRequiredViewAsType(source, R.id.tv_zixun, "field 'tv_zixun'", TextView.class);
    target.tv_count_case = Utils.findRequiredViewAsType(source, R.id.tv_count_case, "field 'tv_count_case'", TextView.class);
    target.tv_count_file = Utils.findRequiredViewAsType(source, R.id.tv_count_file, "field 'tv_count_file'", TextView.class);
    target.tv_count_law = Utils.findRequiredViewAsType(source, R.id.tv_count_law, "field 'tv_count_law'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reform, "field 'll_reform' and method 'onClick'");
    target.ll_reform = Utils.castView(view, R.id.ll_reform, "field 'll_reform'", LinearLayout.class);
    llReformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_count_reform and tv_count_task_news are field only.
    target.tv_count_reform = Utils.findRequiredViewAsType(source, R.id.tv_count_reform, "field 'tv_count_reform'", TextView.class);
    target.tv_count_task_news = Utils.findRequiredViewAsType(source, R.id.tv_count_task_news, "field 'tv_count_task_news'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_check_men, "field 'll_check_men' and method 'onClick'");
    target.ll_check_men = Utils.castView(view, R.id.ll_check_men, "field 'll_check_men'", LinearLayout.class);
    llCheckMenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_check_men is field only, bound after the clickable ll_check_men.
    target.tv_check_men = Utils.findRequiredViewAsType(source, R.id.tv_check_men, "field 'tv_check_men'", TextView.class);
    // v_title_color is also an untyped View, accepted whatever its class.
    target.v_title_color = Utils.findRequiredView(source, R.id.v_title_color, "field 'v_title_color'");
    // fl_menu is an org.apmem FlowLayout; the layout must use that class or a subclass for the
    // cast to pass.
    target.fl_menu = Utils.findRequiredViewAsType(source, R.id.fl_menu, "field 'fl_menu'", FlowLayout.class);
    // The field llContent comes from id ll_content and is cast to RelativeLayout, so changing
    // either the id or the view class needs a change here.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_export, "field 'll_export' and method 'onClick'");
    target.ll_export = Utils.castView(view, R.id.ll_export, "field 'll_export'", LinearLayout.class);
    llExportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Listener-only: findRequiredView still throws if iv_scan is absent, but no fragment field
    // receives the view, so ivScanView is its only handle.
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_scan_btn follows the same listener-only pattern; only its saved view lets unbind remove
    // the listener.
    view = Utils.findRequiredView(source, R.id.ll_scan_btn, "method 'onClick'");
    llScanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_side is the last listener-only binding; the constructor ends once its listener is set.
    view = Utils.findRequiredView(source, R.id.iv_side, "method 'onClick'");
    ivSideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Tears down in three phases: fragment fields, then listeners, then the base binding.
   */
  @Override
  public void unbind() {
    // Copied into a local before the field is cleared, so the nulling below still has a fragment
    // to work on.
    HomeFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even if a later step throws, a repeat call hits the guard
    // above.
    this.target = null;

    // Fields are nulled in the same order the constructor assigned them; a field added to the
    // constructor needs its own line here too, or the fragment keeps a view reference after
    // unbind.
    target.rlTitle = null;
    target.chart_type = null;
    target.chart_status = null;
    target.chart_statusG = null;
    target.chart_level = null;
    target.hs_device = null;
    target.ll_alarmCount = null;
    target.tv_alarmCount = null;
    target.ll_errorCount = null;
    target.tv_errorCount = null;
    target.tv_open = null;
    target.tv_close = null;
    target.ll_level = null;
    target.ll_chart = null;
    target.ll_type = null;
    target.ll_status = null;
    target.ll_alarmManage = null;
    target.ll_alarmInfo = null;
    target.ll_errorDeal = null;
    target.ll_errorRecord = null;
    target.ll_scan = null;
    target.ll_myCrm = null;
    target.tv_smoke = null;
    target.tv_gas = null;
    target.tv_power = null;
    target.tv_little = null;
    target.tv_temp = null;
    target.tv_online = null;
    target.tv_offline = null;
    target.tv_alarm = null;
    target.tv_levelOne = null;
    target.tv_levelTow = null;
    target.tv_levelThree = null;
    target.tv_levelFore = null;
    target.ll_hideDanger = null;
    target.ll_hideDanger_report = null;
    target.tv_hide = null;
    target.ll_total_data = null;
    target.ll_addCards = null;
    target.tv_deviceCount = null;
    target.ll_taskCount = null;
    target.tv_taskCount = null;
    target.ll_task = null;
    target.ll_work = null;
    target.tv_normal = null;
    target.tv_error = null;
    target.tv_disabled = null;
    target.ll_task_add = null;
    target.ll_statusG = null;
    target.ll_exp = null;
    target.tv_count_exp = null;
    target.ll_safe = null;
    target.tv_typeOne = null;
    target.tv_typeTow = null;
    target.tv_typeThree = null;
    target.chart_crm_type = null;
    target.ll_crm_type = null;
    target.ll_crm_level = null;
    target.ll_report = null;
    target.ll_event = null;
    target.ll_crmCheck = null;
    target.ll_local = null;
    target.tv_count_local = null;
    target.ll_schedule = null;
    target.tv_area = null;
    target.ll_customer_add = null;
    target.ll_file = null;
    target.app_index_title = null;
    target.ll_task_news = null;
    target.ll_case = null;
    target.v_tc_red = null;
    target.v_ac_red = null;
    target.v_ec_red = null;
    target.ll_law = null;
    target.ll_news = null;
    target.tv_zixun = null;
    target.tv_count_case = null;
    target.tv_count_file = null;
    target.tv_count_law = null;
    target.ll_reform = null;
    target.tv_count_reform = null;
    target.tv_count_task_news = null;
    target.ll_check_men = null;
    target.tv_check_men = null;
    target.v_title_color = null;
    target.fl_menu = null;
    target.llContent = null;
    // ll_export is the last fragment field; the three listener-only views have no fragment field
    // to clear.
    target.ll_export = null;

    // The saved views are used because the target's fields were nulled above; detaching the
    // listeners drops their references to the target.
    llAlarmCountView.setOnClickListener(null);
    // Each saved View is nulled right after its listener is removed; the sequence mirrors the
    // constructor, so a saved view left off this list would keep both its listener and the
    // listener's reference to the fragment.
    llAlarmCountView = null;
    llErrorCountView.setOnClickListener(null);
    llErrorCountView = null;
    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    llAlarmManageView.setOnClickListener(null);
    llAlarmManageView = null;
    llAlarmInfoView.setOnClickListener(null);
    llAlarmInfoView = null;
    llErrorDealView.setOnClickListener(null);
    llErrorDealView = null;
    llErrorRecordView.setOnClickListener(null);
    llErrorRecordView = null;
    llScanView.setOnClickListener(null);
    llScanView = null;
    llMyCrmView.setOnClickListener(null);
    llMyCrmView = null;
    tvSmokeView.setOnClickListener(null);
    tvSmokeView = null;
    tvGasView.setOnClickListener(null);
    tvGasView = null;
    tvPowerView.setOnClickListener(null);
    tvPowerView = null;
    tvLittleView.setOnClickListener(null);
    tvLittleView = null;
    tvTempView.setOnClickListener(null);
    tvTempView = null;
    tvOnlineView.setOnClickListener(null);
    tvOnlineView = null;
    tvOfflineView.setOnClickListener(null);
    tvOfflineView = null;
    tvAlarmView.setOnClickListener(null);
    tvAlarmView = null;
    tvLevelOneView.setOnClickListener(null);
    tvLevelOneView = null;
    tvLevelTowView.setOnClickListener(null);
    tvLevelTowView = null;
    tvLevelThreeView.setOnClickListener(null);
    tvLevelThreeView = null;
    tvLevelForeView.setOnClickListener(null);
    tvLevelForeView = null;
    llHideDangerView.setOnClickListener(null);
    llHideDangerView = null;
    llHideDangerReportView.setOnClickListener(null);
    llHideDangerReportView = null;
    llTotalDataView.setOnClickListener(null);
    llTotalDataView = null;
    llAddCardsView.setOnClickListener(null);
    llAddCardsView = null;
    llTaskCountView.setOnClickListener(null);
    llTaskCountView = null;
    llTaskView.setOnClickListener(null);
    llTaskView = null;
    llWorkView.setOnClickListener(null);
    llWorkView = null;
    tvNormalView.setOnClickListener(null);
    tvNormalView = null;
    tvErrorView.setOnClickListener(null);
    tvErrorView = null;
    tvDisabledView.setOnClickListener(null);
    tvDisabledView = null;
    llTaskAddView.setOnClickListener(null);
    llTaskAddView = null;
    llExpView.setOnClickListener(null);
    llExpView = null;
    llSafeView.setOnClickListener(null);
    llSafeView = null;
    tvTypeOneView.setOnClickListener(null);
    tvTypeOneView = null;
    tvTypeTowView.setOnClickListener(null);
    tvTypeTowView = null;
    tvTypeThreeView.setOnClickListener(null);
    tvTypeThreeView = null;
    llReportView.setOnClickListener(null);
    llReportView = null;
    llEventView.setOnClickListener(null);
    llEventView = null;
    llCrmCheckView.setOnClickListener(null);
    llCrmCheckView = null;
    llLocalView.setOnClickListener(null);
    llLocalView = null;
    llScheduleView.setOnClickListener(null);
    llScheduleView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    llCustomerAddView.setOnClickListener(null);
    llCustomerAddView = null;
    llFileView.setOnClickListener(null);
    llFileView = null;
    llTaskNewsView.setOnClickListener(null);
    llTaskNewsView = null;
    llCaseView.setOnClickListener(null);
    llCaseView = null;
    llLawView.setOnClickListener(null);
    llLawView = null;
    llNewsView.setOnClickListener(null);
    llNewsView = null;
    llReformView.setOnClickListener(null);
    llReformView = null;
    llCheckMenView.setOnClickListener(null);
    llCheckMenView = null;
    llExportView.setOnClickListener(null);
    llExportView = null;
    // The listener-only views are handled here as well; since they have no fragment field, this is
    // the only place their listeners are removed.
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    llScanBtnView.setOnClickListener(null);
    llScanBtnView = null;
    ivSideView.setOnClickListener(null);
    ivSideView = null;

    // Base teardown runs last, after every reference specific to HomeFragment has been dropped.
    super.unbind();
  }
}
