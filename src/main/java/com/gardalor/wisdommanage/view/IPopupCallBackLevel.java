/*
 * Callback that passes a chosen danger level's id and name as strings.
 */
package com.gardalor.wisdommanage.view;

/**
 * 风险等级回调接口
 */

public interface IPopupCallBackLevel {

    void setDangerLevel(String id, String name);

}
