/*
 * Handles WeChat OpenSDK callbacks for payment results. It parses intents the same way as the
 * login entry activity: an IWXAPI handle is created in onCreate and reused in onNewIntent. onResp
 * forwards each COMMAND_PAY_BY_WX response to the default EventBus and then finishes. Responses of
 * any other type are only logged and leave the activity open. onReq opens the messageExt URI of a
 * "show message" request inside this app.
 */
package uni.UNIE7FC6F0.wxapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.v.log.util.LogExtKt;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	private final String TAG = WXPayEntryActivity.class.getSimpleName();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		try {
			Intent intent = getIntent();
			api.handleIntent(intent, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// setIntent keeps getIntent in step with the intent that was just handled.
		api.handleIntent(intent, this);
	}

	@Override
	public void onResp(BaseResp resp) {
        LogExtKt.logE("resp:" + resp.openId + "==" + resp.errCode, TAG);
		// errCode is not checked here, so subscribers receive success, cancel and failure alike
		// and must read resp.errCode themselves.
		if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(resp);
			finish();
		}
	}

    @Override
    public void onReq(BaseReq baseReq) {
        LogExtKt.logE("onReq : " + baseReq, TAG);
        if(baseReq.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX
                && baseReq instanceof ShowMessageFromWX.Req) {
            String messageExt = ((ShowMessageFromWX.Req) baseReq).message.messageExt;
            LogExtKt.logD(messageExt, TAG);
            // messageExt may be null, which gotoCourseDetail handles by finishing at once.
            gotoCourseDetail(messageExt);
        }
    }

    /**
     * 跳转到 messageExt 中的链接
     * @param url
     */
    private void gotoCourseDetail(String url) {
        // A null URL returns early after finish(), the same outcome as a URL that fails to
        // resolve.
        if (url == null) {
            finish();
            return;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent();
        intent.setData(uri);
        // Limits resolution to this app's package; a URI with no matching activity here throws
        // ActivityNotFoundException, which is caught.
        intent.setPackage(getPackageName());
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        finish();
    }
}
