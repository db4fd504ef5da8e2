package com.tuya.camera.adapter.item;

/**
 * A row of a settings list; the item delegates choose their row by its class.
 */
public interface IDisplayableItem {
}
