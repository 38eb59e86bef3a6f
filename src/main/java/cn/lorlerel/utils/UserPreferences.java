/*
 * Keeps the signed-in user's tokens, profile fields, flags and timestamps in a named preference
 * store, each value under its own string key. Getters read one key and return a fixed default when
 * nothing was saved. Setters write one key, and most commit it at once. Per-device targets and
 * finished-advertising records are stored as whole maps turned into JSON with Gson, so each update
 * reads the full map, changes it and writes all of it back.
 */
package cn.lorlerel.utils;

import android.content.Context;

import cn.lorlerel.bean.AdvertisingFinishBean;
import cn.lorlerel.bean.DeviceTargetBean;
import cn.lorlerel.interfaces.IUserPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * @ Discription:偏好类存储信息
 **/
public class UserPreferences extends DefaultPreference implements IUserPreferences {
    private static final String TAG="UserPreferences";
    public UserPreferences(Context context){
        super(context);
    }

    /**
     * The store name given to the base class is the TAG constant, so every key below lives in a
     * store named "UserPreferences".
     */
    @Override
    public String getPreferenceName() {
        return TAG;
    }
    @Override
    public String getUserToken() {
        return getPreferences().getString("USERTOKEN", "");
    }

    @Override
    public String getRefreshToken() {
        return getPreferences().getString("REFRESH_TOKEN","");
    }

    /**
     * 获取用户头像
     */
    @Override
    public String getUserAvatar() {
        return getPreferences().getString("user_avatar", "");
    }

    @Override
    public void saveUserHealth(boolean isHealth){
        getPreferences().putBoolean("USERHEALTH",isHealth).commit();
    }

    @Override
    public boolean getUserHealth() {
        // Defaults to true when the health flag was never saved.
        return getPreferences().getBoolean("USERHEALTH",true);
    }

    @Override
    public int getPlayType() {
        // The play type falls back to 1 if it was never saved.
        return getPreferences().getInt("PLAYTYPE",1);
    }

    @Override
    public void savePlayType(int type) {
        getPreferences().putInt("PLAYTYPE",type).commit();
    }

    @Override
    public String getBaseUrl() {
        return getPreferences().getString("Url","");
    }
    @Override
    public String getWXOpenId() {
        return getPreferences().getString("WXOpenId","");
    }

    /**
     * 获取用户账户ID
     */
    @Override
    public String getUserId() {
        return getPreferences().getString("USERID", "");
    }

    /**
     * 获取用户账户昵称
     */
    @Override
    public String getNickName() {
        return getPreferences().getString("NICKNAME", "");
    }
    /**
     * 获取是否是VIP
     */
    @Override
    public int getVIP() {
        return getPreferences().getInt("VIP", 0);
    }
    /**
     * 获取上次记录的时间
     */
    @Override
    public long getLastTime() {
        return getPreferences().getLong("lastTime", 0);
    }

    @Override
    public int getLastAdvertising() {
        return getPreferences().getInt("lastIndex",0);
    }

    @Override
    public long getNotifyTime() {
        // Uses the same "NotifyTime" key as getAppointmentTime and setAppointmentTime, so both
        // pairs read and write one shared value.
        return getPreferences().getLong("NotifyTime",0);
    }

    @Override
    public void setNotifyTime(long time) {
        getPreferences().putLong("NotifyTime",time);
    }

    @Override
    public boolean getFirstAppointment() {
        return getPreferences().getBoolean("FirstAppointment",true);
    }

    @Override
    public void setFirstAppointment(boolean isFirst) {
        getPreferences().putBoolean("FirstAppointment",isFirst).commit();
    }

    @Override
    public long getAppointmentTime() {
        return getPreferences().getLong("NotifyTime",0);
    }

    @Override
    public void setAppointmentTime(long time) {
        getPreferences().putLong("NotifyTime",time).commit();
    }

    @Override
    public void setDeviceTarget(String mac, DeviceTargetBean bean) {
        // Read-modify-write of the whole map: the stored JSON is loaded, the entry for this mac is
        // added or replaced, and the full map is serialized again. A second call with the same mac
        // overwrites the first bean.
        HashMap<String,DeviceTargetBean> map= getUserTarget();
        map.put(mac,bean);
        /*
         * 需要进行多字段存储，将字段都转为json进行存储。
         */
        Gson gson = new Gson();
        String json = gson.toJson(map);
        getPreferences().putString("DeviceTarget",json).apply();
    }

