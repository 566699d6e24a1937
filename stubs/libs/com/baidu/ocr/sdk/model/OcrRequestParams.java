// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk): our own code written from the app's calls.
package com.baidu.ocr.sdk.model;

import java.io.File;

/**
 * Stand-in for OcrRequestParams of the Baidu OCR SDK (com.baidu.ocr.sdk.model), which is not on
 * the Maven registry. The image of a general recognition request.
 */
public class OcrRequestParams {

    private File imageFile;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }
}
