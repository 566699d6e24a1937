/*
 * Read-only holder for one event's id, name, type and content, each exposed by a getter and
 * starting as an empty string rather than null.
 */
package com.gardalor.wisdommanage.bean;

/**
 * 事件
 */
public class EventBean {

    private String id = "";
    private String eventName = "";
    private String eventType = "";
    private String content = "";

    public String getId() {
        return id;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventType() {
        return eventType;
    }

    public String getContent() {
        return content;
    }
}
