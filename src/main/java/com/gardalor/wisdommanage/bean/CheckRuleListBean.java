/*
 * Inspection rule node that holds child rules in items, forming a tree, with a selection flag and
 * remarks; equality is by id alone.
 */
package com.gardalor.wisdommanage.bean;

import java.util.ArrayList;
import java.util.List;

/*
巡检规则
 */

public class CheckRuleListBean {

    String id="";
    String parentId;
    String updateDate;
    String itemLabel;
    String itemLevel;
    String parentLabel;
    boolean select;

    /**
     * Child rules; starts as an empty list and is returned directly by getItems, so a caller that
     * changes the returned list changes this node.
     */
    List<CheckRuleListBean> items = new ArrayList<>();
    String remarks="";


    public String getId() {
        return id;
    }

    public List<CheckRuleListBean> getItems() {
        return items;
    }

    public String getItemLevel() {
        return itemLevel;
    }

    public String getParentId() {
        return parentId;
    }

    public String getItemLabel() {
        return itemLabel;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getParentLabel() {
        return parentLabel;
    }

    public void setParentLabel(String parentLabel) {
        this.parentLabel = parentLabel;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public boolean equals(Object obj) {
        // Two nodes with the same id are equal whatever their labels, level or selection, so List
        // methods such as contains and remove match rules by id. The argument's id must be
        // non-null.
        if (obj == null) {
            return false;
        } else {
            if (obj instanceof CheckRuleListBean) {
                CheckRuleListBean p = (CheckRuleListBean) obj;
                return p.getId().equals(this.getId());
            } else {
                return false;
            }
        }
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

}
