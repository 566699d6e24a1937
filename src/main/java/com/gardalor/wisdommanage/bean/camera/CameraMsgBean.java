/*
 * Read-only camera message holding content, picture URL, source, time, device serial, channel and
 * type. Every String field starts empty rather than null.
 */
package com.gardalor.wisdommanage.bean.camera;

public class CameraMsgBean {

    private String id="";
    private String content="";
    private int readFlag;
    private String picUrl="";
    private String source="";
    private String messageTime="";
    private String serial="";
    private int channelNo;
    private String messageType="";

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getSource() {
        return source;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public String getSerial() {
        return serial;
    }

    public String getMessageType() {
        return messageType;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public boolean getIsRead() {
        // Only a readFlag of 1 counts as read; the default of 0 and any other value give false.
        return readFlag==1;
    }
}
