/*
 * Adds switch state to a NormaItem row; it stays false until setOpen is called.
 */
package com.tuya.camera.adapter.item;

/**
 * A row with a switch.
 */
public class SwitchItem extends NormaItem {
    private boolean open;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
