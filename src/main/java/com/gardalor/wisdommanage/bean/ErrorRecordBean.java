/*
 * Holds an install-fault record as parsed from the server, including its handling history in
 * abnormalFlowList. The display getters derive their labels from shared lookups. The type name is
 * resolved against the static reasonList, so it stays "" until some screen has filled that list.
 * The sensor type name goes through Tools, using the application context that
 * MyApplication.onCreate stores.
 */
package com.gardalor.wisdommanage.bean;

import com.gardalor.wisdommanage.MyApplication;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 安装异常（错漏）记录
 * type is the id of a reason in reasonList (getDictList install_abnormal_type); status 2 = 已处理,
 * 1 = 未处理.
 */
public class ErrorRecordBean {

    /**
     * 异常原因字典，列表页和提交页共用，取到一次后不再重取
     */
    public static List<DictBean> reasonList = new ArrayList<>();

    /**
     * Defaults of "" mean absent JSON keys read as empty strings, not null.
     */
    private String id = "";
    private String customerId = "";
    private String customerName = "";
    private String phone = "";
    private String addrName = "";
    private String addrDetail = "";
    private String location = "";
    private String overdueDate = "";//整改期限
    private String rectifyPath = "";//整改照片，逗号分隔
    private String sensorId = "";
    private String sensorType = "";
    private String serialNo = "";
    /**
     * An int that is compared as text with the dictionary ids in getTypeName.
     */
    private int type;
    private int status;
    private List<ErrorRecords> abnormalFlowList = new ArrayList<>();//处理记录

    public String getId() {
        return id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddrName() {
        return addrName;
    }

    public String getAddrDetail() {
        return addrDetail;
    }

    public String getLocation() {
        return location;
    }

    public String getOverdueDate() {
        return overdueDate;
    }

    public String getRectifyPath() {
        return rectifyPath;
    }

    public String getSensorId() {
        return sensorId;
    }

    public void setSensorId(String sensorId) {
        this.sensorId = sensorId;
    }

    public String getSensorType() {
        return sensorType;
    }

    public void setSensorType(String sensorType) {
        this.sensorType = sensorType;
    }

    public String getSensorTypeName() {
        // MyApplication.getInstance() is only set once MyApplication.onCreate has run, so this
        // relies on the application having been created.
        return Tools.getSensorTypeName(MyApplication.getInstance().getApplicationContext(), sensorType);
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Name of the reason whose id is type, "" while reasonList does not hold it.
     */
    public String getTypeName() {
        // A linear scan over the shared list, with the first matching id winning when ids repeat.
        for (DictBean bean : reasonList) {
            // "" + type turns the int into text, so type 3 matches id "3", but an id written as
            // "03" would not match.
            if (bean.getId().equals("" + type)) {
                return bean.getName();
            }
        }
        // Also returned while reasonList is still empty, so a list drawn before the dictionary
        // arrives shows blank reasons.
        return "";
    }

    public int getStatus() {
        return status;
    }

    public String getStatusStr() {
        // Any status other than 2, including 0 when the key is missing, reads as 未处理.
        return status == 2 ? "已处理" : "未处理";
    }

    /**
     * Returns a colour resource id, to be resolved through Resources.
     */
    public int getStatusColor() {
        // Follows the same split as getStatusStr, giving green for 2 and orange for every other
        // value.
        return status == 2 ? R.color.green : R.color.orange;
    }

    public List<ErrorRecords> getAbnormalFlowList() {
        return abnormalFlowList;
    }
}
