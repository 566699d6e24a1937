/*
 * Read-only message text and its happen date, both starting as empty strings.
 */
package com.gardalor.wisdommanage.bean;

/**
 * 消息
 */
public class MsgBean {

    private String contents = "";
    private String happenDate = "";

    public String getContents() {
        return contents;
    }

    public String getHappenDate() {
        return happenDate;
    }
}
