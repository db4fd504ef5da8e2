package com.tuya.camera.adapter.item;

/**
 * A gap between groups of rows.
 */
public class SpaceItem implements IDisplayableItem {
}
