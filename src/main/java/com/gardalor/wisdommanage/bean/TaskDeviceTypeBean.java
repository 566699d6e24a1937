/*
 * Holds one device-type entry of a task, with counts, customer and location strings and a
 * distance, and turns some raw values into display text. getName, getAddress, getDangerLevel and
 * getSpaceStr build strings from the stored fields, two of them through Tools. compareTo orders
 * entries by the stored space value, so sorting a list puts the smallest distance first.
 */
package com.gardalor.wisdommanage.bean;

import com.gardalor.wisdommanage.MyApplication;
import com.gardalor.wisdommanage.utils.Tools;

public class TaskDeviceTypeBean implements Comparable<TaskDeviceTypeBean> {

    private String taskId = "";
    private String taskCrmId = "";
    private String customerId = "";
    private String typeId;
    private String typeName = "", type = "";
    private int total;
    private int abnormal, finish, normal;
    private String rgbCode = "#ffffff";
    private String customerName;
    private String customerAddr = "",dangerLevel = "";
    private String userName = "",mobile = "";
    private String buildId = "", buildName = "";
    private int floor;
    private String coordinate = "";

    public String getTaskId() {
        return taskId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getTaskCrmId() {
        return taskCrmId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getTypeId() {
        return typeId;
    }

    /**
     * Prefers customerName. When that is null, typeName "0" maps to a fixed label, and any other
     * typeName is looked up through Tools.getSensorTypeName, falling back to typeName itself when
     * the lookup gives an empty string. Calling setName with null switches back to the type-based
     * name.
     */
    public String getName() {
        if (customerName == null){
            switch (typeName){
                case  "0":
                    return "小小黑";
                default:
                    String name = Tools.getSensorTypeName(MyApplication.getInstance().getApplicationContext(), typeName);
                    return name.length()>0?name:typeName;
            }
        } else {
            return customerName;
        }
    }
    public void setName(String customerName) {
       this.customerName = customerName;
    }

    public String getType() {
        return type;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getAbnormal() {
        return abnormal;
    }

    public void setAbnormal(int abnormal) {
        this.abnormal = abnormal;
    }

    public int getFinish() {
        return finish;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }

    public int getNormal() {
        return normal;
    }

    public void setNormal(int normal) {
        this.normal = normal;
    }

    /**
     * With customerAddr "A", buildName "B" and some floor, the result is "A/B/" followed by
     * Tools.getFloorName(floor). With an empty buildName only customerAddr is returned, and floor
     * is ignored.
     */
    public String getAddress() {
        if (buildName.length()>0){
            return customerAddr + "/" + buildName + "/" + Tools.getFloorName(floor);
        }
        return customerAddr;
    }

    public void setAddress(String customerAddr) {
        this.customerAddr = customerAddr;
    }


    public String getRgbCode() {
        return rgbCode;
    }


    /**
     * Codes 1 to 4 map to level labels; any other value, including the default empty string, is
     * returned unchanged.
     */
    public String getDangerLevel() {
        switch (dangerLevel){
            case "1":
                return "一级";
            case "2":
                return "二级";
            case "3":
                return "三级";
            case "4":
                return "四级";
            default:
                return dangerLevel;
        }
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserName() {
        return userName;
    }

    private String taskDeviceType;

    public String getTaskDeviceType() {
        return taskDeviceType;
    }

    public void setTaskDeviceType(String taskDeviceType) {
        this.taskDeviceType = taskDeviceType;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    private double space;

    public double getSpace() {
        return space;
    }

    public void setSpace(double space) {
        this.space = space;
    }

    /**
     * Switches to kilometres at 1000 or more: 1534 gives 距离:1.5km and 250 gives 距离:250.0m. A value
     * just under 1000, such as 999.96, rounds up to 距离:1000.0m, because the check runs before
     * formatting.
     */
    public String getSpaceStr(){
        if (space >= 1000){
            return String.format("距离:%.1fkm", space/1000);
        }
        return String.format("距离:%.1fm", space);
    }

    /**
     * Double.compare orders entries ascending by space; two entries at the same distance compare
     * as 0 whatever their other fields hold.
     */
    @Override
    public int compareTo(TaskDeviceTypeBean taskDeviceTypeBean) {
        return Double.compare(getSpace(), taskDeviceTypeBean.getSpace());
    }

}
