/*
 * Handles a tapped push notification delivered through the push library's click activity.
 * onMessage parses the "body" extra as JSON, always opens MainActivity first, then routes by the
 * first key it finds in the "extra" object. A tab position reopens MainActivity with that tab, a
 * course id opens the web view for that course, and a plan id opens the plan screen. An activity
 * id opens either an activity page or a challenge start page. The activity finishes only after the
 * JSON was read without error.
 */
package uni.UNIE7FC6F0.view.umpush;

import android.content.Intent;
import android.os.Bundle;

import com.evvevik.common.AppConstant;
import com.evvevik.common.RouterConstant;
import com.evvevik.common.bean.WebBean;
import com.umeng.message.UmengNotifyClickActivity;
import com.v.log.util.LogExtKt;

import org.json.JSONException;
import org.json.JSONObject;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.view.main.MainActivity;
import uni.UNIE7FC6F0.view.plan.CoursePlanActivity;

public class MfrMessageActivity extends UmengNotifyClickActivity {
    private static final String TAG = "MfrMessageActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String intent_result = intent.getStringExtra("body");
        // MainActivity is started even when the body is null or unreadable, so the user always
        // lands in the app.
        startActivity(new Intent(this, MainActivity.class));
        if (intent_result != null) {
            try {
                JSONObject obj = new JSONObject(intent_result);
                // A missing "extra" object throws JSONException, which skips all routing and the
                // finish call.
                JSONObject jsonObject = obj.getJSONObject("extra");
                LogExtKt.log(obj.toString() + "==" + jsonObject.toString());

                Bundle bundle = new Bundle();
                // Keys are checked in this order, so a payload holding both MainTabPosition and
                // courseId only switches the tab.
                if (jsonObject.has("MainTabPosition")) {
                    String MainTabPosition = jsonObject.getString("MainTabPosition");
                    Intent intent1 = new Intent(this, MainActivity.class);
                    bundle.putString("MainTabPosition", MainTabPosition);
                    intent1.putExtras(bundle);
                    startActivity(intent1);
                } else if (jsonObject.has("courseId")) {
                    String courseId = jsonObject.getString("courseId");
                    new RouterConstant.AWebViewActivity().go(this, courseId);
                } else if (jsonObject.has("planId")) {
                    String planId = jsonObject.getString("planId");
                    CoursePlanActivity.startActivity(this, planId, 0);
                } else if (jsonObject.has("activityId")) {
                    // notificationTypeId must be present whenever activityId is, or JSONException
                    // skips routing. Type 7 opens the activity H5 page; any other value opens the
                    // challenge start page with the challenge flag set.
                    int postType = jsonObject.getInt("notificationTypeId");
                    if (postType == 7) {
                        String activityId = jsonObject.getString("activityId");
                        new RouterConstant.AWebViewActivity().go(this, new WebBean(activityId, AppConstant.INSTANCE.getURL_ACTIVITY_H5()));
                    } else {
                        String challengeId = jsonObject.getString("activityId");
                        WebBean record = new WebBean(challengeId, AppConstant.INSTANCE.getURL_ACTIVITY_START());
                        record.setChallenge(true);
                        new RouterConstant.AWebViewActivity().go(this, record);
                    }
                }
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
