/*
 * Holds one report target's id, name and identity type, all read-only, plus a select flag that a
 * list screen can set to mark the target as chosen.
 */
package com.gardalor.wisdommanage.bean;

/**
 * 上报对象（领导/区域管理员/企业用户）
 */
public class LeaderListBean {

    private String id = "";
    private String name = "";
    private int identityType;//6：企业用户
    /**
     * Starts false and is the only field with a setter.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIdentityType() {
        return identityType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
