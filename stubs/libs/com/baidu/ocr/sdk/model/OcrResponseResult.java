// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk): our own code written from the app's calls.
package com.baidu.ocr.sdk.model;

/**
 * Stand-in for OcrResponseResult of the Baidu OCR SDK (com.baidu.ocr.sdk.model), which is not on
 * the Maven registry. The raw JSON answer of a general recognition request (the stand-in never
 * produces one, see OCR).
 */
public class OcrResponseResult {

    private String jsonRes;

    public String getJsonRes() {
        return jsonRes;
    }
}
