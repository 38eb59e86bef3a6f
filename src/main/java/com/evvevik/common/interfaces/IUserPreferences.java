package com.evvevik.common.interfaces;

/**
 * User-scoped settings (token, profile, play and advert state, agreements), kept by
 * {@link com.evvevik.common.utils.UserPreferences} and handed out by PreferenceManager.
 */
public interface IUserPreferences {
    String getUserToken();
    String getUserAvatar();
    void saveUserHealth(boolean connect);
    boolean getUserHealth();
    int getPlayType();
    void savePlayType(int type);
    String getBaseUrl();
    String getWXOpenId();
    String getUserId();
    String getNickName();
    int getVIP();
    long getLastTime();
    int getLastAdvertising();
    boolean getFirstAppointment();
    void setFirstAppointment(boolean isFirst);
    long getAppointmentTime();
    void setAppointmentTime(long time);
    void setBaseUrl(String url);
    void setLastTime(long time);
    void setLastAdvertising(int index);
    void setAgreePrivacyAgreement(boolean agree);
    void setWXOpenId(String openId);
    boolean getAgreePrivacyAgreement();
    void saveUserToken(String userToken);
    void removeToken();
    void saveUserId(String openid);
    void saveUserAvatar(String url);
    void saveNickName(String nickName);
    void saveVIP(int isVip);

    void clear();
}
