/*
 * Getters and setters for one user's stored settings: id and tokens, privacy consent, base URL,
 * profile, VIP level, WeChat openid, play type, per-device targets, notification and calibration
 * times, and appointment state. Each value comes as a save or set method with its getter;
 * removeToken has no counterpart.
 */
package cn.lorlerel.interfaces;

import cn.lorlerel.bean.AdvertisingFinishBean;
import cn.lorlerel.bean.DeviceTargetBean;

import java.util.HashMap;

public interface IUserPreferences {
    /**
     * 用户类
     */
    String getUserId();

    void saveUserId(String userId);

    /**
     * 用户token
     */
    String getUserToken();

    void saveUserToken(String userToken);

    /**
     * 是否同意协议
     */
     boolean getAgreePrivacyAgreement();

     void setAgreePrivacyAgreement(boolean b);

    /**
     * 获取用户token
     */
     String getRefreshToken();

     void saveRefreshToken(String token);

     /**
      * Removal is separate from saveUserToken and saveRefreshToken; which tokens it clears is left
      * to the implementation.
      */
     void removeToken();

    /**
     * 设置解析地址
     */
     void setBaseUrl(String baseUrl);

     String getBaseUrl();


    /**
     * 设置上次广告页面
     */
     void setLastAdvertising(int lastAdvertising);

     int getLastAdvertising();

     void saveNickName(String nickName);

     String getNickName();

     void saveUserAvatar(String userAvatar);

     String getUserAvatar();


    /**
     * 保存用户VIP
     */
     void saveVIP(int VIP);

     int getVIP();

    /**
     * 微信openid
     *
     * @return
     */
     void setWXOpenId(String openId);

     String getWXOpenId();

    /**
     * 保存播放类型
     */
     void savePlayType(int playType);

     int getPlayType();

     void saveUserHealth(boolean userHealth);

     boolean getUserHealth();

    /**
     * The setter is keyed by an equipment name while the getter's single parameter is named time;
     * the contract does not say how the two keys match.
     */
    void setDeviceTarget(String equipmentName,DeviceTargetBean targetBean);

    DeviceTargetBean getDeviceTarget(String time);

    void setNotifyTime(long time);

    long getNotifyTime();

    /**
     * The map is read and saved whole, so changes reach storage only through
     * saveFinishAdvertising.
     */
    HashMap<String, AdvertisingFinishBean> getFinishAdvertising();

    void saveFinishAdvertising(HashMap<String, AdvertisingFinishBean> map);

    /**
     * 最后一次校对时间
     */
    long getLastTime();

    /**
     * Stores the last calibration time as a long.
     */
    void setLastTime(long lastTime);

    boolean getFirstAppointment();

    void setFirstAppointment(boolean firstAppointment);

    long getAppointmentTime();

    void setAppointmentTime(long appointmentTime);
}
