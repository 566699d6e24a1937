/*
 * One read-only row of work statistics: finished tasks, checked devices, handled abnormalities,
 * handled alarms and the time text the row covers. The counters start at 0, and the time starts as
 * an empty string.
 */
package com.gardalor.wisdommanage.bean;

/**
 * 工作记录的一行统计；列表的最后一项是合计
 */
public class WorkHistoryData {

    private int finishTaskNum;
    private int checkDeviceNum;
    private int dealAbnormalNum;
    private int dealAlarmNum;
    private String happenTime = "";

    public int getFinishTaskNum() {
        return finishTaskNum;
    }

    public int getCheckDeviceNum() {
        return checkDeviceNum;
    }

    public int getDealAbnormalNum() {
        return dealAbnormalNum;
    }

    public int getDealAlarmNum() {
        return dealAlarmNum;
    }

    public String getHappenTime() {
        return happenTime;
    }
}
