/*
 * User profile holding a nested unit and a nested division. Getters fall back from one to the
 * other when a value is missing, and getCompany chooses which name to show based on an app setting
 * read through Tools.
 */
package com.gardalor.wisdommanage.bean;

import com.gardalor.wisdommanage.MyApplication;
import com.gardalor.wisdommanage.utils.Tools;

public class UserInfo {

    String id="";
    String name="";
    String sex="";
    String mobile="";
    String addrName="";
    String addrDetail="";
    String identityType="";
    String modelStrategy="";
    String identification="";
    int status=1;
    Unit unit=new Unit();
    String divisionId;
    Division division=new Division();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCompany() {
        // For a company user, the unit name wins when it is non-null and non-empty; otherwise the
        // division name is used, or an empty string if that is null. For other users, the division
        // name wins when non-null; otherwise the unit name is used. In both cases the
        // identification follows in parentheses, so an empty unit name and a null division name
        // give "(" + identification + ")".
        if(Tools.getAppUserIsCompany(MyApplication.getInstance().getApplicationContext()))
            return (unit.getUnitName()!=null&&!unit.getUnitName().isEmpty()?unit.getUnitName():getDivisionName())+"("+identification+")";
        return (division.getName()==null?unit.getUnitName():division.getName())+"("+identification+")";
    }

    public String getAddrName() {
        return addrName;
    }

    public void setAddrName(String addrName) {
        this.addrName = addrName;
    }

    public String getAddrDetail() {
        return addrDetail;
    }

    public void setAddrDetail(String addrDetail) {
        this.addrDetail = addrDetail;
    }

    public String getIdentityType() {
        return identityType;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }



    public String getUnitId() {
        return unit.getId();
    }

    public String getUnitName() {
        return unit.getUnitName();
    }

    public String getDivisionId() {
        // The top-level divisionId has no initializer, so while it stays null the nested
        // division's id is used instead, which is empty by default.
        return divisionId==null?division.getId():divisionId;
    }

    public String getDivisionName() {
        return division.getName()==null?"":division.getName();
    }

    class Division {
        private String id="";
        /**
         * Has no initializer, so name may be null; getDivisionName and getCompany both test for
         * that.
         */
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Both fields start empty, so the unit getters return empty strings unless other values are
     * assigned.
     */
    class Unit {
        private String id="";
        private String unitName="";

        public String getId() {
            return id;
        }

        public String getUnitName() {
            return unitName;
        }
    }

    public int getStatus() {
        return status;
    }

    public String getModelStrategy() {
        return modelStrategy;
    }
}
