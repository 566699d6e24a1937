/*
 * Represents one scheduled duty slot for a user, with a selection flag. Name and mobile are read
 * through the nested UserInfo, and equality depends only on id.
 */
package com.gardalor.wisdommanage.bean;

public class ScheduleBean {
    private String id = "";
    private String groupId = "";
    private String userId = "";
    private String typeName = "";
    private String startDate = "";
    private String endDate = "";
    /**
     * Created when the bean is constructed, so getName and getMobile can call into it without a
     * null check.
     */
    private UserInfo user = new UserInfo();
    private boolean isChecked;//用来判断是否选中

    public void setId(String id) {
        this.id = id;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String
    getTypeName() {
        return typeName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getUserId() {
        return userId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return user.getName();
    }

    public String getBatchName() {
        return typeName;
    }

    public String getMobile() {
        return user.getMobile();
    }

    /**
     * A value shorter than 10 characters is replaced by ten spaces, and that replacement is
     * stored. The field itself therefore changes, later reads return the blanks, and the result is
     * always at least 10 characters long.
     */
    public String getEndDate() {
        if (endDate.length() < 10)
            endDate = "          ";
        return endDate;
    }

    public String getStartDate() {
        if (startDate.length() < 10)
            startDate = "          ";
        return startDate;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Matches on id alone, so List.contains or indexOf find a slot by its id whatever its other
     * fields hold.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else {
            return (obj instanceof ScheduleBean) && (((ScheduleBean) obj).getId().equals(this.getId()));
        }
    }
}
