/*
 * Base class for the per-feature dp operators. init turns the feature's dp id into a string and,
 * by schema type, creates the matching bool, enum, value or string bean. Subclasses then use that
 * bean for value reads and command strings. init has to run before any other call, because the
 * bean starts null.
 */
package com.tuya.cameralib.sdk.dp.operater;

import com.tuya.cameralib.sdk.dp.BoolDpOperateBean;
import com.tuya.cameralib.sdk.dp.DpOperateBean;
import com.tuya.cameralib.sdk.dp.EnumDpOperateBean;
import com.tuya.cameralib.sdk.dp.StringDpOperateBean;
import com.tuya.cameralib.sdk.dp.ValueDpOperateBean;
import com.tuya.smart.android.device.bean.SchemaBean;

public abstract class BaseFunc implements IDpO {

    protected DpOperateBean dpOperateBean;

    @Override
    public void  init(String devId,SchemaBean curSchema,Object dpValue){
        String dpId=String.valueOf(getDpId());
        switch (curSchema.getSchemaType()){
            case"bool":
                dpOperateBean=new BoolDpOperateBean(devId,dpId,dpValue,curSchema);
                break;
            case"enum":
                dpOperateBean=new EnumDpOperateBean(devId,dpId,dpValue,curSchema);
                break;
            case "value":
                dpOperateBean=new ValueDpOperateBean(devId,dpId,dpValue,curSchema);
                break;
            case "string":
                dpOperateBean=new StringDpOperateBean(devId,dpId,dpValue,curSchema);
                break;
            // Any other schema type leaves dpOperateBean as it was, which is null on a first call.
            default:
                break;
        }
    }

    @Override
    public void updateCurValue(Object curValue){
        dpOperateBean.setCurDpValue(curValue);
    }




}
