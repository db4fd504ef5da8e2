/*
 * Builds the night-vision choice menu as PanelMenuBean items.
 */
package com.tuya.camera.utils;

import com.tuya.camera.R;
import com.tuyasmart.stencil.app.StencilApp;
import com.tuyasmart.stencil.bean.PanelMenuBean;

import java.util.ArrayList;

/**
 * Menus of the panel's choosers.
 */
public class WidgetUtil {

    /**
     * The night modes, with the ids the chooser maps back: 0 AUTO, 2 CLOSE, 4 OPEN.
     */
    public static ArrayList<PanelMenuBean> getCameraSetNightModeMenu() {
        // Each call returns a new list in this order. The labels come from StencilApp.context, the
        // application-wide context, so no caller context is needed.
        ArrayList<PanelMenuBean> menu = new ArrayList<>();
        menu.add(new PanelMenuBean(0, StencilApp.context.getString(R.string.ipc_basic_night_vision_auto)));
        menu.add(new PanelMenuBean(2, StencilApp.context.getString(R.string.ipc_basic_night_vision_off)));
        menu.add(new PanelMenuBean(4, StencilApp.context.getString(R.string.ipc_basic_night_vision_on)));
        return menu;
    }
}
