package com.tuyasmart.stencil.bean;

/**
 * Stand-in for the host app's menu entry: an id and its title.
 */
public class PanelMenuBean {
    private final int id;
    private final String title;

    public PanelMenuBean(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
