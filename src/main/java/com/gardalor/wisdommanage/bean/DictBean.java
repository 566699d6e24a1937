package com.gardalor.wisdommanage.bean;

/**
 * 字典项（getDictList），也用于筛选条件的选项
 */
public class DictBean {

    private String id = "";
    private String name = "";
    private boolean isSelected;

    public DictBean() {
    }

    public DictBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Two items are equal when their ids match, so a row's type is found in the type list by id.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof DictBean && id.equals(((DictBean) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
