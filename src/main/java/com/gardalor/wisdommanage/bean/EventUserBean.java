/*
 * Read-only name and phone of one person notified of an event, both starting as empty strings.
 */
package com.gardalor.wisdommanage.bean;

/**
 * 事件的通知人员
 */
public class EventUserBean {

    private String userName = "";
    private String phone = "";

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }
}
