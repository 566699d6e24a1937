/*
 * Holds one registered goods item: its type, code, serial number, produce and expiry dates, owning
 * unit, address, building, floor, rule, and danger level with its colour and option list. It
 * exposes only getters. A few of them derive display text: dates are cut to ten characters, the
 * numeric danger level becomes a level label, and the floor becomes a signed floor label.
 */
package com.gardalor.wisdommanage.bean;

import java.util.ArrayList;
import java.util.List;

public class GoodsBean {
    /**
     * The date getters call length() on the two date fields, so they rely on these "" defaults.
     */
    private String id="",name,classId,codeId="",  produceDate="",expireDate="";
    private int dangerLevel,status,codeStatus;
    private String typeName;
    private String unitId, rainbowId;
    private String remark;
    private String serialNo;
    private String unitName;
    private String addrName;
    private String addrDetail;
    private String location;
    private String rainbowName;
    private String ruleId;
    private String ruleName;
    private String buildId="";
    private String buildName="";
    private int floor;
    private String divisionId;

    private String imagePath="";
    /**
     * White is the colour returned until another value is assigned.
     */
    private String rgbCode="#ffffff";
    private String dangerLevelName="";
    private List<RainbowBean> dangerLevelList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getClassId() {
        return classId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public int getCodeStatus() {
        return codeStatus;
    }

    public int getStatus() {
        return status;
    }

    public String getProduceDate() {
        // Keeps at most the first 10 characters: a 19-character timestamp returns its first 10,
        // while a shorter value or "" comes back whole.
        return produceDate.substring(0,produceDate.length()<=10?produceDate.length():10);
    }

    public String getExpireDate() {
        // Applies the same 10-character cut as the produce date.
        return expireDate.substring(0,expireDate.length()<=10?expireDate.length():10);
    }

    public String getRuleId() {
        return ruleId;
    }

    public String getRuleName() {
        return ruleName;
    }

    public String getDangerLevelName() {
        // Levels 1 to 4 map to the labels for level one to four. Any other value, including the
        // default 0, falls back to dangerLevelName, which starts as "".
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
        return dangerLevelName;
    }

    public String getRgbCode() {
        return rgbCode;
    }

    public String getRainbowName() {
        return rainbowName;
    }

    public String getDivisionId() {
        return divisionId;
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

    public String getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getBuildId() {
        return buildId;
    }

    public String getBuildName() {
        return buildName;
    }

    public int getFloor() {
        return floor;
    }

    public String getFloorName(){
        // A negative floor gets the 负 prefix before its absolute value: -2 gives 负2层, 3 gives 3层,
        // and 0 gives 0层.
        return (floor<0?"负":"")+Math.abs(floor)+"层";
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getRemark() {
        return remark;
    }

    public List<RainbowBean> getRainbowList() {
        // Returns the dangerLevelList field itself, not a copy, so a caller's edits to it, such as
        // selection flags on its items, stay in this bean.
        return dangerLevelList;
    }

    public int getDangerLevel() {
        return dangerLevel;
    }

    public String getRainbowId() {
        return rainbowId;
    }
}
