/*
 * Holds one inspection record and turns its raw codes into display text. Status, earlier status,
 * identity type and danger level codes map to labels, and the sensor type code is resolved through
 * Tools. The address is assembled from whichever location parts are filled, and comma-separated
 * image paths become full URLs under AppConfig.pictureUrl. Several accessors read fields other
 * than their names suggest, such as getCreateDate reading checkDate and getDeviceSn reading
 * serialNo. Some getters fall back to a second field when the first is null.
 */
package com.gardalor.wisdommanage.bean;

import com.gardalor.wisdommanage.MyApplication;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.ArrayList;

/**
 * 巡检记录
 */

public class CheckBean {

    String id;
    String type="";
    String sourceType="";
    String createBy;
    String checkDate="";
    String updateDate="";
    String customerId="";
    String userName="";
    String leaderName="";
    /**
     * 1 and 2 are the only codes getStatusStr labels; any other value gives an empty string.
     */
    int status;
    String serialNo="";
    String crmName;
    String crmId="";
    /**
     * When non-null it takes precedence over content in getContent, and setContent writes here.
     */
    String feedback;                    //巡检反馈
    /**
     * Source for getImgPathUrlList. getImagePath and setImagePath work on path, not on this field.
     */
    String imagePath="";
    String connType="2";
    String path="";
    String videoPath="";
    int identityType;
    private String typeName="";
    /**
     * Rendered through Tools.getFloorName in getAddress, and only when buildName is non-empty.
     */
    private int floor;
    private String address="";

    private String buildId="";
    private String buildName="";
    private String addrName="";
    private String addrDetail="";

    private String coordinate="";
    /**
     * Appended last by getAddress, or used alone with a prefix when neither addrName nor buildName
     * is set.
     */
    private String location="";

    String taskId="";
    String dangerId;
    private String depositName;
    String content;
    int isDeal;
    /**
     * Boxed, so it may be null. getBeforeStatusStr unboxes it in a switch and needs a non-null
     * value, while getBeforeStatus returns it as is.
     */
    Integer beforeStatus;
    private String rgbCode="#ffffff";
    private String dangerLevel="";
    private String errorRules="";
    String taskDetailId="";
    String customerName="";
    String identification="";

