/*
 * Read-only holder of a task batch's names, ids, colour code and creator details; the fields start
 * as empty strings (rgbCode as #ffffff), and the class has no setters.
 */
package com.gardalor.wisdommanage.bean;

public class TaskGroupBean {

    private String batchName = "", batchId = "", divisionName = "", divisionId = "", rainbowId = "", rgbCode = "#ffffff";
    private String createUser = "", createDate = "";

    public String getBatchId() {
        return batchId;
    }

    public String getBatchName() {
        return batchName;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public String getDivisionId() {
        return divisionId;
    }

    /**
     * The getter is spelled RainBowId, while the field is rainbowId.
     */
    public String getRainBowId() {
        return rainbowId;
    }

    public String getRgbCode() {
        return rgbCode;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getCreateDate() {
        return createDate;
    }
}
