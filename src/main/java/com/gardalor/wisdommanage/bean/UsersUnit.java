/*
 * Read-only summary of one unit within a division: its counts (num, doneNum, total), a display
 * color and its address parts.
 */
package com.gardalor.wisdommanage.bean;

public class UsersUnit {
    private String divisionName="";
    private String divisionId="";
    private String unitName="";
    private String unitId="";
    private int num=0;
    private int doneNum=0;
    private int total=0;
    private String rgbCode="#ffffff";
    private String addrName="";
    private String addrDetail="";

    public String getDivisionName() {
        return divisionName;
    }

    public String getDivisionId() {
        return divisionId;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public int getNum() {
        return num;
    }

    public int getDoneNum() {
        return doneNum;
    }

    public int getTotal() {
        return total;
    }

    public String getRgbCode() {
        return rgbCode;
    }

    public String getAddress() {
        // Joins the two address parts with a slash; if both are left empty, the result is just
        // "/".
        return addrName+"/"+addrDetail;
    }
}
