/*
 * Callback that passes a chosen division's id and name back as strings.
 */
package com.gardalor.wisdommanage.view;

/**
 * 地理区域回调接口
 */

public interface IPopupCallBackArea {

    void setDivisionId(String id,String name);
}
