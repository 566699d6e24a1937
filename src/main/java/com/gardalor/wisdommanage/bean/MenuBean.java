/*
 * Holds one menu entry: a display name, an image id and a button id. All three are set only by the
 * constructor.
 */
package com.gardalor.wisdommanage.bean;

/**
 * 菜单项实体类
 */
public class MenuBean {
    private String name;
    private int imgId;
    private int btnId;

    public MenuBean(String name, int imgId, int btnId) {
        this.name=name;
        this.imgId=imgId;
        this.btnId=btnId;
    }

    public String getName() {
        return name;
    }

    public int getImgId() {
        return imgId;
    }

    public int getBtnId() {
        return btnId;
    }
}
