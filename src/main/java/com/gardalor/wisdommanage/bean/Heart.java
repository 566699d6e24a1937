/*
 * Read-only record of one device heartbeat or command, holding its time, command name and status
 * text, each starting as an empty string.
 */
package com.gardalor.wisdommanage.bean;

/**
 * 设备心跳/指令记录
 */
public class Heart {

    private String dateTime = "";
    private String cmdZh = "";//指令名称
    private String status = "";

    public String getDateTime() {
        return dateTime;
    }

    public String getCmdZh() {
        return cmdZh;
    }

    public String getStatus() {
        return status;
    }
}
