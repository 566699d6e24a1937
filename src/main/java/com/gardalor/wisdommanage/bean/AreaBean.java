package com.gardalor.wisdommanage.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域/类型树的节点（行政区划、单位类型、物品类型、登录城市区域）
 * The server sends a flat list (id, parentId, parentIds, name); the screens link it into a tree
 * with setChildren/setParent/setHasParent. login_area.json uses name, attrValue and children.
 */
public class AreaBean {

    private String id = "";
    private String parentId = "";
    private String parentIds = "";
    private String name = "";
    /**
     * Full path as "parent/child"; rebuilt from parent while it is linked, kept as is otherwise.
     */
    private String allName;
    private int attrValue;//登录区域：服务器序号
    private List<AreaBean> children = new ArrayList<>();
    /**
     * transient: the parent links back to this node through its children, so Gson must skip it.
     */
    private transient AreaBean parent;
    private boolean hasParent;
    private boolean select;
    private boolean show;

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentIds() {
        return parentIds;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAllName() {
        if (parent != null) {
            allName = parent.getAllName() + "/" + getName();
        }
        return allName == null ? getName() : allName;
    }

    public int getAttrValue() {
        return attrValue;
    }

    public List<AreaBean> getChildren() {
        return children;
    }

    public void setChildren(List<AreaBean> children) {
        this.children = children;
    }

    public void setParent(AreaBean parent) {
        this.parent = parent;
    }

    public boolean isHasParent() {
        return hasParent;
    }

    public void setHasParent(boolean hasParent) {
        this.hasParent = hasParent;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Selects or clears this node together with all of its descendants.
     */
    public void setSelect(boolean select) {
        this.select = select;
        if (children != null) {
            for (AreaBean child : children) {
                child.setSelect(select);
            }
        }
    }

    /**
     * Selects or clears this node alone.
     */
    public void setSelectOnly(boolean select) {
        this.select = select;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    /**
     * Ids of the selected nodes in this subtree, each led by a comma: ",3,7" (callers drop the
     * first comma).
     */
    public String getSelectIds() {
        String ids = select ? "," + id : "";
        if (children != null) {
            for (AreaBean child : children) {
                ids += child.getSelectIds();
            }
        }
        return ids;
    }

    /**
     * Names of the selected nodes in this subtree, in the same form as getSelectIds.
     */
    public String getSelectNames() {
        String names = select ? "," + getName() : "";
        if (children != null) {
            for (AreaBean child : children) {
                names += child.getSelectNames();
            }
        }
        return names;
    }
}
