/*
 * Keeps the user settings as key-value pairs in the preference store inherited from
 * DefaultPreference. Every save method writes one key and commits as part of the call. Every read
 * supplies a fallback that is returned when the key has never been written. clear resets the
 * inherited state and also clears the store.
 */
package uni.UNIE7FC6F0.utils;

import android.content.Context;

import cn.lorlerel.utils.CodeUtil;
import cn.lorlerel.utils.DefaultPreference;

public class UserPreferences extends DefaultPreference implements IUserPreferences {
    /**
     * Used only as the value returned by getPreferenceName.
     */
    private static final String TAG = "UserToken";
    public UserPreferences(Context context) {
        super(context);
    }


    @Override
    public void saveUserToken(String usertoken) {
        // Commits as part of the call, so a getUserToken that follows reads the new value.
        getPreferences().putString("USERTOKEN",usertoken).commit();
    }

    @Override
    public String getUserToken() {
        // An empty string here means no token has been saved.
        return getPreferences().getString("USERTOKEN","");
    }


    @Override
    public void saveUserHealth(boolean playSuccess) {
        getPreferences().putBoolean("USERHEALTH",playSuccess).commit();
    }

    @Override
    public boolean getUserHealth() {
        // Reads true until saveUserHealth stores false.
        return getPreferences().getBoolean("USERHEALTH",true);
    }

    @Override
    public int getPlayType() {
        // Reads 1 when no play type has been saved.
        return getPreferences().getInt("PLAYTYPE",1);
    }

    @Override
    public void savePlayType(int playSuccess) {
        getPreferences().putInt("PLAYTYPE",playSuccess).commit();
    }

    @Override
    public String getBaseUrl() {
        // Falls back to CodeUtil.baseUrl until setBaseUrl stores an override; the key "Url" is
        // cased differently from the other keys and must match setBaseUrl exactly.
        return getPreferences().getString("Url", CodeUtil.baseUrl);
    }

    @Override
    public String getUserId() {
        return getPreferences().getString("USERID","");
    }

    @Override
    public String getNickName() {
        return getPreferences().getString("NICKNAME","");
    }

    @Override
    public void setBaseUrl(String url) {
        getPreferences().putString("Url", url).commit();
    }

    @Override
    public void setAgreePrivacyAgreement(boolean agree) {
        getPreferences().putBoolean("PrivacyAgreement",agree).commit();
    }

    @Override
    public boolean getAgreePrivacyAgreement() {
        // Consent reads false until setAgreePrivacyAgreement(true) has been saved.
        return getPreferences().getBoolean("PrivacyAgreement",false);
    }

    @Override
    public void saveUserId(String userId) {
        getPreferences().putString("USERID",userId).commit();
    }

    @Override
    public void saveNickName(String userId) {
        // Stores the argument under NICKNAME, the key getNickName reads.
        getPreferences().putString("NICKNAME",userId).commit();
    }


    @Override
    public void clear() {
        // Runs the inherited clear first, then also calls clear on the store returned by
        // getPreferences().
        super.clear();
        getPreferences().clear();
    }

    @Override
    public String getPreferenceName() {
        return TAG;
    }
}
