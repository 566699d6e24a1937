/*
 * Read-only record of one inspection finding, with display getters that build a readable address
 * and a sensor type label through Tools helpers.
 */
package com.gardalor.wisdommanage.bean;

import com.gardalor.wisdommanage.MyApplication;
import com.gardalor.wisdommanage.utils.Tools;

public class TotalErrorBean {

    private String id;
    private String feedback;
    private String taskId = "";
    private String addrName;
    private String addrDetail;
    private int floor;
    private String checkDate;
    private String checkUser;
    private String path;
    private String depositName;
    private String type;
    private String rgbCode = "#ffffff";
    private String buildName = "";
    private String buildId = "";

    public String getId() {
        return id;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getAddrName() {
        return addrName;
    }

    public String getAddrDetail() {
        // When a building name is present, the building and the floor label from
        // Tools.getFloorName are appended. For example, detail "A", building "B" and floor 3 give
        // "A/B/" followed by that label. Otherwise the detail is returned alone.
        return buildName.length()>0? addrDetail+"/"+buildName+"/"+ Tools.getFloorName(floor):addrDetail;
    }

    public String getDepositName() {
        // The code "0" maps to a fixed label. Any other code is looked up through Tools with the
        // application context, and an empty lookup result falls back to the raw code.
        if(depositName.equals("0")){
            return "小小黑";
        }
        String name=Tools.getSensorTypeName(MyApplication.getInstance().getApplicationContext(),depositName);
        return name.length()>0?name:depositName;
    }

    public String getCheckUser() {
        return checkUser;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getPath() {
        return path;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public String getRgbCode() {
        return rgbCode;
    }

    public String getType() {
        return type;
    }
}
