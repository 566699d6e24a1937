/*
 * Holds one check record with inspector name, date, content, picture and a numeric status that
 * getStatusStr turns into text.
 */
package com.gardalor.wisdommanage.bean;

public class CustomerCheckBean {
    String dangerId;
    String userName = "";
    /**
     * A primitive int, so an unset status is 0.
     */
    int status;
    String checkDate = "";
    String content;

    private String checkItemContent = "";
    private String picUrl = "";
    private String rgbCode = "#ffffff";



    public String getDangerId() {
        return dangerId;
    }

    public int getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public String getRgbCode() {
        return rgbCode;
    }

    public String getCheckItemContent() {
        return checkItemContent;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getStatusStr() {
        // 1 gives "正常", 2 gives "异常"; any other value, including the unset default 0, gives an
        // empty string.
        switch (status) {
            case 1:
                return "正常";
            case 2:
                return "异常";
        }
        return "";
    }
}
