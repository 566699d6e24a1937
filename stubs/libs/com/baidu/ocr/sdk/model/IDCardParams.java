// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk): our own code written from the app's calls.
package com.baidu.ocr.sdk.model;

import java.io.File;

/**
 * Stand-in for IDCardParams of the Baidu OCR SDK (com.baidu.ocr.sdk.model), which is not on the
 * Maven registry. The image of an ID card request and its side, "front" or "back".
 */
public class IDCardParams {

    private File imageFile;
    private String idCardSide;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public void setIdCardSide(String idCardSide) {
        this.idCardSide = idCardSide;
    }
}
