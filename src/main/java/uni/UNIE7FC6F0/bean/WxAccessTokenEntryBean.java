/*
 * Carries the access token, refresh token, openid and unionid of a token reply, each with a getter
 * and setter.
 */
package uni.UNIE7FC6F0.bean;

import java.io.Serializable;

/**
 * WeChat OAuth token reply (oauth2/access_token and oauth2/refresh_token).
 */
public class WxAccessTokenEntryBean implements Serializable {

    /**
     * The field names keep the underscore and lower-case form of the reply's keys, so a mapper
     * that matches field names fills them directly. Renaming a field breaks that match.
     */
    private String access_token;
    private String refresh_token;
    private String openid;
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
