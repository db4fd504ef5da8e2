/*
 * Immutable panel entry: the id is the code that reaches onFuncClick, the name is its label and
 * funcRes is its icon resource.
 */
package com.tuya.camera.bean;

/**
 * One entry of the control panel: its code, its name and its icon (0 for none).
 */
public class ControlBean {
    private final String id;
    private final String name;
    private final int funcRes;

    public ControlBean(String id, String name, int funcRes) {
        this.id = id;
        this.name = name;
        this.funcRes = funcRes;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getFuncRes() {
        return funcRes;
    }
}
