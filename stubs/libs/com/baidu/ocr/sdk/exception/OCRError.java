// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk): our own code written from the app's calls.
package com.baidu.ocr.sdk.exception;

/**
 * Stand-in for OCRError of the Baidu OCR SDK (com.baidu.ocr.sdk.exception), which is not on the
 * Maven registry. The error a recognition request reports.
 */
public class OCRError extends Exception {

    public OCRError(String message) {
        super(message);
    }
}
