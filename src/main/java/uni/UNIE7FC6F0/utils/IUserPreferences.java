/*
 * Declares storage for per-user settings: session token, user id, nickname, a health flag, a play
 * type, the server base URL and privacy-agreement consent, each with a save method and a read
 * method.
 */
package uni.UNIE7FC6F0.utils;

public interface IUserPreferences {

    void saveUserToken(String usertoken);

    String getUserToken();

    void saveUserId(String userId);

    void saveUserHealth(boolean playSuccess);

    boolean getUserHealth();


    int getPlayType();

    void savePlayType(int playSuccess);


    String getUserId();

    String getNickName();

    void saveNickName(String userId);

    void setBaseUrl(String url);

    String getBaseUrl();


    void setAgreePrivacyAgreement(boolean agree);

    boolean getAgreePrivacyAgreement();



}