    public int getIdentityType(){
        return identityType;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getDangerId() {
        return dangerId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTaskDetailId() {
        return taskDetailId;
    }

    public void setTaskDetailId(String taskDetailId) {
        this.taskDetailId = taskDetailId;
    }

    /**
     * Falls back to the sensor type label when no deposit name was set.
     */
    public String getDepositName() {
        return depositName!=null?depositName:getSensorType();
    }


    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateDate() {
        return checkDate;
    }

    public void setCreateDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * Identity codes 3 to 6 map to role labels in parentheses; any other code gives an empty
     * string.
     */
    public String getIdentityTypeStr() {

        switch (identityType){
            case 3:
                return "(网格员)";
            case 4:
                return "(区域管理员)";
            case 5:
                return "(值班人员)";
            case 6:
                return "(企业用户)";
            default:
                return "";
        }
    }

    public String getIdentification() {
        return identification;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }


    public String getDeviceType(){
        return type;
    }
    public String getSourceType(){
        return sourceType;
    }

    public void setDeviceType(String type) {
        this.type = type;
    }

    public String getStatusStr() {
        switch(status){
            case 1:
                return "正常";
            case 2:
                return "异常";
            default:
                return "";
        }
    }
    public String getBeforeStatusStr() {
        switch(beforeStatus){
            case 1:
                return "正常";
            case 2:
                return "异常";
            default:
                return "";
        }
    }
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDeviceSn() {
        return serialNo;
    }

    public void setDeviceSn(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
    String targetId="";

    /**
     * Because setContent writes feedback, a value set there hides content unless null is passed.
     */
    public String getContent() {
        return feedback!=null?feedback:content;
    }

    public void setContent(String content) {
        this.feedback = content;
    }

    public String getConnType() {
        return connType;
    }

    public void setConnType(String connType) {
        this.connType = connType;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCrmId() {
        return crmId;
    }
    public String getCrmName() {
        return crmName!=null?crmName:"公共区域";
    }

    /**
     * A String switch requires typeName to be non-null. Code "0" has a fixed label, and any other
     * code whose lookup returns an empty name is shown as the raw code.
     */
    public String getSensorType() {
        String name = typeName;
        switch (name) {
            case "0":
                return "小小黑";
            default:
                name = Tools.getSensorTypeName(MyApplication.getInstance().getApplicationContext(), name);
                return name.length()>0 ? name : typeName;
        }
    }

    public String getSensorTypeNum() {
        return typeName;
    }
    public void setSensorType(String typeName) {
        this.typeName = typeName;
    }


    /**
     * Parts are chosen by priority. With addrName "A", addrDetail "B", buildName "C" and location
     * "D", the result is "A/B/C/" plus the floor name and "/D". With only buildName it is "C/"
     * plus the floor name, and with only location it is 所在位置：D. With none of these the plain
     * address field is returned. addrDetail is appended even when empty.
     */
    public String getAddress() {
        String location = address;
        if(addrName.length()>0){
            location = addrName + "/" + addrDetail;
            if(buildName.length()>0){
                location += "/" + buildName + "/" + Tools.getFloorName(floor);
            }
            if(this.location.length()>0){
                location += "/" + this.location;
            }
        }else if(buildName.length()>0){
            location = buildName + "/" + Tools.getFloorName(floor);
            if(this.location.length()>0){
                location += "/" + this.location;
            }
        }else if(this.location.length()>0){
            location = "所在位置："+this.location;
        }
        return location;
    }
    public void setAddress(String location) {
        // Stores the fallback that getAddress returns only when addrName, buildName and location
        // are all empty.
        this.address = location;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public int getIsDeal() {
        return isDeal;
    }

    public void setIsDeal(int isDeal) {
        this.isDeal = isDeal;
    }

    public String getErrorRules() {
        return errorRules;
    }
    /**
     * 图片
     */
    public ArrayList<String> getImgUrlList() {
        // Builds a new list on each call. path is split on commas, pieces Tools.isStringEmpty
        // rejects are dropped, and each remaining one is prefixed with AppConfig.pictureUrl, so
        // "a.jpg,,b.jpg" gives two URLs. An empty path gives an empty list.
        ArrayList<String> list = new ArrayList<>();

        if (Tools.isStringEmpty(path)) {
            return list;
        }
        String[] split = path.split(",");
        String localUrl = AppConfig.pictureUrl;
        for (String aSplit : split) {
            if (!Tools.isStringEmpty(aSplit)) {
                list.add(localUrl + aSplit);
            }
        }
        return list;
    }
    /**
     * 图片
     */
    public ArrayList<String> getImgPathUrlList() {
        // Same expansion as getImgUrlList but over imagePath, which setImagePath does not change.
        ArrayList<String> list = new ArrayList<>();
        if (Tools.isStringEmpty(imagePath)) {
            return list;
        }
        String[] split = imagePath.split(",");
        String localUrl = AppConfig.pictureUrl;
        for (String aSplit : split) {
            if (!Tools.isStringEmpty(aSplit)) {
                list.add(localUrl + aSplit);
            }
        }
        return list;
    }
    /**
     * Returns path, the source of getImgUrlList, and setImagePath below writes the same field.
     */
    public String getImagePath() {
        return path;
    }
    public void setImagePath(String coordinate) {
        this.path = coordinate;
    }

    public String getVideoPath() {
        return videoPath;
    }
    public void setVideoPath(String coordinate) {
        this.videoPath = coordinate;
    }


    public String getRgbCode() {
        return rgbCode;
    }

    /**
     * Codes "1" to "4" become level labels, so "3" maps to level 2 and returns 三级. Any other code,
     * such as "5", is returned unchanged. The string switch needs dangerLevel to be non-null.
     */
    public String getDangerLevel() {
        int level = -1;
        switch(dangerLevel){
            case "1":
                level = 0;
                break;
            case "2":
                level = 1;
                break;
            case "3":
                level = 2;
                break;
            case "4":
                level = 3;
                break;
        }
        switch(level){
            case 0:
                return "一级";
            case 1:
                return "二级";
            case 2:
                return "三级";
            case 3:
                return "四级";
            default:
                return dangerLevel;
        }
    }

    public Integer getBeforeStatus() {
        return beforeStatus;
    }
    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }
}
