// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk): our own code written from the app's calls.
package com.baidu.ocr.sdk.model;

/**
 * Stand-in for Word of the Baidu OCR SDK (com.baidu.ocr.sdk.model), which is not on the Maven
 * registry. One recognised text field.
 */
public class Word {

    private String words;

    public String getWords() {
        return words;
    }
}
