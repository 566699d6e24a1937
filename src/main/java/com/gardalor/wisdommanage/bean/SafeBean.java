/*
 * Describes one safety-check record and turns its raw codes into display text. Level and type
 * codes index label arrays kept on SafeSubmitActivity, status maps to an unresolved or resolved
 * label, and the community, grid and detail fields are joined into address strings. A nested
 * SuperviseDeal carries the handling details for the record.
 */
package com.gardalor.wisdommanage.bean;

import com.gardalor.wisdommanage.ui.home.SafeSubmitActivity;

public class SafeBean {
    private String id = "";
    private String commonKey;
    private String eventNum;
    private int level;
    private String checkDate = "";
    private String communityName;
    private String addrDetail;
    private String gridName;
    private String question;
    private int status;
    private int safeType;
    private String videoPath;
    private String imagePath = "";
    private String divisionId;//乡镇（分）
    private String parentIds;
    private String lnglats;//坐标
    private SuperviseDeal superviseDeal;//处理
    private String checkTarget;//检查对象

    /**
     * Joins three parts with "/". A null part appears as the text "null", because string
     * concatenation renders null that way.
     */
    public String getAddress() {
        return communityName + "/" + gridName + "/" + addrDetail;
    }

    public String getId() {
        return id;
    }

    public String getCommonKey() {
        return commonKey;
    }

    public String getEventNum() {
        return eventNum;
    }

    /**
     * Returns the label at index level in SafeSubmitActivity.LEVEL. A level of 0 means unset and
     * gives an empty string, and a level outside the array throws ArrayIndexOutOfBoundsException.
     */
    public String getLevel() {
        if (level != 0)
            return SafeSubmitActivity.LEVEL[level];
        else
            return "";
    }

    /**
     * Keeps only the first 10 characters, so a 19-character date-time string becomes its
     * 10-character date part. Shorter values come back unchanged.
     */
    public String getCheckDate() {
        return checkDate.length() > 10 ? checkDate.substring(0, 10) : checkDate;
    }

    public String getDivisionId() {
        return divisionId;
    }

    public String getParentIds() {
        return parentIds;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getGridName() {
        return gridName;
    }

    public String getAddrName() {
        return communityName + "/" + gridName;
    }

    public String getAddrDetail() {
        return addrDetail;
    }

    public String getCheckTarget() {
        return checkTarget;
    }

    public String getQuestion() {
        return question;
    }

    /**
     * Uses the same lookup scheme as getLevel, against SafeSubmitActivity.TYPE.
     */
    public String getSafeType() {
        return (safeType != 0) ? SafeSubmitActivity.TYPE[safeType] : "";
    }

    /**
     * Codes other than 0 and 1 give an empty string.
     */
    public String getStatus() {
        switch (status){
            case 0:
                return "未解决";
            case 1:
                return "已解决";
            default:
                return "";
        }
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getLnglats() {
        return lnglats;
    }

    public SuperviseDeal getSuperviseDeal() {
        return superviseDeal;
    }

    /**
     * This is an inner, non-static class, so each instance is tied to an enclosing SafeBean.
     */
    public class SuperviseDeal {
        private String dealContent;
        private String imagePath = "";
        private String videoPath;
        private String dealDate;
        private String dealUser;

        public String getDealContent() {
            return dealContent;
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public String getDealDate() {
            return dealDate;
        }

        public String getDealUser() {
            return dealUser;
        }
    }
}
