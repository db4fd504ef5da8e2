/*
 * Holds one list row's checkbox state, right-hand subtitle and clickability, and merges a batch of
 * new values into it through updateValues, reporting whether anything visible changed.
 * updateValues sends each element by its type to one of the two private update helpers, and each
 * helper writes only when the new value differs.
 */
package com.tuya.camera.adapter.item;

/**
 * 带checkbox和右箭头的item
 */
public class CheckClickItem extends NormaItem {

    //显示在右箭头左侧的字符串
    String subTitle;
    //是否能点击
    boolean isClickable;
    //checkbox是否选择以及是否显示checkbox
    CHECK_STATUS checkboxStatus;

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }


    public CHECK_STATUS getCheckStatus() {
        return checkboxStatus;
    }

    public void setCheckStatus(CHECK_STATUS checkboxStatus) {
        this.checkboxStatus = checkboxStatus;
    }

    /**
     * Returns true only when the new status differs from the current one, so a caller can skip a
     * redraw when nothing moved.
     */
    private boolean updateCheckBoxStatus(CHECK_STATUS status) {
        boolean changed = false;
        if (checkboxStatus != status) {
            setCheckStatus(status);
            changed = true;
        }
        return changed;
    }

    private boolean updateSubTitle(String newSub) {
        boolean changed = false;

        // The current subtitle is the receiver of equals, so it must already be non-null before a
        // String update arrives.
        if (!subTitle.equals(newSub)) {
            subTitle = newSub;
            changed = true;
        }
        return changed;
    }

    @Override
    public boolean updateValues(Object[] value) {
        boolean changed = false;
        if (value != null && value.length > 0) {
            for (Object obj : value) {
                if (obj instanceof CheckClickItem.CHECK_STATUS) {
                    CheckClickItem.CHECK_STATUS status = (CheckClickItem.CHECK_STATUS) obj;
                    changed |= updateCheckBoxStatus(status);
                } else if (obj instanceof String) {
                    changed |= updateSubTitle((String) obj);
                }
            }
        }
        return changed;
    }

    /**
     * checkbox的状态
     */
    public enum CHECK_STATUS {
        /** 隐藏*/
        NONE,
        /** 开*/
        ON,
        /** 关 */
        OFF};

}
