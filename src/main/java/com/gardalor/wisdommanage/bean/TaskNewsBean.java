/*
 * Holds one notice or task message and turns some of its status codes into display text and
 * Android colour resource ids from R. Several accessors use names that differ from the field they
 * read: getName and setName use title, getCutOffDate uses endDate, getTotalNum uses total, and
 * getReSendUser uses name.
 */
package com.gardalor.wisdommanage.bean;

import com.gardalor.wisdommanage.R;

public class TaskNewsBean {

    /**
     * createBy has no initializer, and neither do noticeId and name below, so their getters return
     * null until the fields are filled.
     */
    String id = "", createBy,createDate = "";
    String updateDate = "",publishDate = "";
    String title = "";
    int type = 0;
    String status = "", userName = "", endDate = "", startDate = "", divisionId = "", divisionName = "";
    int total, readNum, isRead;
    String depositTypeId = "",depositType = "";
    String rgbCode = "#ffffff", doneProgress = "", readProgress = "";
    private int dealStatus = 0,publishStatus = 0;
    private String content = "", areaIds = "",unitIds = "", attrId = "", attrName = "";
    private int  recType = 1;

    private String noticeId;
    private String name;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    public String getCreateBy() {
        return createBy;
    }
    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateDate() {
        return createDate;
    }
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }
    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getName() {
        return title;
    }
    public void setName(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }
    /**
     * An isRead value of 1 counts as read; any other value, including the default 0, gives the
     * unread label and colour.
     */
    public String getRead() {
        return isRead == 1 ? "已读" : "未读";
    }

    public int getReadColor() {
        return isRead == 1 ? R.color.tv_9 :R.color.blue2;
    }
    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Keeps the first 10 characters when endDate is longer, so a value shaped like yyyy-MM-dd
     * HH:mm:ss becomes yyyy-MM-dd; getStartDate trims startDate the same way. A null endDate
     * stored through setCutOffDate makes this throw NullPointerException.
     */
    public String getCutOffDate() {
        if (endDate.length()>10){
            return endDate.substring(0,10);
        }
        return endDate;
    }

    public void setCutOffDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartDate() {
        if (startDate.length()>10){
            return startDate.substring(0,10);
        }
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getDivisionId() {
        return divisionId;
    }


    public String getDivisionName() {
        return divisionName;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    public int getTotalNum() {
        return total;
    }

    public void setTotalNum(int total) {
        this.total = total;
    }

    public int getReadNum() {
        return readNum;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getRgbCode() {
        return rgbCode;
    }

    /**
     * Only a dealStatus of 2 counts as dealt; 0 and every other value read as not dealt in
     * getIsDeal, getDealt and getDealtColor.
     */
    public boolean getIsDeal(){return dealStatus == 2 ? true : false;}

    public String getDealt() {return dealStatus == 2 ? "已转发" : "未转发";}

    public int getDealtColor() {return dealStatus == 2 ? R.color.tv_9 : R.color.orange;}

    /**
     * The same rule applies to publishStatus: only 2 returns true.
     */
    public boolean getIsReport(){return publishStatus == 2 ? true : false;}

    public String getReadProgress() {return readProgress;}

    public String getDoneProgress() {return doneProgress;}

    public String getContent() {return content;}

    public String getUnitIds() {return unitIds;}

    public String getAreaIds() {return areaIds;}

    public String getAttrId() {return attrId;}

    public String getAttrName() {return attrName;}

    public String getDepositType() {return depositType;}

    public String getDepositTypeId() {return depositTypeId;}

    /**
     * recType starts at 1, not 0, when nothing overrides it.
     */
    public int getRecType() {return recType;}
    public String getNoticeId() {return noticeId;}

    public String getReSendUser() {
        return name;
    }
}
