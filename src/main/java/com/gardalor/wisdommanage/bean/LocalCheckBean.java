/*
 * Mutable record of one offline check stored locally under its sn, carrying the task and device
 * types, a result status, remark text, image paths and a video path. getStatusStr turns the
 * numeric status into display text, and getImgUrlList splits the comma-joined path back into image
 * paths. path has a setter but no plain getter, so readers only see it through that split.
 */
package com.gardalor.wisdommanage.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线保存在本地的检查记录，按 sn 存取
 * status 1 normal, 2 abnormal. path holds local image files joined with commas (",a.jpg,b.jpg").
 */
public class LocalCheckBean {

    private String sn = "";
    private String taskId = "";
    private String deviceType = "";
    private String taskDeviceType = "";
    private int status;
    private String content = "";
    private String path = "";
    private String videoPath = "";

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getTaskDeviceType() {
        return taskDeviceType;
    }

    public void setTaskDeviceType(String taskDeviceType) {
        this.taskDeviceType = taskDeviceType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Any status other than 1, including the default 0, reads as abnormal.
     */
    public String getStatusStr() {
        return status == 1 ? "正常" : "异常";
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * The non-empty entries of path, in order.
     */
    public List<String> getImgUrlList() {
        List<String> list = new ArrayList<>();
        // With path ",a.jpg,b.jpg" the split gives "", "a.jpg" and "b.jpg", and the empty first
        // piece is dropped, leaving [a.jpg, b.jpg]. An empty path gives an empty list. path must
        // not be null here.
        for (String str : path.split(",")) {
            if (str.length() > 0) {
                list.add(str);
            }
        }
        return list;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
