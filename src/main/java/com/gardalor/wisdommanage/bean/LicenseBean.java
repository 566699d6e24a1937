/*
 * Stores the fields read from a business licence: legal person, licence number, credit code,
 * company name, address, operating date and uploaded image path. The text fields default to 无, so
 * an unset field reads back as 无, while the image path defaults to "". Accessor names differ from
 * the fields: getName reads legalPerson, getNum reads licenseNo, getCode reads creditCode,
 * getCompany reads name, getDate reads operateDate, and getUploadUrl reads imagePath.
 */
package com.gardalor.wisdommanage.bean;

public class LicenseBean {
    private String id="",  legalPerson="无",  licenseNo="无", creditCode="无", name="无",  address="无", operateDate="无", imagePath="";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return legalPerson;
    }

    public void setName(String name) {
        this.legalPerson = name;
    }

    public String getNum() {
        return licenseNo;
    }

    public void setNum(String num) {
        this.licenseNo = num;
    }

    public String getCode() {
        return creditCode;
    }

    public void setCode(String code) {
        this.creditCode = code;
    }

    public String getCompany() {
        return name;
    }

    public void setCompany(String company) {
        this.name = company;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDate() {
        return operateDate;
    }

    public void setDate(String date) {
        this.operateDate = date;
    }

    public String getUploadUrl() {
        return imagePath;
    }

    public void setUploadUrl(String uploadUrl) {
        this.imagePath = uploadUrl;
    }
}
