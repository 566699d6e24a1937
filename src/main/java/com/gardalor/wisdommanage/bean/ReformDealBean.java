/*
 * Holds one handling entry together with its review: who recorded the handling, when, what was
 * done and which image and video links were attached, then the same details for the reviewer plus
 * the review outcome. The class has only getters, so whatever builds the object must fill in its
 * values. Its string fields start as empty strings rather than null.
 */
package com.gardalor.wisdommanage.bean;

public class ReformDealBean {
    private String id = "";
    private String dealUserId = "";//补录人Id
    private String dealDate="";//补录完成时间
    private String dealContent = "";//处理内容
    private String dealPath = "";//图片Url,多个使用,分割
    private String dealVideoPath = "";//视频Url,多个使用,分割
    private String reviewUserId = "";//复核人Id
    private String reviewDate="";//复核时间
    private String reviewContent = "";//复核内容
    private String reviewPath = "";//复核图片Url,多个使用,分割
    private String reviewVideoPath = "";//复核视频Url,多个使用,分割
    /**
     * This is a primitive int, so an unset value reads 0, which is neither the failed (1) nor the
     * passed (2) state.
     */
    private int reviewStatus ;//复核状态 1不通过/2通过
    private String governmentId = ""; //补录人政府ID
    private String dealUser = ""; //补录人姓名
    private String reviewUser = ""; //复核人姓名
    private String governmentName = ""; //补录人单位

    public String getId() {
        return id;
    }

    public String getDealUserId() {
        return dealUserId;
    }

    public String getDealDate() {
        return dealDate;
    }

    public String getDealContent() {
        return dealContent;
    }

    public String getDealPath() {
        return dealPath;
    }

    public String getDealVideoPath() {
        return dealVideoPath;
    }

    public String getReviewUserId() {
        return reviewUserId;
    }

    public String getReviewDate() {
        return reviewDate;
    }

    public String getReviewContent() {
        return reviewContent;
    }

    public String getReviewPath() {
        return reviewPath;
    }

    public String getReviewVideoPath() {
        return reviewVideoPath;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }

    public String getGovernmentId() {
        return governmentId;
    }

    public String getDealUser() {
        return dealUser;
    }

    public String getReviewUser() {
        return reviewUser;
    }

    public String getGovernmentName() {
        return governmentName;
    }
}
