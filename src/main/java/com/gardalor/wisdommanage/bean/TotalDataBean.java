/*
 * Read-only holder of per-division counts: tasks split by state (waiting, in progress, finished,
 * overdue), normal and abnormal counts, and a generic attribute name with its count. Every field
 * is exposed only through a getter, and the class has no setters.
 */
package com.gardalor.wisdommanage.bean;

public class TotalDataBean {

    private String divisionId;
    /**
     * Starts empty rather than null, so callers get an empty string for parent ids when no other
     * value is assigned.
     */
    private String parentIds = "";
    private String divisionName;
    private int normalNum;
    private int waitNum;
    private int doingNum;
    private int finishNum;
    private int outTimeNum;
    private String attrName;
    private int num;
    private int abnormalNum;

    public String getAttrName() {
        return attrName;
    }

    public int getNum() {
        return num;
    }

    public String getDivisionId() {
        return divisionId;
    }

    public String getParentIds() {
        return parentIds;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public int getNormalNum() {
        return normalNum;
    }

    public int getAbnormalNum() {
        return abnormalNum;
    }

    public int getWaitNum() {
        return waitNum;
    }

    public int getDoingNum() {
        return doingNum;
    }

    public int getFinishNum() {
        return finishNum;
    }

    public int getOutTimeNum() {
        return outTimeNum;
    }
}
