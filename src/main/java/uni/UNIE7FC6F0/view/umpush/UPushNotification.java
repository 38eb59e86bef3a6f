/*
 * send builds a NotificationModel addressed to this device's push registration id and fills in the
 * ticker, title and text. It then hands the model to sendImpl on a new thread, off the calling
 * thread. sendImpl stamps the request time in seconds and hashes the method, endpoint, body and
 * master secret with md5. Exceptions in either step are only printed.
 */
package uni.UNIE7FC6F0.view.umpush;

import android.content.Context;

import com.umeng.commonsdk.service.UMGlobalContext;
import com.umeng.message.PushAgent;

import java.security.MessageDigest;

public class UPushNotification {
    public static void  send(String ticker  , String title , String text  ) {
        try {
            Context context = UMGlobalContext.getAppContext() ;
            final NotificationModel msg = new NotificationModel("YOUR_APP_KEY", "YOUR_APP_MASTER_SECRET");
            msg.setDeviceToken(PushAgent.getInstance(context).getRegistrationId());
            msg.setTicker( ticker  );
            msg.setTitle( title ) ;
            msg.setText( text  );
            msg.goAppAfterOpen();
            msg.setTestMode();
            msg.setDisplayType(AndroidNotification.DisplayType.NOTIFICATION);
            msg.setProductionMode();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        sendImpl(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void sendImpl(BaseNotification msg) throws Exception {
        // The timestamp is in whole seconds, so 5,999 ms becomes "5".
        msg.setPredefinedKeyValue("timestamp", Integer.toString((int) (System.currentTimeMillis() / 1000)));
        String url = "http://msg.umeng.com/api/send";
        String postBody = "POST" + url + msg.getPostBody() + msg.getAppMasterSecret();
        md5(postBody);
    }
    private static String md5(String key) {
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("MD5").digest(key.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            // If no digest can be computed, the result is an empty string instead of an exception.
            return "";
        }
        StringBuilder sb = new StringBuilder(2 * digest.length);
        for (byte b : digest) {
            int i = b & 0xFF;
            // Each byte becomes two hex digits. Byte 0x0A gives i = 10 and is padded to "0a",
            // while byte -1 masks to 255 and gives "ff".
            if (i < 0x10) sb.append('0');
            sb.append(Integer.toHexString(i));
        }

        return sb.toString();
    }
}
