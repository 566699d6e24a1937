/*
 * Represents one law, regulation or notice item with its content, image, link flag, push scope,
 * read and report state, and read counts. Integer codes become text or flags when read.
 * statuteType indexes AppConfig.NEWS_TITLE. pushType 1 and 2 mean send to all and send to selected
 * targets. linkType 2 marks a link, reportStatus 1 means a report is required, and readStatus 2
 * means read.
 */
package com.gardalor.wisdommanage.bean;

import com.gardalor.wisdommanage.config.AppConfig;

public class LawBean {
    private String  id="",name="",content="",imagePath="",description="",createDate="",updateDate="";
    private String unitId="",userId="";
    private int sortCode,statuteType, pushType, linkType, reportStatus, readStatus,readNum,total,unitNum,userNum;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getStatuteType() {
        return statuteType;
    }

    /**
     * 类型
     * @return
     */
    public String getType() {
        // A statuteType at or beyond the end of NEWS_TITLE returns "" instead of indexing past the
        // array.
        if (statuteType>= AppConfig.NEWS_TITLE.length) {
            return "";
        }
        return AppConfig.NEWS_TITLE[statuteType];
    }

    /**
     * 通知人群类型 ：1、全部  2、指定单位
     * @return
     */
    public String getSendTypeStr() {
        switch (pushType){
            case 1:
                return "全部发送";
            case 2:
                return "指定发送";
        }
        return "";
    }

    public String getContent() {
        return content;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getLinkType() {
        return linkType;
    }

    public boolean isLink() {
        return linkType==2;
    }

    public String getDescription() {
        // Text over 50 characters is cut to its first 40 characters followed by the ellipsis. A
        // 60-character description is shortened that way, while one of exactly 50 characters is
        // returned whole.
        return description.length()>50?description.substring(0,40)+"……":description;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public int getShortCode() {
        return sortCode ;
    }

    /**
     * 是否需上报
     * @return
     */
    public boolean getIsReport() {
        return reportStatus == 1;
    }

    /**
     * 已读未读状态 1、未读  2、已读
     * @return
     */
    public boolean getIsRead() {
        return readStatus==2;
    }
    /**
     * 未读状态
     * @return
     */
    public String getIsReadStr() {
        // A read item returns ""; every other state, including the default 0, returns 未读.
        return readStatus == 2 ? "" : "未读";
    }

    /**
     * 是否是指定发送的
     * @return
     */
    public boolean getSendSome() {
        return pushType==2;
    }
    public int getUnitNum() {
        return unitNum;
    }

    public int getUserNum() {
        return userNum;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUserId() {
        return userId;
    }

    public String getReadStatus() {
        // Formats read progress as read count over total; 3 readers of 10 give 已读：3/10.
        return "已读："+readNum+"/"+total;
    }
}
