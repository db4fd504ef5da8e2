package com.tuya.camera.adapter.item;

/**
 * A header over a group of rows.
 */
public class TitleItem extends NormaItem {
}
