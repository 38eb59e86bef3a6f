package uni.UNIE7FC6F0.bean;

import java.io.Serializable;

/**
 * Reply of the login calls (one-tap, SMS code, WeChat, phone binding). isOauth 1 means a phone
 * must still be bound (requestId identifies that pending login); isNewUser 1 starts the new-user
 * flow.
 */
public class AutoBean implements Serializable {

    private String token;
    private String accountId;
    private String nickname;
    private String requestId;
    private int isOauth;
    private int isNewUser;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public int getIsOauth() {
        return isOauth;
    }

    public void setIsOauth(int isOauth) {
        this.isOauth = isOauth;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }
}
