/*
 * Describes one certificate of a unit and formats it for display: a type code becomes a
 * certificate name, dates are cut to their day part, a comma-separated image path becomes full
 * picture URLs, and the expiry date picks a text colour by comparing it with the current time.
 * Missing name and number fall back to the type name and "无".
 */
package com.gardalor.wisdommanage.bean;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.utils.Tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 联合体证书列表
 */

public class CompanyCardBean {

    private String type = "1";
    private String name;
    private String number;
    private String imagePath;
    private String signDate = "";
    private String expireDate = "";

    public String getType() {
        switch (type) {
            case "1":
                return "营业执照";
            case "2":
                return "组织机构代码证";
            case "3":
                return "安全生产责任书";
        }
        // Codes other than "1" to "3" are returned unchanged.
        return type;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getNumber() {
        return number == null ? "无" : number;
    }

    public String getName() {
        return name == null ? getType() : name;
    }

    public String getSignDate() {
        // A value longer than 10 characters, such as a date followed by a time, keeps only its
        // first 10, the yyyy-MM-dd part.
        return signDate.length() > 10 ? signDate.substring(0, 10) : signDate;
    }

    public String getExpireDate() {
        return expireDate.length() > 10 ? expireDate.substring(0, 10) : expireDate;
    }

    public ArrayList<String> getImgUrlList() {
        ArrayList<String> imgUrlList = new ArrayList<>();
        if (Tools.isStringEmpty(imagePath)) {
            return imgUrlList;
        }
        // Example: "a.jpg,,b.jpg" yields two URLs, AppConfig.pictureUrl + "a.jpg" and
        // AppConfig.pictureUrl + "b.jpg"; the empty piece between the commas is skipped.
        String[] list = imagePath.split(",");
        for (String s : list) {
            if (!Tools.isStringEmpty(s)) {
                imgUrlList.add(AppConfig.pictureUrl + s);
            }
        }
        return imgUrlList;
    }

    public int getExpireDateColor() {
        // An empty or unparsable expiry date counts as not in the future and gets R.color.red4.
        return isDate2Bigger() ? R.color.tv_a : R.color.red4;
    }

    private Boolean isDate2Bigger() {
        // 是否大于
        Boolean isBigger = false;
        if (expireDate.length() == 0) return false;
        SimpleDateFormat sdf = new SimpleDateFormat(
                expireDate.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd");
        Date now = new Date();
        Date date2 = null;
        try {
            date2 = sdf.parse(expireDate);
        } catch (ParseException e) {
            // A parse failure leaves date2 null, so the method returns false.
            e.printStackTrace();
        }
        if (date2 != null && date2.getTime() > now.getTime()) {
            isBigger = true;
        }
        return isBigger;
    }


}
