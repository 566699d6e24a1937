/*
 * Models one monitored sensor or device and turns its raw codes into display text and color
 * resource ids. Numeric status codes map to labels and R.color entries through paired switch
 * methods. The type code maps to a name through Tools.getSensorTypeName using the application
 * context. Location parts are joined into address strings, with floor names from
 * Tools.getFloorName. The status field is read with two meanings, device state and check result.
 * Equality depends only on baseId.
 */
package com.gardalor.wisdommanage.bean;

import com.gardalor.wisdommanage.MyApplication;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class SensorBean {
    /**
     * Sensor type codes are stored as strings so they compare directly with sensorType and
     * typeName. Only HEI is referenced inside this class.
     */
    public static final String YAN_WU="1";
    public static final String POWER_41="2";
    public static final String POWER_ARCM_300_J1="3";
    public static final String KE_RAN="4";
    public static final String POWER_ARCM_300_J4="5";
    public static final String POWER_METER="8";
    public static final String WEN_DU="7";
    public static final String HEI="0";
    public static final String YA_LI="9";
    public static final String FEN_CHENG="10";
    public static final String YE_WEI="11";
    public static final String YAN_WEN="13";
    public static final int SOURCE_TYPE_DEVICE = 1;

    private String deviceName = "";
    private String sensorType = "";
    private String typeName;//传感器类型编码
    private String serialNo = "";
    /**
     * The boxed Integer defaults to 0, which getStatus maps to an empty string and
     * getCheckStatusStr maps to the not-checked label. Both methods test for null before
     * switching.
     */
    private Integer status = 0;//设备在线状态:1在线，2离线，3告警
    private String region = "";
    private String addrName = "";
    private String addrDetail = "";
    private String floorName = "";
    private int floor;
    private String hwId = "";
    private String deviceId;//七彩云唯一id
    private String customerId;//七彩云用户id
    private String customerName = "";
    private String imagePath = "";
    private String installDate;
    private int sourceType;

    private String id;
    private String deviceSn = "";
    /**
     * Defaults to "2" when never set.
     */
    private String deviceType = "2";
    private String name = "";
    private String electricity = "";
    private String localtion = "";
    private String location = "";
    private String connType;//联网方式
    private String hasGraph = "";//是否有图表
    private String depositName;//气体成分配置
    private String address = "";//设备安装地址
    private String heartTime;

    private String baseId = "";
    private String taskDetailId = "";//任务详情id，点检过时下物联网云返回字段
    private String targetId = "";//传感器ID
    private String userId = "";//当前操作人ID
    private String typeId = "";//传感器类型ID

    private String rgbCode = "#ffffff";//风险等级RBG值
    private String dangerLevel = "";//风险等级
    private String beforeStatus = "";//传感器状态
    private String crmId = "";
    private String crmName = "";
    private String sensorIcon = "";
    private String buildId = "";
    private String buildName = "";


    private String type = "";//传感器ID(点检过时下物联网云返回字段)
    private String rainbowId = "";//风险点ID(点检过时下物联网云返回字段)
    private int taskStatus;//任务状态(点检过时下物联网云返回字段)
    private String executeId = "";//七彩云执行id（点检实时数据）
    private String rectifyDetailId;//整改id（有值代表整改传感器）
    private int alarmCount;//报警次数
    private String threshold = "";//阈值
    private String dangerLevelName = "";//报警等级名称
    private String prompt = "";
    private int grade;//1预警 2告警
    private String promptColor = "#d55b56";

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public String getExecuteId() {
        return executeId;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public String getUserId() {
        return userId;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getType() {
        return type;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDepositName() {
        return depositName;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getSensorIcon() {
        return sensorIcon;
    }

    /**
     * Codes 1 to 3 give the online, offline and alarm labels. A code of 0 or any other code gives
     * an empty string, and null gives the unknown label.
     */
    public String getStatus() {
        if (status == null)
            return "未知";
        switch (status) {
            case 1:
                return "在线";
            case 2:
                return "离线";
            case 3:
                return "告警";
            default:
                return "";
        }
    }

    /**
     * Pairs with getStatus: the same codes choose green, grey and red, and anything else, null
     * included, falls back to R.color.tv_6.
     */
    public int getStatusColor() {
        if (status == null)
            return R.color.tv_6;
        switch (status) {
            case 1:
                return R.color.green_level;
            case 2:
                return R.color.gay;
            case 3:
                return R.color.red;
            default:
                return R.color.tv_6;
        }
    }

    //传感器状态文字，未设置时返回null
    public String getSensorStatus() {
        // Unlike getStatus, an unset value returns null rather than a label, and these labels
        // carry surrounding parentheses.
        if (sensorStatus == null)
            return null;
        switch (sensorStatus) {
            case 1:
                return "(在线)";
            case 2:
                return "(离线)";
            case 3:
                return "(告警)";
            default:
                return "";
        }
    }

    /**
     * Applies the same color mapping as getStatusColor to sensorStatus.
     */
    public int getSensorStatusColor() {
        if (sensorStatus == null)
            return R.color.tv_6;
        switch (sensorStatus) {
            case 1:
                return R.color.green_level;
            case 2:
                return R.color.gay;
            case 3:
                return R.color.red;
            default:
                return R.color.tv_6;
        }
    }

    /**
     * This field has no setter in this class, so it stays null unless the code that populates the
     * object sets it.
     */
    private Integer sensorStatus;
//1正常 2异常
    public int getCheckStatus() {
        // Unboxes status, so a null status throws NullPointerException here even though the string
        // getters handle null.
        return status;
    }
    //未检查", "正常", "异常
    public String getCheckStatusStr() {
        // Reads the same status field as getStatus, but as a check result: 1 is normal, 2 is
        // abnormal, and anything else, including 0 and null, means not checked.
        if (status == null)
            return "未检查";
        switch (status) {
            case 1:
                return "正常";
            case 2:
                return "异常";
            default:
                return "未检查";
        }
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getAddrdetail() {
        return addrDetail;
    }
    public String getAddrdetailAndBuilding() {
        // Appends building and floor only when a building name exists. For example, addrDetail
        // "A", buildName "B" and floor 3 give "A/B/" followed by Tools.getFloorName(3).
        if(buildName.length() > 0) {
            return addrDetail+"/"+buildName+"/"+Tools.getFloorName(floor);
        } else {
            return addrDetail;
        }
    }
    public String getBuilding() {
        if(buildName.length() > 0) {
            return buildName+"/"+Tools.getFloorName(floor);
        } else {
            return "";
        }
    }
    public int getFloor() {
        return floor;
    }
    public String getBuildId() {
        return buildId;
    }

    public void setAddrdetail(String addrdetail) {
        this.addrDetail = addrdetail;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public String getAddrName() {
        return addrName;
    }

    public void setAddrName(String addrName) {
        this.addrName = addrName;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getSensorType() {
        return sensorType;
    }

    public void setSensorType(String sensorType) {
        this.sensorType = sensorType;
    }
    public String getTypeNameNum() {
        return typeName;
    }

    /**
     * Prefers typeName over sensorType. When typeName is null, the sensorType code is looked up,
     * with HEI mapped to a fixed label. Otherwise typeName is looked up, and if that lookup yields
     * an empty string the raw code is returned instead. The sensorType branch returns its lookup
     * result as is.
     */
    public String getTypeName() {
        String typeN;
        if(typeName == null) {
            if(HEI.equals(sensorType)) {
                typeN = "小小黑";
            } else {
                typeN = Tools.getSensorTypeName(MyApplication.getInstance().getApplicationContext(), sensorType);
            }
        } else {
            switch (typeName) {
                case HEI:
                typeN = "小小黑";
                break;
                default:
                typeN = Tools.getSensorTypeName(MyApplication.getInstance().getApplicationContext(), typeName);
                // Calls length() on the lookup result, so this relies on Tools.getSensorTypeName
                // returning a non-null value.
                if(typeN.length() <=0) {
                    typeN = typeName;
                }
                break;
            }
        }
        return typeN;
    }
    public int getSourceType() {
        return sourceType;
    }

    public String getHwId() {
        return hwId;
    }

    public void setHwId(String hwId) {
        this.hwId = hwId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }


    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getConnType() {
        return connType;
    }

    public void setConnType(String connType) {
        this.connType = connType;
    }

    public String getInstallDate() {
        return installDate;
    }

    public void setInstallDate(String installDate) {
        this.installDate = installDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocaltion() {
        return localtion;
    }

    public void setLocaltion(String localtion) {
        this.localtion = localtion;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Builds a display address from whichever parts are present. With addrName set, the result is
     * addrName/addrDetail, then /building/floor if buildName is set, then /location if location is
     * set. For example, "Park" and "Gate 1" with no building and location "North" give "Park/Gate
     * 1/North". Without addrName, a building name replaces the stored address with building/floor
     * plus an optional location. With neither, the stored address field is returned unchanged. The
     * location field is read here, not localtion.
     */
    public String getAddress() {
        String tmp = address;
        if(addrName.length() > 0) {
            tmp = addrName +"/"+addrDetail;
            if(buildName.length() > 0) {
                tmp += "/"+buildName+"/"+Tools.getFloorName(floor);
            }
            if(location.length() > 0) {
                tmp += "/"+location;
            }
        } else {
            if(buildName.length() > 0) {
                tmp = buildName+"/"+Tools.getFloorName(floor);
                if(location.length() > 0) {
                    tmp += "/"+location;
                }
            }
        }
        return tmp;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHeartTime() {
        return heartTime;
    }

    public void setHeartTime(String heartTime) {
        this.heartTime = heartTime;
    }

    public String getElectricity() {
        return electricity;
    }

    public void setElectricity(String electricity) {
        this.electricity = electricity;
    }



    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getBaseId() {
        return baseId;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    /**
     * Exposes the hasGraph field under the chart name, and setShowCharts writes the same field.
     */
    public String getShowCharts() {
        return hasGraph;
    }

    public void setShowCharts(String showCharts) {
        this.hasGraph = showCharts;
    }

    public String getTaskDetailId() {
        return taskDetailId;
    }

    public void setTaskDetailId(String taskDetailId) {
        this.taskDetailId = taskDetailId;
    }

    public String getRgbCode() {
        return rgbCode;
    }

    public String getDangerLevel() {
        // Maps codes "1" to "4" to the first-to-fourth level labels and passes any other value
        // through unchanged. A null dangerLevel makes the string switch throw
        // NullPointerException. getDangerLevelVal returns the raw code.
        switch (dangerLevel) {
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

    public String getBeforeStatus() {
        return beforeStatus;
    }

    public String getCrmId() {
        return crmId;
    }

    public String getCrmName() {
        return crmName;
    }

    public String getDangerLevelVal() {
        return dangerLevel;
    }

    public String getRainbowId() {
        return rainbowId;
    }

    public String getRectifyDetailId() {
        return rectifyDetailId;
    }

    public int getAlarmCount() {
        return alarmCount;
    }

    public void setAlarmCount(int alarmCount) {
        this.alarmCount = alarmCount;
    }

    public String getThreshold() {
        return threshold;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getPromptColor() {
        return promptColor;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else {
            // Uses baseId only, and baseId starts as an empty string, so two beans whose baseId
            // was never filled compare equal. List.contains and remove match on this.
            return (obj instanceof SensorBean) && (((SensorBean) obj).getBaseId().equals(this.getBaseId()));
        }
    }

    /**
     * This list is static and mutable, so every SensorBean shares the same list and it lasts for
     * the whole process. Because it is public, any code can replace or change it.
     */
    public static List<DictBean> types = new ArrayList<>();

}
