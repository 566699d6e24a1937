/*
 * Holds one selectable danger-level option: a value code, a display label, an RGB colour string
 * and a selection flag.
 */
package com.gardalor.wisdommanage.bean;

import android.graphics.Color;

/**
 * 危险等级选择
 */
public class RainbowBean {
    private String value="";//危险等级
    private String label;//危险等级名称
    private String payload;//rgb色值
    private boolean isSelected;


    public String getName() {
        return label;
    }

    public void setName(String value) {
        this.label = value;
    }

    public String getValue() {
        return value;
    }

    public String getRgbCode() {
        return payload;
    }
    public int getRgbColor() {
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for text it cannot parse.
        return Color.parseColor(payload);
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
