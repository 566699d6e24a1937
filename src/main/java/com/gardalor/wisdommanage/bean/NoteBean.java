/*
 * Represents one sensor alarm with its type, alarm time, handling status, install location and a
 * list of check records. Handling details are all read from the first check record: end date,
 * handler, video, content, image path and image URLs. Each returns "" or an empty list when that
 * list is empty. The type name falls back to a lookup by sensor type code through the application
 * context. getTip builds an alarm sentence from the time, type and location.
 */
package com.gardalor.wisdommanage.bean;

import com.gardalor.wisdommanage.MyApplication;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class NoteBean {

    /**
     * sensorType defaults to "1", so a bean with neither typeName nor a sensor code still passes
     * code 1 to the type-name lookup.
     */
    private String sensorType="1",alarmDate,dealStatus,location;
    private String checkId,typeName;
    private List<Records> checkRecordList=new ArrayList<>();
    private String imagePath;

    public List<Records> getCheckRecordList() {
        return checkRecordList;
    }

    public String getCheckId() {
        return checkId;
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }

    public String getTypeName() {
        // An explicitly set typeName wins; only when it is null is the name derived from
        // sensorType.
        if (typeName!=null){
            return typeName;
        }
        return Tools.getSensorTypeName(MyApplication.getInstance().getApplicationContext(),sensorType);
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(String dealStatus) {
        this.dealStatus = dealStatus;
    }

    public String getAlarmDate() {
        return alarmDate;
    }

    public void setAlarmDate(String alarmDate) {
        this.alarmDate = alarmDate;
    }

    public String getCheckEndDate() {
        if (checkRecordList.size()>0){
            return checkRecordList.get(0).getCreateDate();
        }
        return "";
    }
    public String getUserName() {
        if (checkRecordList.size()>0){
            return checkRecordList.get(0).getUserName();
        }
        return "";
    }
    public String getVideoPath() {
        if (checkRecordList.size()>0){
            return checkRecordList.get(0).getVideoPath();
        }
        return "";
    }

    public String getContent() {
        if (checkRecordList.size()>0){
            return checkRecordList.get(0).getContent();
        }
        return "";
    }
    public String getImagePath() {
        if (checkRecordList.size()>0){
            return checkRecordList.get(0).getImagePath();
        }
        return "";
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * 第一条处理记录的图片地址列表
     * @return
     */
    public ArrayList<String> getImgUrlList() {
        ArrayList<String> imgUrlList = new ArrayList<>();
        // Returns the first record's own list rather than the empty one built above.
        if (checkRecordList.size()>0){
            return  checkRecordList.get(0).getImgUrlList();
        }
        return imgUrlList;
    }

    public String getTime(){
        // Gives the same value as getCheckEndDate.
        return getCheckEndDate();
    }

    public String getTip(){
        // An alarm date T and type X give 在T《X》发生告警. A location that Tools.isStringEmpty accepts
        // appends ，安装位置-> and the location.
        String tip="在"+getAlarmDate()+"《"+getTypeName()+"》发生告警";
        if (!Tools.isStringEmpty(getLocation())){
            tip+="，安装位置->"+getLocation();
        }
        return tip;
    }

}
