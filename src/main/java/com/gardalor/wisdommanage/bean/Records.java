package com.gardalor.wisdommanage.bean;

/**
 * 告警处理记录，也用作告警原因模板（reasonType, reasonLabel, alarmType, dealTemplet）.
 * The record part is the same as ErrorRecords (createBy, createDate, message, picture, video).
 * Two templates are equal when reasonType and alarmType match, whatever their text.
 */
public class Records extends ErrorRecords {

    private int alarmType;//1：真实警情，2：预警
    private String reasonType = "";
    private String reasonLabel = "";
    private String dealTemplet = "";//处理描述模板
    private String sensorType = "";
    private transient boolean select;//只在界面上勾选，不随模板保存

    public int getAlarmType() {
        return alarmType;
    }

    public String getReasonType() {
        return reasonType;
    }

    public String getReasonLabel() {
        return reasonLabel;
    }

    public String getDealTemplet() {
        return dealTemplet;
    }

    public void setDealTemplet(String dealTemplet) {
        this.dealTemplet = dealTemplet;
    }

    public String getSensorType() {
        return sensorType;
    }

    public void setSensorType(String sensorType) {
        this.sensorType = sensorType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Records)) {
            return false;
        }
        Records r = (Records) o;
        return alarmType == r.alarmType && reasonType.equals(r.reasonType);
    }

    @Override
    public int hashCode() {
        return reasonType.hashCode() * 31 + alarmType;
    }
}
