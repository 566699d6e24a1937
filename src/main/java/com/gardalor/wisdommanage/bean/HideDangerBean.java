/*
 * Describes one reported hazard: the checked unit, the checking user, its content and images, the
 * rectification deadline, and the rectification and review statuses. Unit details such as name,
 * address, danger level and colours are read through the nested CompanyBean, and the checker's
 * name through UserInfo. Both start as empty objects, so those lookups have something to call. The
 * status getters turn integer codes into display text and colour resource ids: rectification
 * status 1 means not yet rectified, and review status 2 means reviewed.
 */
package com.gardalor.wisdommanage.bean;

import com.gardalor.wisdommanage.R;

public class HideDangerBean{
    private String id="",unitId="",unitType="",createDate,rectifyDeadline="",checkItemContent="";
    private String content="",departmentName="";
    private CompanyBean unit=new CompanyBean();
    private UserInfo user=new UserInfo();
    private String imagePath="";
    /**
     * Boxed, so a status can be absent. The colour and text getters unbox these, so a value must
     * be set before they are called.
     */
    private Integer rectifyStatus,reviewStatus;//整改状态，复查状态
    private String reviewUser="";
    private String updateDate="";//复查时间
    private int sourceType;

    /**
     * 隐患来源
     * @return
     */
    public int getSourceType() {
        return sourceType;
    }

    /**
     * 是否是app端的问题
     * @return
     */
    public boolean isAppUser(){
        // Source type 2 marks a hazard raised from the app side. Any other value, including the
        // default 0, returns false.
        return sourceType==2;
    }

    public String getCheckItemContent() {
        return checkItemContent;
    }

    public String getId() {
        return id;
    }

    public String getUnitId() {
        return unitId;
    }
    public String getCheckDate() {
        return createDate;
    }
    public String getRectifyDeadline() {
        // Deadlines longer than 10 characters are cut to their first 10. Shorter ones, including
        // the default "", come back unchanged.
        return rectifyDeadline.length()>10?rectifyDeadline.substring(0,10):rectifyDeadline;
    }

    public String getContent() {
        return content;
    }

    public String getImagePath() {
        return imagePath;
    }

    public Integer getRectifyStatus() {
        return rectifyStatus;
    }
    public int getRectifyStatusColor() {
        // Status 1 gives the red colour resource; every other status gives green.
        return rectifyStatus==1?R.color.red:R.color.green_level;
    }

    public int getReviewStatusColor() {
        // Only review status 2 gives green; anything else gives orange.
        return reviewStatus==2?R.color.green_level:R.color.orange_level;
    }

    public Integer getReviewStatus() {
        return reviewStatus;
    }

    public void setRectifyStatus(Integer rectifyStatus) {
        this.rectifyStatus = rectifyStatus;
    }

    public void setReviewStatus(Integer reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public String getUnitName() {
        // A null unit name is turned into "" for display.
        return unit.getUnitName()==null?"":unit.getUnitName();
    }

    public String getCheckUser() {
        return user.getName();
    }

    /**
     * 复查人
     * @return
     */
    public String getReviewUser() {
        return reviewUser;
    }

    /**
     * 复查日期
     * @return
     */
    public String getUpdateDate() {
        return updateDate;
    }

    public String getRectifyStatusStr() {
        // Uses the same rule as the colour: 1 reads as not rectified, and any other value as
        // rectified.
        return rectifyStatus==1?"未整改":"已整改";
    }
    public String getReviewStatusStr() {
        return reviewStatus==2?"已复查":"未复查";
    }

    /**
     * 地址
     * @return
     */
    public String getAddress() {
        return unit.getAddrName()+unit.getAddrDetail();
    }

    /**
     * 企业等级描述
     * @return
     */
    public String getDangerLevel() {
        return unit.getDangerLevel();
    }

    public String getUnitType() {
        return unitType;
    }

    public String getRgbCode() {
        return unit.getRgbCode();
    }

    public String getFlagColor() {
        return unit.getFlagColor();
    }

    /**
     * 检测部门
     * @return
     */
    public String getRecDeparment() {
        return departmentName;
    }
}
