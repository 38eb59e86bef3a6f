// Stand-in for the iComon scale SDK: a kind of reading this app ignores.
package cn.icomon.icdevicemanager.model.data;

public class ICWeightCenterData {
}
