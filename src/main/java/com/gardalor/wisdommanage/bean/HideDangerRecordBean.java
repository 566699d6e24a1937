/*
 * Holds one handling record for a hazard: its text, the user and time that created it, the
 * department it was pushed to, and a comma-separated image path string. getImgUrlList splits that
 * string and prefixes each usable piece with AppConfig.pictureUrl to build full picture URLs.
 */
package com.gardalor.wisdommanage.bean;

import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.ArrayList;

public class HideDangerRecordBean {
    private String hideId;
    private String content,imagePath;
    private String createDate,createUser;
    private String recDepartment,departmentName;

    public String getHideId() {
        return hideId;
    }

    public String getContent() {
        return content;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getRecDepartment() {
        return recDepartment;
    }

    public String getDepartmentName() {
        // A null department name gives "". Otherwise the name is prefixed with 推送到.
        return departmentName==null?"":"推送到"+departmentName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreateUser() {
        return createUser;
    }

    public ArrayList<String> getImgUrlList() {
        ArrayList<String> imgUrlList = new ArrayList<>();
        if (Tools.isStringEmpty(imagePath)) {
            return imgUrlList;
        }
        // For example, "a.jpg,b.jpg" yields two URLs, pictureUrl+"a.jpg" and pictureUrl+"b.jpg".
        // Pieces that Tools.isStringEmpty rejects are skipped below.
        String[] imgArray = imagePath.split(",");
        for (String anImgArray : imgArray) {

            if (!Tools.isStringEmpty(anImgArray)) {
                imgUrlList.add(AppConfig.pictureUrl + anImgArray);
            }
        }
        return imgUrlList;
    }
}
