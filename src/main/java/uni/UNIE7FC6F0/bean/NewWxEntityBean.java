package uni.UNIE7FC6F0.bean;

import com.evvevik.common.bean.BaseResponse;

/**
 * WeChat user info (reply of the WeChat userinfo call). It is handed to the login screens as a
 * response itself, with model 44.
 */
public class NewWxEntityBean extends BaseResponse {

    private String openid;
    private String unionid;
    private String nickname;
    private int sex;
    private String headimgurl;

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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
