package com.norveto.ppscale.business.ble;

import android.content.Context;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.utils.BluetoothLog;
import com.inuker.bluetooth.library.utils.BluetoothUtils;
import com.norveto.ppscale.business.ble.c.d;
import com.norveto.ppscale.business.ble.c.f;
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack;
import com.norveto.ppscale.business.ble.listener.PPBleStateInterface;
import com.norveto.ppscale.business.ble.listener.ProtocalFilterImpl;
import com.norveto.ppscale.business.device.PPUnitType;
import com.norveto.ppscale.business.torre.TorreDeviceManager;
import com.norveto.ppscale.data.PPBodyDetailModel;
import com.norveto.ppscale.util.Logger;
import com.norveto.ppscale.util.OnLogCallBack;
import com.norveto.ppscale.vo.PPDeviceModel;
import com.norveto.ppscale.vo.PPUserModel;

import java.util.List;

/**
 * Package: com.norveto.ppscale.business.ble.
 */

public class PPScale  {

    private Builder builder;
    private f searchDelegate;
    public PPBleSendResultCallBack sendResultCallBack;

    /**
     * Only the context is required; every other field may stay null because construction checks
     * nothing else. Setters return this so calls can be chained.
     */
    public static class Builder {
        public List<String> addressList;
        public PPBleStateInterface bleStateInterface;
        public ProtocalFilterImpl protocalFilterImpl;
        public BleOptions bleOptions;
        public PPUserModel userModel;
        public Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Throws NullPointerException when the context is null. A null context is accepted here
         * and only rejected at this point.
         */
        public PPScale build() {
            return new PPScale(this);
        }

        public Builder setBleOptions(BleOptions bleOptions) {
            this.bleOptions = bleOptions;
            return this;
        }

        public Builder setBleStateInterface(PPBleStateInterface stateInterface) {
            this.bleStateInterface = stateInterface;
            return this;
        }

        public Builder setDeviceList(List<String> deviceList) {
            this.addressList = deviceList;
            return this;
        }

        public Builder setProtocalFilterImpl(ProtocalFilterImpl protocalFilterImpl) {
            this.protocalFilterImpl = protocalFilterImpl;
            return this;
        }

        public Builder setUserModel(PPUserModel userModel) {
            this.userModel = userModel;
            return this;
        }
    }

    private PPScale(Builder builder) {
        // A null builder and a null context both fail here with the same message, before any
        // shared state is touched.
        if (builder == null || builder.context == null) {
            throw new NullPointerException("context is null");
        }
        this.builder = builder;
        PPBodyDetailModel.Companion.setContext(builder.context);
        searchDelegate = d.a(builder.context);
        searchDelegate.a(builder);
    }

    /**
     * Gets builder.
     *
     * @return the builder
     */
    public Builder getBuilder() {
        return builder;
    }

    /**
     * Sets builder.
     *
     * @param builder the builder
     */
    public void setBuilder(Builder builder) {
        // A null builder is ignored, so the delegate keeps the builder it already holds.
        if (builder == null) {
            return;
        }
        this.builder = builder;
        searchDelegate.a(builder);
    }

    /**
     * Start search bluetooth scale with mac address list.
     */
    public void startSearchBluetoothScaleWithMacAddressList() {
        // Defaults isRTDatasouce to false.
        startSearchBluetoothScaleWithMacAddressList(false);
    }

    /**
     * Start search bluetooth scale with mac address list.
     *
     * @param isRTDatasouce the is rT datasouce
     */
    public void startSearchBluetoothScaleWithMacAddressList(boolean isRTDatasouce) {searchDelegate.a(isRTDatasouce);}

    /**
     * Start search bluetooth scale with mac address list.
     *
     * @param RSSI the  rssi
     */
    public void startSearchBluetoothScaleWithMacAddressList(int RSSI) {startSearchBluetoothScaleWithMacAddressList(false, RSSI);}

    /**
     * Start search bluetooth scale with mac address list.
     *
     * @param isRTDatasouce the is rT datasouce
     * @param RSSI the rssi
     */
    public void startSearchBluetoothScaleWithMacAddressList(boolean isRTDatasouce, int RSSI) {
        // d.a is a static field, so this threshold is shared by every PPScale instance. It stays
        // in effect for later calls that take no RSSI, because those overloads never reset it.
        d.a = RSSI;
        searchDelegate.a(isRTDatasouce);
    }

    /**
     * Connect with mac address list.
     *
     * @param addressList the address list
     */
    public void connectWithMacAddressList(List<String> addressList) {
        searchDelegate.a(addressList);
    }

    /**
     * Connect device.
     *
     * @param deviceModel the device model
     */
    public void connectDevice(PPDeviceModel deviceModel) {
        searchDelegate.a(deviceModel);
    }

    /**
     * Connect address.
     *
     * @param deviceAddress the device address
     */
    public void connectAddress(String deviceAddress) {
        searchDelegate.c(deviceAddress);
    }

