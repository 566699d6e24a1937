/*
 * Read-only tally of devices for one division: a total, counts by kind (smoke, gas, power, other,
 * little) and counts by state (online, offline, alarm).
 */
package com.gardalor.wisdommanage.bean;

public class TotalDeviceCountBean {

    /**
     * Id and name start empty rather than null, and the int counts default to zero, so an unfilled
     * entry reads as a nameless division with nothing counted.
     */
    private String divisionId="";
    private String divisionName="";
    private int total;
    private int smoke;
    private int gas;
    private int power;
    private int other;
    private int little;
    private int online;
    private int offline;
    private int alarm;

    public String getDivisionId() {
        return divisionId;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public int getTotal() {
        return total;
    }

    public int getSmoke() {
        return smoke;
    }

    public int getGas() {
        return gas;
    }

    public int getPower() {
        return power;
    }

    public int getOther() {
        return other;
    }

    public int getLittle() { return little; }

    public int getOnline() {
        return online;
    }

    public int getOffline() {
        return offline;
    }

    public int getAlarm() {
        return alarm;
    }
}
