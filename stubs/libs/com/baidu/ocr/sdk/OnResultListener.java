// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk): our own code written from the app's calls.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

/**
 * Stand-in for OnResultListener of the Baidu OCR SDK (com.baidu.ocr.sdk), which is not on the
 * Maven registry. Receives either the recognition result or the error.
 */
public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
