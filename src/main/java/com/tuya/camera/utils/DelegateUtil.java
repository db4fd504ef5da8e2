/*
 * Static factories that build the item objects shown on the settings page. Each method creates a
 * new item and copies its arguments onto it through setters, except the button item, which takes
 * them through its constructor.
 */
package com.tuya.camera.utils;

import com.tuya.camera.adapter.item.ButtonItem;
import com.tuya.camera.adapter.item.CheckClickItem;
import com.tuya.camera.adapter.item.CheckItem;
import com.tuya.camera.adapter.item.NormaItem;
import com.tuya.camera.adapter.item.SwitchItem;
import com.tuya.camera.adapter.item.TitleItem;

/**
 * 设置页面工具类
 */

public class DelegateUtil {
    /**
     * Private so the class is used only through its static methods.
     */
    private DelegateUtil() {
    }

    /**
     * The check item gets id, title, list position (locate) and checked state, and nothing else.
     */
    public static CheckItem generateCheckItem(String id, String title, NormaItem.LOCATE locate, boolean checked) {
        CheckItem item = new CheckItem();
        item.setId(id);
        item.setTitle(title);
        item.setLocate(locate);
        item.setChecked(checked);
        return item;
    }

    /**
     * Unlike the plain check item, this one also carries a subtitle, a check status taken from its
     * own enum instead of a boolean, and a clickable flag.
     */
    public static CheckClickItem generateCheckClickItem(String id, String title, String subTitle, NormaItem.LOCATE locate, CheckClickItem.CHECK_STATUS checkStatus, boolean clickable) {
        CheckClickItem item = new CheckClickItem();
        item.setId(id);
        item.setTitle(title);
        item.setSubTitle(subTitle);
        item.setLocate(locate);
        item.setCheckStatus(checkStatus);
        item.setClickable(clickable);
        return item;
    }

    /**
     * isOpen is stored through setOpen and gives the switch its initial state.
     */
    public static SwitchItem generateSwitchItem(String id, String title, NormaItem.LOCATE locate, boolean isOpen) {
        SwitchItem item = new SwitchItem();
        item.setId(id);
        item.setTitle(title);
        item.setLocate(locate);
        item.setOpen(isOpen);
        return item;
    }

    /**
     * A title item gets only an id and title, with no locate or state.
     */
    public static TitleItem generateTitleItem(String id, String title) {
        TitleItem item = new TitleItem();
        item.setId(id);
        item.setTitle(title);
        return item;
    }

    public static ButtonItem generateButtonItem(String id, String title) {
        return new ButtonItem(id, title);
    }
}
