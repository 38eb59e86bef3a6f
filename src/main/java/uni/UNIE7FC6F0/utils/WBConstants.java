/*
 * Holds the Weibo app key, authorization redirect page and permission scope string that initWb
 * passes to AuthInfo when it registers the Weibo client.
 */
package uni.UNIE7FC6F0.utils;

public interface WBConstants {

    /**
     * 微博开放平台应用的 APP_KEY
     */
    String APP_KEY = "YOUR_WEIBO_APP_KEY";

    /**
     * 微博授权回调页。
     */
    String REDIRECT_URL = "https://api.weibo.com/oauth2/default.htm";

    String SCOPE =
            "email,direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    + "follow_app_official_microblog,invitation_write";

}
