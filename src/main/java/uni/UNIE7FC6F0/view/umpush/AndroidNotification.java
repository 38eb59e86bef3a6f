/*
 * Writes Android display fields into the inherited rootJson. Each setter fetches the nested
 * payload and body objects, or creates them on first use, so setters may run in any order. Calling
 * a setter again overwrites its earlier value.
 */
package uni.UNIE7FC6F0.view.umpush;

import org.json.JSONObject;

/**
 * An Android push: display type under payload, ticker/title/text and the tap action under
 * payload.body.
 */
abstract class AndroidNotification extends BaseNotification {

    /**
     * Its value is the string written as display_type.
     */
    public enum DisplayType {
        NOTIFICATION("notification"),
        MESSAGE("message");

        private final String value;

        DisplayType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Reuses an existing payload, so fields set earlier are kept; optJSONObject gives null when
     * the key is missing or is not an object, and a fresh object then takes its place.
     */
    private JSONObject payload() throws Exception {
        JSONObject payload = rootJson.optJSONObject("payload");
        if (payload == null) {
            payload = new JSONObject();
            rootJson.put("payload", payload);
        }
        return payload;
    }

    private void setBodyValue(String key, Object value) throws Exception {
        JSONObject payload = payload();
        JSONObject body = payload.optJSONObject("body");
        if (body == null) {
            body = new JSONObject();
            payload.put("body", body);
        }
        // put replaces any earlier value under the same key.
        body.put(key, value);
    }

    public void setDisplayType(DisplayType type) throws Exception {
        payload().put("display_type", type.getValue());
    }

    public void setTicker(String ticker) throws Exception {
        setBodyValue("ticker", ticker);
    }

    public void setTitle(String title) throws Exception {
        setBodyValue("title", title);
    }

    public void setText(String text) throws Exception {
        setBodyValue("text", text);
    }

    public void goAppAfterOpen() throws Exception {
        setBodyValue("after_open", "go_app");
    }
}
