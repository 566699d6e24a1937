/*
 * Holds one check item's text together with its judged result, which the screens change through
 * setStatus.
 */
package com.gardalor.wisdommanage.bean;

/**
 * 单条检查项及其检查结果
 * status: 0 not judged, 1 normal, 2 abnormal, 3 abnormal and locked (shown read-only).
 */
public class CheckRuleSelectBean {

    private String content;
    private int status;

    /**
     * status stays at its default 0, so the item starts as not judged.
     */
    public CheckRuleSelectBean(String content) {
        this.content = content;
    }

    public CheckRuleSelectBean(String content, int status) {
        this.content = content;
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
