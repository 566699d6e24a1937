/*
 * Address type entry built on AreaBean; getName shows customerType when it is set and otherwise
 * falls back to AreaBean's name, and a selection flag is kept beside it.
 */
package com.gardalor.wisdommanage.bean;

/**
 * 终端地址类型的实体类
 */

public class AddrTypeBean extends AreaBean{
    private String customerType;
    private boolean isSelected;

    @Override
    public String getName(){
        return customerType == null ? super.getName() : customerType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
