/*
 * Holds a button row's id and label, fixed at construction; the id is what the screen's onClick
 * compares, as with the schedule's save row.
 */
package com.tuya.camera.adapter.item;

/**
 * A row that is one button.
 */
public class ButtonItem implements IDisplayableItem {
    private final String id;
    private final String btText;

    public ButtonItem(String id, String btText) {
        this.id = id;
        this.btText = btText;
    }

    public String getId() {
        return id;
    }

    public String getBtText() {
        return btText;
    }
}
