package com.gardalor.wisdommanage.bean;

/**
 * 意见反馈的一条留言
 * type 1 text, 2 image, 3 video; for 2 and 3 content is the uploaded path.
 */
public class OpinionListBean {

    private String content = "";
    private int type;
    private String createBy = "";//留言人id
    private String createDate = "";

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateDate() {
        return createDate;
    }
}
