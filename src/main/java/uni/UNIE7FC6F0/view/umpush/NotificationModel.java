/*
 * Builds a unicast notification request that carries the app key and master secret; setDeviceToken
 * adds the single target device token.
 */
package uni.UNIE7FC6F0.view.umpush;

class NotificationModel extends AndroidNotification {
   
    public NotificationModel(String appkey, String appMasterSecret) throws Exception {
        super();
        this.setAppMasterSecret(appMasterSecret);
        this.setPredefinedKeyValue("appkey", appkey);
        this.setPredefinedKeyValue("type", "unicast");
    }
   
    public void setDeviceToken(String token) throws Exception {
        this.setPredefinedKeyValue("device_tokens", token);
    }
}
