/*
 * Adds a mutable checked flag to a NormaItem row; it is false until setChecked is called.
 */
package com.tuya.camera.adapter.item;

/**
 * A row that is checked or not.
 */
public class CheckItem extends NormaItem {
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
