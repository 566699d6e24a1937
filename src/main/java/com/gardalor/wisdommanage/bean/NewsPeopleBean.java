/*
 * Represents one notice recipient with contact details, address, street and community divisions,
 * danger level, read state and a selection flag. Getters compose display text. The address joins
 * the address name and detail, and adds building and floor when a building is set. getJDSQ joins
 * the two division names. Read status 2 means read. equals compares ids only, so list operations
 * such as contains or remove match any bean with the same id.
 */
package com.gardalor.wisdommanage.bean;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.utils.Tools;

public class NewsPeopleBean {
    String id="",name="",unitName="",identification="",mobile="",cellPersonName="",cellTelPhone="",
            addrName="",addrDetail="",rgbCode="#ffffff";
    /**
     * Both divisions start as empty Name objects, so getJDSQ has objects to read. If nothing else
     * is assigned, it returns "/".
     */
    Name jdDivision=new Name(),sqDivision=new Name();
    int readStatus,dangerLevel;
    private int readNum,total,floor;
    private String buildId="";
    private String buildName="";
    boolean selected;//是否选中的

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

    public String getIdentification() {
        return identification;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getLevel() {
        // Levels 1 to 4 map to the labels for level one to four; other values, including the
        // default 0, give "".
        switch (dangerLevel){
            case 1:
                return "一级";
            case 2:
                return "二级";
            case 3:
                return "三级";
            case 4:
                return "四级";
        }
        return "";
    }

    public String getRgbCode() {
        return rgbCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCellPersonName() {
        // Builds the label prefix, the principal contact's name, a hyphen, then the phone.
        return "主要负责人："+ cellPersonName+"-"+cellTelPhone;
    }

    public String getCellTelPhone() {
        return cellTelPhone;
    }


    public String getAddress() {
        // Without a building name the result is just name/detail. With one, the building and
        // Tools.getFloorName(floor) are appended, giving name/detail/building/floor label.
        String address=addrName +"/"+ addrDetail;
        if (buildName.length()>0){
            address+="/"+buildName+"/"+Tools.getFloorName(floor);
        }
        return address;
    }

    public String getJDSQ() {
        return jdDivision.getName()+"/"+sqDivision.getName();
    }

    /**
     * 已读未读状态
     * @return
     */
    public String getReadstatus() {
        return readStatus==2?"已读":"未读";
    }

    /**
     * 已读未读状态颜色
     * @return
     */
    public int getReadstatusColor() {
        return readStatus==2?R.color.tv_9:R.color.blue;
    }

    /**
     * 已读多少
     * @return
     */
    public String getReadStatusNum() {
        return "已读："+readNum+"/"+total;
    }

    public boolean isSelect() {
        return selected;
    }

    public void setSelect(boolean select) {
        selected = select;
    }

    @Override
    public boolean equals(Object o) {

        // Returns false for null and for objects of other types. Otherwise equality rests on the
        // id strings alone.
        if (o==null){
            return false;
        }
        if (o instanceof NewsPeopleBean){
            return ((NewsPeopleBean) o).getId().equals(getId());
        }
        return false;
    }

    class Name{
        String name="";

        public String getName() {
            return name;
        }
    }
}
