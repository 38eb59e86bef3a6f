/*
 * Constant string keys identifying four social share targets.
 */
package uni.UNIE7FC6F0.enums;

public interface ShareType {
    String WXFriend = "WXFRIEND";
    String WXMoment = "WXMOMENT";
    String SinaWEIBO = "SINAWEIBO";
    String QQFriend = "QQFRIEND";
}