    /**
     * Disconnect.
     */
    public void disConnect() {
        // The keep-alive is stopped on the process-wide TorreDeviceManager singleton. This happens
        // after the delegate call and whichever device was connected.
        searchDelegate.i();
        TorreDeviceManager.getInstance().stopKeepAlive();
    }

    /**
     * Is connected boolean.
     *
     * @return the boolean
     */
    public boolean isConnected() {
        return searchDelegate.h();
    }

    /**
     * Stop search.
     */
    public void stopSearch() {
        searchDelegate.c();
    }

    /**
     * Send reset device.
     */
    public void sendResetDevice(){
        searchDelegate.g();
    }

    /**
     * Monitor surround device.
     */
    public void monitorSurroundDevice() {
        searchDelegate.a();
    }

    /**
     * Monitor surround device.
     *
     * @param RSSI the rssi
     */
    public void monitorSurroundDevice(int RSSI) {
        // Sets the same static RSSI threshold as the search overloads. The plain
        // monitorSurroundDevice() keeps whatever value was set last.
        d.a = RSSI;
        searchDelegate.a();
    }

    /**
     * Switch buzzer.
     *
     * @param buzzerStatus the buzzer status
     */
    public void switchBuzzer(boolean buzzerStatus) {
        searchDelegate.b(buzzerStatus);
    }

    /**
     * Send inquity wifi config.
     */
    public void sendInquityWifiConfig() {
        searchDelegate.f();
    }

    /**
     * Fetch history data.
     *
     * @param sendResultCallBack the send result call back
     */
    public void fetchHistoryData(PPBleSendResultCallBack sendResultCallBack) {
        searchDelegate.a(sendResultCallBack);
    }

    /**
     * Send unit data scale.
     *
     * @param ppUnitType         the pp unit type
     * @param sendResultCallBack the send result call back
     */
    public void sendUnitDataScale(PPUnitType ppUnitType, PPBleSendResultCallBack sendResultCallBack) {
        searchDelegate.a(ppUnitType, sendResultCallBack);
    }

    /**
     * Send delete wifi config.
     */
    public void sendDeleteWifiConfig() {
        searchDelegate.e();
    }

    /**
     * Config wifi.
     *
     * @param wifiName           the wifi name
     * @param wifiPwd            the wifi pwd
     * @param sendResultCallBack the send result call back
     */
    public void configWifi(String wifiName, String wifiPwd, PPBleSendResultCallBack sendResultCallBack) {
        searchDelegate.a(wifiName, wifiPwd, sendResultCallBack);
    }

    /**
     * Delete history data.
     */
    public void deleteHistoryData() {
        searchDelegate.k();
    }

    /**
     * Send sync time data adore scale.
     *
     * @param sendResultCallBack the send result call back
     */
    public void sendSyncTimeDataAdoreScale(PPBleSendResultCallBack sendResultCallBack) {
        searchDelegate.b(sendResultCallBack);
    }

    public void enterBMDJModel(){
        searchDelegate.b();
    }

    public void exitBMDJModel(){
        searchDelegate.j();
    }

    /**
     * set Debug
     * @param isEnable true: 打开LOG日志，false: 关闭LOG日志
     */
    public static void setDebug(boolean isEnable) {
        // Static, so it switches logging for the SDK Logger and the bluetooth library's log
        // together. It applies to all instances.
        Logger.enabled = isEnable;
        BluetoothLog.setDebug(isEnable);
    }

    public static void setDebugLogCallBack(OnLogCallBack logCallBack){
        // Static; a later call replaces the callback for every instance.
        Logger.onLogCallBack = logCallBack;
    }

    /**
     * Static, so it can be checked before any PPScale is built.
     */
    public static boolean isBluetoothOpened() {
        return BluetoothUtils.isBluetoothEnabled();
    }

    public static boolean openBluetooth() {
        return BluetoothUtils.openBluetooth();
    }

    public BluetoothClient getBleClient() {
        return searchDelegate.d();
    }

    public void sendModifyServerIp(String ip) {
        searchDelegate.a(ip);
    }

    public void sendModifyServerDNS(String dns) {
        searchDelegate.b(dns);
    }

    public void toZeroKitchenScale() {
        searchDelegate.l();
    }

    public void changeKitchenScaleUnit(PPUnitType ppUnitType) {
        searchDelegate.a(ppUnitType);
    }

    /**
     * Returns the same singleton that disConnect stops keep-alive on. It is not tied to this
     * instance.
     */
    public TorreDeviceManager getTorreDeviceManager() {
        return TorreDeviceManager.getInstance();
    }

    public void sendData2ElectronicScale(PPUnitType ppUnitType, PPBleSendResultCallBack sendResultCallBack) {
        searchDelegate.b(ppUnitType, sendResultCallBack);
    }
}
