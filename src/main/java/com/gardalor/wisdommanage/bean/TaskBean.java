package com.gardalor.wisdommanage.bean;

/**
 * 检查任务. Shaped like TaskNewsBean (JSON keys id, title, userName, divisionId, divisionName,
 * startDate, endDate, total, isRead, rgbCode), plus the finished count and the owner's id.
 */
public class TaskBean extends TaskNewsBean {

    private int finishNum;
    private String userId = "";

    public int getFinishNum() {
        return finishNum;
    }

    public String getUserId() {
        return userId;
    }
}
