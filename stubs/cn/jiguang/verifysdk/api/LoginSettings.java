// Stand-in for JVerification one-tap login: options of a login attempt.
package cn.jiguang.verifysdk.api;

public class LoginSettings {
    private boolean autoFinish;
    private int timeout;
    private AuthPageEventListener authPageEventListener;

    public boolean isAutoFinish() { return autoFinish; }

    public void setAutoFinish(boolean autoFinish) { this.autoFinish = autoFinish; }

    public int getTimeout() { return timeout; }

    public void setTimeout(int timeout) { this.timeout = timeout; }

    public AuthPageEventListener getAuthPageEventListener() { return authPageEventListener; }

    public void setAuthPageEventListener(AuthPageEventListener listener) { this.authPageEventListener = listener; }
}
