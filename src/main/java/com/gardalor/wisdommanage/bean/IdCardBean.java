/*
 * Stores the fields read from an identity card: name, ethnicity, sex, address, card number, birth
 * date, validity, issuing authority and an uploaded image path. Accessor names differ from the
 * fields they touch: getIdNumber uses cardNo, getBirthday uses birth, getEthnic uses nation,
 * getSignDate uses validDate, getIssueAuthority uses government, and getUploadUrl uses imagePath.
 * Keep both sides in step when renaming either. Only the gender getter transforms its value.
 */
package com.gardalor.wisdommanage.bean;

public class IdCardBean {
    private String id="",  name,nation,sex="",  address,cardNo,birth,imagePath;
    private String validDate,government;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIdNumber() {
        return cardNo;
    }

    public void setIdNumber(String idNumber) {
        this.cardNo = idNumber;
    }

    public String getBirthday() {
        return birth;
    }

    public void setBirthday(String birthday) {
        this.birth = birthday;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        // Sex code "1" gives 男 and "2" gives 女; anything else returns "". The field must not be
        // null here, because switching on a null String throws NullPointerException.
        switch (sex){
            case "1":
                return "男";
            case "2":
                return "女";
        }
        return "";
    }

    public void setGender(String gender) {
        // Stores the raw code that getGender maps, not the display text.
        this.sex = gender;
    }

    public String getEthnic() {
        return nation;
    }

    public void setEthnic(String ethnic) {
        this.nation = ethnic;
    }

    public String getSignDate() {
        return validDate;
    }

    public void setSignDate(String signDate) {
        this.validDate = signDate;
    }

    public String getIssueAuthority() {
        return government;
    }

    public void setIssueAuthority(String issueAuthority) {
        this.government = issueAuthority;
    }

    public String getUploadUrl() {
        return imagePath;
    }

    public void setUploadUrl(String uploadUrl) {
        this.imagePath = uploadUrl;
    }
}
