package uni.UNIE7FC6F0.view.umpush;

import org.json.JSONObject;

/**
 * A push request for the push service's send API: the predefined keys (appkey, type,
 * device_tokens, timestamp, production_mode ...) at the top of the JSON body, the display fields
 * under payload.body. The body is signed with the app master secret.
 */
abstract class BaseNotification {
    protected final JSONObject rootJson = new JSONObject();
    private String appMasterSecret;

    public void setPredefinedKeyValue(String key, Object value) throws Exception {
        rootJson.put(key, value);
    }

    public void setAppMasterSecret(String secret) {
        appMasterSecret = secret;
    }

    public String getAppMasterSecret() {
        return appMasterSecret;
    }

    public String getPostBody() {
        return rootJson.toString();
    }

    public void setTestMode() throws Exception {
        setPredefinedKeyValue("production_mode", "false");
    }

    public void setProductionMode() throws Exception {
        setPredefinedKeyValue("production_mode", "true");
    }
}
