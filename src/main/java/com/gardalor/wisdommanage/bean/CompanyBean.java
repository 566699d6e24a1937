/*
 * Holds one member unit's display data and turns stored values into screen text: a numeric danger
 * level becomes a graded label, a metre distance becomes a "距离" string, and the address gains
 * building and floor when a building name is set. Only the coordinate and the last-item flag have
 * setters.
 */
package com.gardalor.wisdommanage.bean;

import com.gardalor.wisdommanage.utils.Tools;

/**
 * 成员单位bean
 */
public class CompanyBean {

    private String id;
    private String unitName;
    private String customerName = "";
    private String phone = "";
    private String addrDetail = "";
    private String addrName = "";
    private String divisionId = "";
    private String dangerLevel = "";
    private String rgbCode = "#ffffff";
    private int num;
    private boolean isLast = false;

    /**
     * buildName defaults to empty, so getAddrDetail falls back to the bare address until a
     * building name is set.
     */
    private String buildId = "";
    private String buildName = "";
    private int floor;
    private String coordinate = "";
    private float distance;
    private String flagColor = "#78b5ff";

    private String cellName;
    private String cellPersonName;
    private String cellTelPhone;

    public String getId() {
        return id;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getCustomerName() {
        return customerName;
    }


    public String getPhone() {
        return phone;
    }

    public String getCellName() {
        return cellName;
    }

    public String getCellPersonName() {
        return cellPersonName;
    }

    public String getCellTelPhone() {
        // Falls back to phone, which defaults to an empty string, when no cell phone was set.
        return cellTelPhone == null ? phone : cellTelPhone;
    }

    public String getAddrDetail() {
        // Example: addrDetail "A路1号" with buildName "1栋" gives "A路1号/1栋/" followed by
        // Tools.getFloorName(floor).
        return buildName.length() > 0 ? addrDetail + "/" + buildName + "/" + Tools.getFloorName(floor) : addrDetail;
    }

    public String getAddrDetailOnly() {
        return addrDetail;
    }

    public String getAddrName() {
        return addrName;
    }

    public String getFlagColor() {
        return flagColor;
    }

    public String getDivisionId() {
        return divisionId;
    }

    public String getDangerLevel() {
        switch (dangerLevel) {
            case "1":
                return "一级";
            case "2":
                return "二级";
            case "3":
                return "三级";
            case "4":
                return "四级";
        }
        // Codes other than "1" to "4", including the empty default, are returned as stored.
        return dangerLevel;
    }

    public String getRgbCode() {
        return rgbCode;
    }

    public int getNum() {
        return num;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public String getDistance() {
        // Zero or negative, including the unset default, yields "". Example: 1500 gives "距离1.5km",
        // while exactly 1000 stays in metres as "距离1000.0m".
        if (distance <= 0f) return "";
        return String.format("距离%.1f%s",
                (distance > 1000 ? distance / 1000 : distance),
                (distance > 1000 ? "km" : "m"));
    }
}
