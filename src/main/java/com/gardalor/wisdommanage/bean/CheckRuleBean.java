/*
 * Holds a named group of check rules under one item class, as parsed from the server.
 * getSysTypeStr turns the numeric origin into a label.
 */
package com.gardalor.wisdommanage.bean;

/**
 * 检查规范（物品分类下的检查项集合）
 * content holds the rule texts joined with "&".
 */
public class CheckRuleBean {

    /**
     * The strings default to "", so keys missing from the JSON read as empty rather than null.
     */
    private String id = "";
    private String classId = "";
    private String name = "";
    private String content = "";
    private String createDate = "";
    private int sysType;//1：系统规范，其它：自定义规范

    public String getId() {
        return id;
    }

    public String getClassId() {
        return classId;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getSysTypeStr() {
        // Any value other than 1, including 0 when the key is missing, shows as 自定义.
        return sysType == 1 ? "系统" : "自定义";
    }
}
