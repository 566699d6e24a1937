/*
 * Building record with name, area, manager and division fields plus a floor range. Helpers render
 * the range as text and expand it into Floor objects.
 */
package com.gardalor.wisdommanage.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼栋实体类
 */

public class BuildingBean {

    private String id;
    private String name="";
    private String acreage="";
    private String manager="";
    private String managerTel="";
    private String divisionId="";
    private String divisionName="";
    private int startFloor;
    private int endFloor;
    private int buildType;

    /**
     * Filled lazily by getFloors and never rebuilt once non-empty.
     */
    List<Floor> floors= new ArrayList<>();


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


    public int getStartFloor() {
        return startFloor;
    }
    public int getEndFloor() {
        return endFloor;
    }

    public void setStartFloor(int startFloor) {
        this.startFloor = startFloor;
    }

    public void setEndFloor(int endFloor) {
        this.endFloor = endFloor;
    }

    public int getBuildType() {
        return buildType;
    }

    public String getAcreage() {
        return acreage;
    }

    public String getManager() {
        return manager;
    }

    public String getManagerTel() {
        return managerTel;
    }

    public String getDivisionId() {
        return divisionId;
    }

    public String getDivisionName() {
        return divisionName;
    }

    /**
     * For startFloor -2 and endFloor 10 this yields "负2层到10层"; only the start floor gets the 负
     * prefix.
     */
    public String getFloorString() {
        return (startFloor<0? "负" : "") +
                Math.abs(startFloor) +
                "层到" + getEndFloor()+
                "层";
    }
    /**
     * Fills the list only while it is empty and skips floor 0, so a range of -2 to 3 gives -2, -1,
     * 1, 2, 3. Changing the range later has no effect. A start above the end leaves the list
     * empty, and the fill is retried on each call.
     */
    public List<Floor> getFloors(){
        if(floors.size() == 0){
            for(int i = startFloor; i<=endFloor; i++){
                if(i != 0){
                    floors.add(new Floor(i));
                }
            }
        }
        return floors;
    }
}
