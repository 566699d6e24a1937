/*
 * Holds one person's certificate record with unit, identity, contact and certificate details,
 * exposed through read-only getters. Every String field starts as an empty string, so getters
 * return "" rather than null when a value was never assigned. Only the certificate date is
 * reshaped.
 */
package com.gardalor.wisdommanage.bean;

/**
 * 证件列表
 */

public class CompanyUserCardBean {

    private String id = "";
    private String certificateNum = "";
    private String unitId = "";
    private String unitName = "";
    private String userId = "";
    private String userName = "";
    private String sex = "";
    private String cardNo = "";
    private String eduDegree = "";
    private String post = "";
    /**
     * A primitive double, so an unset score reads as 0.0.
     */
    private double score;
    private String regionName = "";
    private String address = "";
    private String mobile = "";
    private String certificateDate = "";
    private String certificateExpireDate = "";
    private String certificateStatus = "";

    public String getId() {
        return id;
    }

    public String getCertificateNum() {
        return certificateNum;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getSex() {
        return sex;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getEduDegree() {
        return eduDegree;
    }

    public String getPost() {
        return post;
    }

    public double getScore() {
        return score;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCertificateDate() {
        // Longer values keep only their leading 10 characters, the yyyy-MM-dd part of a date-time
        // string; the expiry date below is returned untrimmed.
        return certificateDate.length() > 10 ? certificateDate.substring(0, 10) : certificateDate;
    }

    public String getCertificateExpireDate() {
        return certificateExpireDate;
    }

    public String getCertificateStatus() {
        return certificateStatus;
    }
}
