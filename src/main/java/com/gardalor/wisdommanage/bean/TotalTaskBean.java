/*
 * Read-only view of one assigned task with display helpers: dates are trimmed to their first ten
 * characters, and the status and read flags are mapped to Chinese labels and color resource ids.
 */
package com.gardalor.wisdommanage.bean;

import com.gardalor.wisdommanage.R;

public class TotalTaskBean {

    private String id;
    private String taskName;
    private String userName="";
    private String startDate;
    private String cutOffDate;
    private int isRead;
    private String jdName;
    private String sqName;
    private String rgbCode="#ffffff";
    private String mobile="";
    private int taskStatus;
    private int checkNum;
    private String createUser="";

    public String getId() {
        return id;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getUserName() {
        return userName;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public String getStartDate() {
        // A value longer than ten characters is cut to its first ten, so a 19-character timestamp
        // keeps only its leading ten. Shorter values pass through unchanged.
        return startDate.length()>10?startDate.substring(0,10):startDate;
    }

    public String getCutOffDate() {
        return cutOffDate.length()>10?cutOffDate.substring(0,10):cutOffDate;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getJdName() {
        return jdName;
    }

    public String getSqName() {
        return sqName;
    }

    public String getRgbCode() {
        return rgbCode;
    }

    public String getMobile() {
        return mobile;
    }

    public int getCheckNum() {
        return checkNum;
    }

    public String getStatusStr(){
        // Codes 1 to 4 map to not started, in progress, done and overdue. Any other code yields an
        // empty string, which matches the white fallback in getStatusColor.
        switch (taskStatus){
            case 1: return "未开始";
            case 2: return "进行中";
            case 3: return "已完成";
            case 4: return "已超时";
        }
        return "";
    }

    public int getStatusColor(){
        switch (taskStatus){
            case 1: return R.color.blue2;
            case 2: return R.color.yellow;
            case 3: return R.color.green;
            case 4: return R.color.orange;
        }
        return R.color.white;
    }

    public String getReadedStr(){
        // 1 means unread and 2 means read. Any other value gives an empty label here and white in
        // getReadedColor.
        switch (isRead){
            case 1: return "未读";
            case 2: return "已读";
        }
        return "";
    }

    public int getReadedColor(){
        switch (isRead){
            case 1: return R.color.blue;
            case 2: return R.color.tv_8;
        }
        return R.color.white;
    }

    /**
     * Returns the createUser field, which starts empty rather than null.
     */
    public String getCreateBy() {
        return createUser;
    }
}
