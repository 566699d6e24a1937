/*
 * Callback that passes a chosen type's id and name back as strings.
 */
package com.gardalor.wisdommanage.view;

/**
 * 类型回调接口
 */

public interface IPopupCallBackType {

    void setType(String id,String name);

}
