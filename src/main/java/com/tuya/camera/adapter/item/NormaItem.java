/*
 * Base row carrying id, title and place in a group; all three are null until set, and subclasses
 * add their own state. updateValues returns false here, so only subclasses whose shown values
 * change override it.
 */
package com.tuya.camera.adapter.item;

/**
 * A row with an id, a title and its place in a group of rows, which decides its dividers.
 */
public class NormaItem implements IDisplayableItem {
    /**
     * The id that row operations carry to OnItemOperateListener.
     */
    private String id;
    private String title;
    private LOCATE locate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public LOCATE getLocate() {
        return locate;
    }

    public void setLocate(LOCATE locate) {
        this.locate = locate;
    }

    /**
     * Takes new shown values; true when the row changed. A row with no changing values keeps its own.
     */
    public boolean updateValues(Object[] value) {
        return false;
    }

    /**
     * START, MIDDLE and END mark the first, inner and last rows of a group, and SINGLE a group of
     * one row.
     */
    public enum LOCATE {
        START, MIDDLE, END, SINGLE
    }
}
