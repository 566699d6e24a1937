/*
 * Carries one customer unit's profile, device counts, danger level and location for display.
 * Several getters combine two fields: the binding count falls back to qrcodeNum, the phone to the
 * plain phone field, the customer type to peopleType, and both addresses gain building and floor
 * when a building name is set. setCustomerId, setName and setPhone write fields with other names
 * (id, customerName, customerPhone). Equality compares only the customer id.
 */
package com.gardalor.wisdommanage.bean;

import com.gardalor.wisdommanage.utils.Tools;

/**
 * 单位
 */
public class CustomerBean {

    private String id = "";
    private String unitId = "";
    private String customerName = "";
    private String customerPhone = "";
    private String phone = "";
    private String customerAddress = "";
    private String legalPerson;
    private String legalPersonPhone;
    private String securityUser;
    private String divisionId = "";
    private String addrName = "";
    private String addrDetail = "";
    private String attrIds = "";
    private String attrNames = "";
    /**
     * isBind and qrcodeNum both default to 0; getIsBind reads them together.
     */
    private int isBind = 0;
    private int qrcodeNum = 0;
    /**
     * Device counts are kept as strings and stay null until their setters are called.
     */
    private String alarmNum;
    private String onlineNum;
    private String offlineNum;
    private String dangerLevel = "";
    private String dangerLevelName = "";
    private String peopleType;
    private String customerTypes;
    private String status;
    /**
     * rgbCode and flagColor keep these colour defaults, as the class offers no setter for either.
     */
    private String rgbCode = "#ffffff";

    private String buildId = "";
    private String buildName = "";
    private int floor;
    private String coordinate = "";
    private float distance;
    private String flagColor = "#78b5ff";

    public int getIsBind() {
        // A non-zero isBind wins; when isBind is 0, qrcodeNum is returned, e.g. isBind 0 and
        // qrcodeNum 3 give 3.
        return isBind == 0 ? qrcodeNum : isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public String getCustomerId() {
        return id;
    }

    public void setCustomerId(String customerId) {
        this.id = customerId;
    }

    public String getName() {
        return customerName;
    }

    public void setName(String name) {
        this.customerName = name;
    }

    public String getPhone() {
        // customerPhone defaults to empty, so phone is returned until setPhone stores a non-empty
        // value; setPhone("") switches the getter back to phone.
        return customerPhone.length() == 0 ? phone : customerPhone;
    }

    public void setPhone(String phone) {
        this.customerPhone = phone;
    }

    public String getStatus() {
        // A null status, the default, reads as "异常".
        return status == null ? "异常" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object obj) {
        // 判空(基本)
        if (obj == null) {
            return false;
        }
        // 判类型(基本)
        if (!(obj instanceof CustomerBean)) return false;

        CustomerBean theObj = (CustomerBean) obj;
        // 判属性值相等(业务)
        if (theObj.getCustomerId() == null) return false;
        // Only the id decides equality, so two beans with the same id but different names or
        // addresses are equal; an argument whose id is null is never equal.
        return this.getCustomerId().equals(theObj.getCustomerId());
    }

    public String getUnitId() {
        return unitId;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public String getLegalPersonPhone() {
        return legalPersonPhone;
    }

    public String getSecurityUser() {
        return securityUser;
    }

    public String getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(String divisionId) {
        this.divisionId = divisionId;
    }

    public String getAddrName() {
        return addrName;
    }

    public void setAddrName(String addrName) {
        this.addrName = addrName;
    }

    public String getAddrDetail() {
        // Same rule as getCustomerAddress: the "/" building "/" floor suffix is appended only when
        // buildName is non-empty.
        return buildName.length() > 0 ? addrDetail + "/" + buildName + "/" + Tools.getFloorName(floor) : addrDetail;
    }

    public void setAddrDetail(String addrDetail) {
        this.addrDetail = addrDetail;
    }

    public String getAttrIds() {
        return attrIds;
    }

    public void setAttrIds(String attrIds) {
        this.attrIds = attrIds;
    }

    public String getAttrNames() {
        return attrNames;
    }

    public void setAttrNames(String attrNames) {
        this.attrNames = attrNames;
    }

    public String getCustomerAddress() {
        return buildName.length() > 0 ? customerAddress + "/" + buildName + "/" + Tools.getFloorName(floor) : customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public String getAlarmNum() {
        return alarmNum;
    }

    public void setAlarmNum(String alarmNum) {
        this.alarmNum = alarmNum;
    }

    public String getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(String onlineNum) {
        this.onlineNum = onlineNum;
    }

    public String getOfflineNum() {
        return offlineNum;
    }

    public void setOfflineNum(String offlineNum) {
        this.offlineNum = offlineNum;
    }

    public String getCustomerTypes() {
        // A null customerTypes, the default, falls back to peopleType, which may also be null.
        return customerTypes == null ? peopleType : customerTypes;
    }

    public void setCustomerTypes(String customerTypes) {
        this.customerTypes = customerTypes;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public String getFlagColor() {
        return flagColor;
    }

    public String getRgbCode() {
        return rgbCode;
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
        return dangerLevel;
    }

    public String getDangerLevelName() {
        // Maps codes like getDangerLevel, but any other code returns the separate dangerLevelName
        // field instead of the raw code; with the defaults both are empty.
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
        return dangerLevelName;
    }

    public String getDistance() {
        // Non-positive distance gives ""; above 1000 it is divided by 1000 and shown in km with
        // one decimal, e.g. 2500 gives "距离2.5km", otherwise metres such as "距离800.0m".
        if (distance <= 0f) return "";
        return String.format("距离%.1f%s",
                (distance > 1000 ? distance / 1000 : distance),
                (distance > 1000 ? "km" : "m"));
    }
}
