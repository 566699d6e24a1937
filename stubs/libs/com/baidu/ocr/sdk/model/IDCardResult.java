// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk): our own code written from the app's calls.
package com.baidu.ocr.sdk.model;

/**
 * Stand-in for IDCardResult of the Baidu OCR SDK (com.baidu.ocr.sdk.model), which is not on the
 * Maven registry. The fields read from an ID card; a field that was not recognised is null (the
 * stand-in never recognises any, see OCR).
 */
public class IDCardResult {

    private Word name;
    private Word gender;
    private Word ethnic;
    private Word birthday;
    private Word address;
    private Word idNumber;
    private Word issueAuthority;
    private Word signDate;
    private Word expiryDate;

    public Word getName() {
        return name;
    }

    public Word getGender() {
        return gender;
    }

    public Word getEthnic() {
        return ethnic;
    }

    public Word getBirthday() {
        return birthday;
    }

    public Word getAddress() {
        return address;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getIssueAuthority() {
        return issueAuthority;
    }

    public Word getSignDate() {
        return signDate;
    }

    public Word getExpiryDate() {
        return expiryDate;
    }
}
