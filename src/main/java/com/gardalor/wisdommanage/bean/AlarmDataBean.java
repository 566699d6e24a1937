/*
 * Plain data holder for one reading: a base id, a timestamp, a type and value, and electricity,
 * temperature and four line measurements, read and set through accessors.
 */
package com.gardalor.wisdommanage.bean;

public class AlarmDataBean {
    /**
     * Both default to the empty string, so getHappenTime works on a bean whose date was never set.
     */
    private String baseId="";
    private String createDate="";

    private int type;
    private float value;

    private float electricity;
    private float temperature;            //温度
    private float lineOne;
    private float lineTwo;
    private float lineThree;
    private float lineFour;

    public AlarmDataBean() {
    }

    public int getType() {
        return type;
    }

    public String getBaseId() {
        return baseId;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }
    public String getHappenTime() {
        // Drops the first 11 characters. A value shaped like "yyyy-MM-dd HH:mm:ss" becomes
        // "HH:mm:ss", and a string of 11 characters or fewer is returned whole.
        return createDate.length()>11?createDate.substring(11):createDate;
    }

    /**
     * Despite its name, this setter writes createDate, the field getHappenTime cuts.
     */
    public void setHappenTime(String createDate) {
        this.createDate = createDate;
    }

    public float getElectricity() {
        return electricity;
    }

    public void setElectricity(float electricity) {
        this.electricity = electricity;
    }

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public float getLineOne() {
        return lineOne;
    }

    public void setLineOne(float lineOne) {
        this.lineOne = lineOne;
    }

    public float getLineTwo() {
        return lineTwo;
    }

    public void setLineTwo(float lineTwo) {
        this.lineTwo = lineTwo;
    }

    public float getLineThree() {
        return lineThree;
    }

    public void setLineThree(float lineThree) {
        this.lineThree = lineThree;
    }

    public float getLineFour() {
        return lineFour;
    }

    public void setLineFour(float lineFour) {
        this.lineFour = lineFour;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
