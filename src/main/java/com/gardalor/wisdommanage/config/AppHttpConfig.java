package com.gardalor.wisdommanage.config;

import com.gardalor.wisdommanage.MyApplication;
import com.gardalor.wisdommanage.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;

/**
 * Describe: 服务器接口地址
 * Every URL field is base + its own name (e.g. base + "getCustomerList"); setBaseUrl rebuilds them
 * all when the login area changes the server. The fields are left non-final for that reason.
 */
public class AppHttpConfig {

    /**
     * Non-URL constants (login form values and root division ids); setBaseUrl skips final fields.
     */
    public static final String client_id = "app";
    public static final String client_secret = "app";
    public static final String grant_type = "password";
    public static final String scope = "server";
    public static final String xihu_division_id = "1";
    public static final String gongshu_division_id = "2";
    public static final String wuxing_division_id = "3";
    /**
     * Goods-type ids (comma list) that need no produce/expire dates; BindGoodsActivity matches
     * them against the type id and its parentIds.
     */
    public static final String goodsTypeNoDate = "9001";

    /**
     * Prefix fields: the app appends path segments to them (phone, sn, qr code, unit id...).
     */
    private static final List<String> PREFIXES = Arrays.asList("sendSms", "bindCustomCode", "getDeviceInfo",
            "getGoodsInfo", "scanTaskCustomer", "scanTaskDeviceInfo", "scanTaskGoodsInfo", "getUserCardList",
            "getDepositBuildings", "taskDeviceList");

    /**
     * Endpoints and web pages (HelpActivity/AboutActivity append "?id=" etc.); upload gets
     * "/" + screen name appended.
     */
    public static String AddCustomer, Http_url_qymLog, addCrmCard, addCustomerUnit, addScheduleList;
    public static String advancelist, alarmConfirm, alarmInfoList, alarmList, bindBuilding;
    public static String bindCustomCode, bindGoods, changeGoodsCode, checkCode, checkDetail;
    public static String checkErrorList, checkHelpUrl, checkHistoryList, customerChartsList, customerCheckList;
    public static String customerHistoryCheckList, dealAlarmList, dealDetail, dealDetailForDeal, dealHelpUrl;
    public static String delSchedule, depositDisabled, depositReformDetail, deviceAlarmGrade, deviceList;
    public static String deviceListForCompany, disableDetail, editScheduleList, errorDealList, exportCheckHistory;
    public static String getAlarmData, getAllBuildings, getAreaByCoordinate, getBuildingInfo, getCheckAreaReadList;
    public static String getCheckRuleInfo, getCheckRuleList, getCheckUnitList, getCheckUnitReadList, getCommandList;
    public static String getCompanyInfo, getCompanyList, getContactList, getCrmCheckErrorList, getCrmCheckRules;
    public static String getCrmQrCodeList, getCustomInfo, getCustomerIdCard, getCustomerInfo, getCustomerLicense;
    public static String getCustomerList, getCustomerTaskDetail, getCustomerTypePage, getDepositBuildings, getDeviceAttr;
    public static String getDeviceInfo, getDictList, getDivisionList, getErrorRecordDetail, getErrorRecordList;
    public static String getErrorRecordNoteList, getEventList, getGoodsInfo, getGoodsTypeList, getHideDangerPlantRecord;
    public static String getHideReviewNoteList, getHistoryDealList, getInfo, getLawDetail, getLawList;
    public static String getNewsInfo, getNewsList, getNewsPeopleList, getNewsPeopleUnitList, getNewsPeopleUserList;
    public static String getRectifyPushUnit, getRectifySourceUnit, getReformDetail, getRepeatCrm, getRoomAndPeople;
    public static String getSafeInfo, getSafeList, getSelectedTaskNewsUnitList, getStreetList, getTaskDivisionList;
    public static String getTaskIndexCount, getTaskIndexDetail, getTaskNewsInfo, getTaskNewsInfoNoPush, getTaskNewsList;
    public static String getTaskNewsReceiveList, getTaskNewsUnitList, getTaskPeopleList, getUnKnowCodeType, getUnitTypeList;
    public static String getUserCardList, getUserInfo, getUsersDeviceInfo, getWorkHistory, goodsChartsList;
    public static String goodsList, goodsTotalChartsList, hideDangerDetail, hideDangerReport, homeCustomList;
    public static String leaderList, logout, offlineHelp, opinionList, pushToken;
    public static String queryAppUsers, reSendHistoryList, readLawInfo, readTask, reformAdminList;
    public static String reformCrmList, reportLocation, resendTaskNews, revokeNews, saveBuildingInfo;
    public static String saveCheckRule, saveCrmCheck, saveCustomScan, saveCustomerIdCard, saveCustomerLicense;
    public static String saveDealInfo, saveErrorDealFinish, saveErrorDealReport, saveErrorRecord, saveEventReport;
    public static String saveHideDangerReview, saveNewsInfo, saveReform, saveReformDealFinish, saveReviewDealFinish;
    public static String saveSafeInfo, saveTask, saveTaskCheckRecord, saveTaskNewsInfo, saveTaskPeopleList;
    public static String scanTaskCustomer, scanTaskDeviceInfo, scanTaskGoodsInfo, scheduleBatch, scheduleList;
    public static String searchCompanyList, searchCustomerList, searchCustomerListByType, searchHideDangerList, sendEvent;
    public static String sendNews, sendSms, sendTaskNews, simpleHelp, startTask;
    public static String statistics, statistics2, statisticsAbnormal, statisticsCheckCountList, statisticsCheckDetail;
    public static String statisticsCustomerAttr, statisticsDeviceList, statisticsDeviceListCount, statisticsDivisionDeviceList, statisticsExecute;
    public static String statisticsExecuteCheck, statisticsExecuteCount, statisticsExecuteCrmType, statisticsExecuteDanger, statisticsExecuteResultCount;
    public static String statisticsList, statisticsTotalCompany, statisticsTotalCompanyStatus, statisticsTotalDeposit, statisticsTotalDevice;
    public static String statisticsTotalDeviceList, statisticsTotalDeviceListCount, suggestion, taskCustomerDeviceList, taskCustomerGoodsList;
    public static String taskDeviceList, taskGroupList, taskGroupUserList, taskList, taskOtherList;
    public static String token, unbindCrmQrCode, unitChartsList, unitCheckHelpUrl, unitCheckUsers;
    public static String unitCheckUsersTaskRead, unitReqUsersReadStatus, unitTotalChartsList, updateCustomerPepType, upload;

    /**
     * Used by the base classes and a few screens: unused-upload cleanup, video call, company
     * cards, event users and the camera list.
     */
    public static String delNoUseImage, getVideoUserSig, sendLiveVideoCallPlatform, getCompanyCardList,
            getEventUserList, getCameraList;

    static {
        // The first server of res/values/server.xml until Tools.setHttpServer picks the area's one.
        setBaseUrl(MyApplication.getInstance().getResources().getStringArray(R.array.server_urls)[0]);
    }

    /**
     * Rebuilds every URL field from the server base (which ends in "/").
     */
    public static void setBaseUrl(String base) {
        for (Field field : AppHttpConfig.class.getFields()) {
            if (Modifier.isFinal(field.getModifiers())) {
                continue;
            }
            try {
                field.set(null, base + field.getName() + (PREFIXES.contains(field.getName()) ? "/" : ""));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
