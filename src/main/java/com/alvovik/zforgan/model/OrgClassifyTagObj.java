package com.alvovik.zforgan.model;

/**
 * One organisation classification tag: its id (1-based position in the tag array), its name and
 * whether it is chosen.
 */
public class OrgClassifyTagObj {
    private int id;
    private String classifyTag;
    private boolean selected;

    public OrgClassifyTagObj(int id, String classifyTag) {
        this.id = id;
        this.classifyTag = classifyTag;
    }

    public OrgClassifyTagObj(int id, String classifyTag, boolean selected) {
        this.id = id;
        this.classifyTag = classifyTag;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public String getClassifyTag() {
        return classifyTag;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
