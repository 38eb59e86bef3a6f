/*
 * Stores the signed-in user's profile, token and app flags as key-value entries through
 * DefaultPreference's getPreferences(), and each setter chains commit onto its put call. Saving or
 * removing the token also updates the Authorization header on MRKNet, and saving refreshes
 * FlutterUtils' headers, so later network calls use the change. Getters fall back to fixed
 * defaults for keys never written: empty strings, 0 for numbers, true for health and first
 * appointment, false for the privacy agreement, and 1 for play type.
 */
package com.evvevik.common.utils;

import android.content.Context;

import com.lanvoria.appcore.mrknet.runtime.MRKNet;
import com.evvevik.common.interfaces.IUserPreferences;

public class UserPreferences extends DefaultPreference implements IUserPreferences {
    private static final String TAG = "UserPreferences";

    public UserPreferences(Context context) {
        super(context);
    }

    @Override
    public String getUserToken() {
        // Empty string when no token has been saved, or after removeToken or clear.
        String token = getPreferences().getString("USERTOKEN", "");
        return token;
    }

    @Override
    public String getUserAvatar() {
        return getPreferences().getString("user_avatar", "");
    }

    @Override
    public void saveUserHealth(boolean connect) {
        // Read back by getUserHealth, which treats an unsaved value as true.
        getPreferences().putBoolean("USERHEALTH", connect).commit();
    }

    @Override
    public boolean getUserHealth() {
        return getPreferences().getBoolean("USERHEALTH", true);
    }

    @Override
    public int getPlayType() {
        // Defaults to 1, not 0, when no play type has been saved.
        return getPreferences().getInt("PLAYTYPE", 1);
    }

    @Override
    public void savePlayType(int type) {
        getPreferences().putInt("PLAYTYPE", type).commit();
    }

    @Override
    public String getBaseUrl() {
        return getPreferences().getString("Url", "");
    }

    @Override
    public String getWXOpenId() {
        return getPreferences().getString("WXOpenId", "");
    }

    @Override
    public String getUserId() {
        return getPreferences().getString("USERID", "");
    }

    @Override
    public String getNickName() {
        return getPreferences().getString("NICKNAME", "");
    }

    @Override
    public int getVIP() {
        return getPreferences().getInt("VIP", 0);
    }

    @Override
    public long getLastTime() {
        return getPreferences().getLong("lastTime", 0);
    }

    @Override
    public int getLastAdvertising() {
        return getPreferences().getInt("lastIndex", 0);
    }

    @Override
    public boolean getFirstAppointment() {
        // True until setFirstAppointment(false) is stored.
        return getPreferences().getBoolean("FirstAppointment", true);
    }

    @Override
    public void setFirstAppointment(boolean isFirst) {
        getPreferences().putBoolean("FirstAppointment", isFirst).commit();
    }

    @Override
    public long getAppointmentTime() {
        return getPreferences().getLong("NotifyTime", 0);
    }

    @Override
    public void setAppointmentTime(long time) {
        getPreferences().putLong("NotifyTime", time).commit();
    }

    @Override
    public void setBaseUrl(String url) {
        getPreferences().putString("Url", url).commit();
    }

    @Override
    public void setLastTime(long time) {
        getPreferences().putLong("lastTime", time).commit();
    }

    @Override
    public void setLastAdvertising(int index) {
        getPreferences().putInt("lastIndex", index).commit();
    }

    @Override
    public void setAgreePrivacyAgreement(boolean agree) {
        getPreferences().putBoolean("PrivacyAgreement", agree).commit();
    }

    @Override
    public void setWXOpenId(String openId) {
        getPreferences().putString("WXOpenId", openId).commit();
    }

    @Override
    public boolean getAgreePrivacyAgreement() {
        return getPreferences().getBoolean("PrivacyAgreement", false);
    }

    @Override
    public void saveUserToken(String userToken) {
        // The token is committed before the headers change, so it stays saved even if a header
        // update throws.
        getPreferences().putString("USERTOKEN", userToken).commit();
        MRKNet.INSTANCE.setHeader("Authorization", userToken);
        FlutterUtils.INSTANCE.setHeaders();
    }

    @Override
    public void removeToken() {
        // Also removes REFRESH_TOKEN, which no setter here writes; only the MRKNet header is
        // updated, not the FlutterUtils headers.
        getPreferences().remove("USERTOKEN").commit();
        getPreferences().remove("REFRESH_TOKEN").commit();
        MRKNet.INSTANCE.setHeader("Authorization", null);
    }

    @Override
    public void saveUserId(String openid) {
        // Stored under USERID, which getUserId reads.
        getPreferences().putString("USERID", openid).commit();
    }

    @Override
    public void saveUserAvatar(String url) {
        getPreferences().putString("user_avatar", url).commit();
    }

    @Override
    public void saveNickName(String nickName) {
        getPreferences().putString("NICKNAME", nickName).commit();
    }

    @Override
    public void saveVIP(int isVip) {
        getPreferences().putInt("VIP", isVip).commit();
    }


    @Override
    public void clear() {
        // Runs the parent's clear and then clears getPreferences() too, removing every key here,
        // including the token and privacy agreement; the MRKNet header is left as it was.
        super.clear();
        getPreferences().clear();
    }


    @Override
    public String getPreferenceName() {
        return "UserPreferences";
    }
}
