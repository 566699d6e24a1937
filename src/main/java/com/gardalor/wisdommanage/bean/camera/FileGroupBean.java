/*
 * Read-only named group of image remarks. getImageList returns the held list itself, which starts
 * empty rather than null.
 */
package com.gardalor.wisdommanage.bean.camera;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组图片（如同一天的截图），带组名
 */
public class FileGroupBean {

    private String name = "";
    private List<ImageRemark> imageList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public List<ImageRemark> getImageList() {
        return imageList;
    }
}
