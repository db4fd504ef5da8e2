/*
 * Base for data points whose values come from a range list. A subclass turns the caller's target
 * value into a device value in foundDpValue, and generateDps passes that value to the base
 * encoding.
 */
package com.tuya.cameralib.sdk.operate.dp;

import com.tuya.cameralib.sdk.dp.EnumDpOperateBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;

public abstract class EnumDpOperator extends BaseDpOperator {

    public EnumDpOperator(DeviceBean devBean) {
        super(devBean);
    }

    public ArrayList<Object> getRangeList() {
        // The cast requires that the base class hold an EnumDpOperateBean for this operator.
        return ((EnumDpOperateBean) dpOperateBean).getRangList();
    }

    @Override
    public String generateDps(Object targetValue) {
        return super.generateDps(foundDpValue(targetValue));
    }

    protected abstract String foundDpValue(Object targetValue);
}
