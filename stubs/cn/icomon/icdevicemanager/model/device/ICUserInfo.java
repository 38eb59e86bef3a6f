// Stand-in for the iComon scale SDK: the profile body fat is computed for.
package cn.icomon.icdevicemanager.model.device;

import cn.icomon.icdevicemanager.model.other.ICConstant;

public class ICUserInfo {
    public int age;
    public int height;
    public ICConstant.ICSexType sex;
    public ICConstant.ICPeopleType peopleType;
    public ICConstant.ICKitchenScaleUnit kitchenUnit;
    public ICConstant.ICRulerUnit rulerUnit;
}
