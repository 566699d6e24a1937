// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk): our own code written from the app's calls.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

/**
 * Stand-in for OCR of the Baidu OCR SDK (com.baidu.ocr.sdk), which is not on the Maven registry.
 * The recognition service is an outside service this build cannot reach, so every request
 * answers, on the main thread, through the listener's onError with an {@link OCRError} saying the
 * service is unavailable.
 */
public class OCR {

    private static OCR instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /**
     * Reads a business licence photo.
     */
    public void recognizeBusinessLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        unavailable(listener);
    }

    /**
     * Reads one side of an ID card photo.
     */
    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        unavailable(listener);
    }

    private void unavailable(final OnResultListener<?> listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new OCRError("the Baidu OCR service is unavailable"));
            }
        });
    }
}