    @Override
    public DeviceTargetBean getDeviceTarget(String mac) {
        HashMap<String, DeviceTargetBean> map = getUserTarget();
        // Never returns null: an unknown mac, or no stored data at all, yields a fresh
        // DeviceTargetBean.
        if (map.isEmpty()||map.get(mac)==null){
            return new DeviceTargetBean();
        }else {
            return map.get(mac);
        }
    }

    private HashMap<String,DeviceTargetBean> getUserTarget(){
        String json=getPreferences().getString("DeviceTarget","");
        Type type = new TypeToken<HashMap<String, DeviceTargetBean>>() {}.getType();
        Gson gson = new Gson();
        // Gson returns null for the empty-string default, which is what is read before any target
        // was saved.
        HashMap<String,DeviceTargetBean> user=gson.fromJson(json, type);
        // Swapping null for an empty map lets setDeviceTarget and getDeviceTarget use the result
        // without null checks.
        if (user==null){
            user=new HashMap<String,DeviceTargetBean>();
        }
        return user;
    }

    @Override
    public HashMap<String, AdvertisingFinishBean> getFinishAdvertising() {
        String json=getPreferences().getString("FinsAdvertising","");
        Type type = new TypeToken<HashMap<String,AdvertisingFinishBean>>() {}.getType();
        Gson gson = new Gson();
        // Unlike getUserTarget, this has no null fallback, so it returns null until
        // saveFinishAdvertising has stored a map.
        return gson.fromJson(json, type);
    }

    @Override
    public void setBaseUrl(String url) {
        getPreferences().putString("Url",url).commit();
    }

    @Override
    public void setLastTime(long time) {
        getPreferences().putLong("lastTime",time).commit();
    }

    @Override
    public void setLastAdvertising(int index) {
        getPreferences().putInt("lastIndex",index).commit();
    }

    @Override
    public void setAgreePrivacyAgreement(boolean isAgree) {
        getPreferences().putBoolean("PrivacyAgreement",isAgree).commit();
    }

    @Override
    public void setWXOpenId(String WXOpenId) {
        getPreferences().putString("WXOpenId",WXOpenId).commit();
    }

    @Override
    public boolean getAgreePrivacyAgreement() {
        // Defaults to false, so the privacy agreement counts as not accepted until it is set.
        return getPreferences().getBoolean("PrivacyAgreement",false);
    }

    /**
     * 保存用户的Token
     */
    @Override
    public void saveUserToken(String userToken) {
        getPreferences().putString("USERTOKEN", userToken).commit();
    }

    @Override
    public void saveRefreshToken(String userToken) {
        getPreferences().putString("REFRESH_TOKEN",userToken).commit();
    }

    /* *
     * 移除Token
     */
    @Override
    public void removeToken() {
        // Each token key is removed and committed separately.
        getPreferences().remove("USERTOKEN").commit();
        getPreferences().remove("REFRESH_TOKEN").commit();
    }



    /**
     * 保存用户的ID
     */
    @Override
    public void saveUserId(String userId) {
        getPreferences().putString("USERID", userId).commit();
    }

    /**
     * 保存头像
     */
    @Override
    public void saveUserAvatar(String userAvatar) {
        getPreferences().putString("user_avatar", userAvatar).commit();

    }


    /**
     * 保存用户昵称
     */
    @Override
    public void saveNickName(String name) {
        getPreferences().putString("NICKNAME", name).commit();
    }
    /**
     * 保存用户是否会员
     */
    @Override
    public void saveVIP(int VIP) {
        getPreferences().putInt("VIP", VIP).commit();
    }
    @Override
    public void saveFinishAdvertising(HashMap<String, AdvertisingFinishBean> map) {
        Gson gson = new Gson();
        // The passed map replaces the previous JSON completely, so entries left out of it are
        // dropped.
        String json = gson.toJson(map);
        getPreferences().putString("FinsAdvertising",json).apply();
    }

    @Override
    public void clear() {
        super.clear();
        getPreferences().clear();
    }

}
