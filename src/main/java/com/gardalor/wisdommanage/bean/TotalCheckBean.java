/*
 * Holds one inspection record and builds its display text and Android colour resource ids from
 * stored codes. getAddrName joins the address parts with slashes, and getDepositName resolves the
 * type name through Tools. The status and deal getters map small integer codes to labels and
 * colours, giving an empty label and white for any code they do not list.
 */
package com.gardalor.wisdommanage.bean;

import com.gardalor.wisdommanage.MyApplication;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.utils.Tools;

public class TotalCheckBean {

    private String id = "", taskId = "";
    private String addrName = "", addrDetail = "",location = "";
    private String taskName = "", depositType = "", type = "", depositName = "";
    private int status, isDeal;
    /**
     * beforeStatus is a boxed Integer with no initializer, so it stays null until filled.
     * getBeforeStatusStr and getBeforeStatusColor unbox it in their switch and throw
     * NullPointerException on null.
     */
    private Integer beforeStatus;
    private String checkDate;
    private String feedback;
    private String path;
    private String checkMan;
    private String rgbCode = "#ffffff";
    private String buildId = "", buildName = "";
    private int floor;

    public String getId() {
        return id;
    }
    public String getTaskId() {
        return taskId;
    }
    /**
     * Appends /addrDetail only when it is non-empty, then /buildName/floor name only when
     * buildName is non-empty. For example, addrName "A", addrDetail "D" and buildName "B" give
     * "A/D/B/" followed by Tools.getFloorName(floor).
     */
    public String getAddrName() {
        String str = addrName;
        if (addrDetail.length()>0){
            str = str + "/" + addrDetail;
        }
        if (buildName.length()>0){
            str = str + "/" +buildName+ "/" +Tools.getFloorName(floor);
        }
        return str;
    }
    public String getLocation() {
        return location;
    }
    public String getTaskName() {
        return taskName;
    }
    public String getDepositType() {
        return depositType;
    }
    public String getType() {
        return type;
    }
    public int getStatus() {
        return status;
    }
    public Integer getBeforeStatus() {
        return beforeStatus;
    }
    public String getCheckDate() {
        return checkDate;
    }
    public String getFeedback() {
        return feedback;
    }
    public String getPath() {
        return path;
    }
    public String getCheckMan() {
        return checkMan;
    }
    public String getRgbCode() {
        return rgbCode;
    }


    /**
     * A depositName of "0" maps to a fixed label; other values go through Tools.getSensorTypeName
     * and fall back to depositName itself when that returns an empty string.
     */
    public String getDepositName() {

        switch (depositName){
            case  "0":
                return "小小黑";
            default:
                String name = Tools.getSensorTypeName(MyApplication.getInstance().getApplicationContext(),depositName);
                return name.length()>0?name:depositName;
        }
    }

    /**
     * Codes 0, 1 and 2 map to the not checked, normal and abnormal labels; any other status gives
     * an empty string.
     */
    public String getStatusStr() {
        String str = "";
        switch (status){
            case 0:
                str = "未检查";
                break;
            case 1:
                str = "正常";
                break;
            case 2:
                str = "异常";
                break;
        }
        return str;
    }

    public String getBeforeStatusStr() {
        String str = "";
        switch (beforeStatus){
            case 0:
                str = "未检查";
                break;
            case 1:
                str = "正常";
                break;
            case 2:
                str = "异常";
                break;
        }
        return str;
    }

    /**
     * Uses the same 0, 1 and 2 codes as getStatusStr; an unknown code keeps R.color.white.
     */
    public int getStatusColor() {
        int color = R.color.white;
        switch (status){
            case 0:
                color = R.color.tv_8;
                break;
            case 1:
                color = R.color.blue;
                break;
            case 2:
                color = R.color.red;
                break;
        }
        return color;
    }

    public int getBeforeStatusColor() {
        int color = R.color.white;
        switch (beforeStatus){
            case 0:
                color = R.color.tv_8;
                break;
            case 1:
                color = R.color.blue;
                break;
            case 2:
                color = R.color.red;
                break;
        }
        return color;
    }

    public int getIsDeal() {
        return isDeal;
    }

    /**
     * 1 maps to no and 2 maps to yes; the default 0 and any other value give an empty string here
     * and R.color.white in getIsDealColor.
     */
    public String getIsDealStr() {
        String str = "";
        switch (isDeal){
            case 1:
                str ="否";
                break;
            case 2:
                str = "是";
                break;
        }
        return str;
    }

    public int getIsDealColor() {
        int color = R.color.white;
        switch (isDeal){
            case 1:
                color = R.color.red;
                break;
            case 2:
                color = R.color.blue;
                break;
        }
        return color;
    }
}
