/*
 * Read-only resident record with id, name, mobile, level, a bound-device count and the list of
 * bound sensors.
 */
package com.gardalor.wisdommanage.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户（住户）及其绑定的设备
 */
public class UsersBean {

    private String id = "";
    private String name = "";
    private String mobile = "";
    private String level = "";
    /**
     * Stored on its own and not computed from sensors.size(), so the two can differ.
     */
    private int count;//绑定设备数
    /**
     * Starts as an empty list. getSensors returns this same list object, so a caller's changes to
     * it alter this record.
     */
    private List<SensorBean> sensors = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getLevel() {
        return level;
    }

    public int getCount() {
        return count;
    }

    public List<SensorBean> getSensors() {
        return sensors;
    }
}
