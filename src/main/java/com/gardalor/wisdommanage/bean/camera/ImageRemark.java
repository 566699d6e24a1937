/*
 * Pairs an image path with a remark.
 */
package com.gardalor.wisdommanage.bean.camera;

public class ImageRemark {
    String imagePath="";
    String remark="";
    public ImageRemark(String path,String mRemark){
        this.imagePath=path;
        this.remark=mRemark;
    }

    public String getPath() {
        return imagePath;
    }

    public void setPath(String path) {
        this.imagePath = path;
    }

    public String getRemark() {
        // The constructor or the setter may store null, so a null remark is returned as an empty
        // string.
        return remark==null?"":remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
