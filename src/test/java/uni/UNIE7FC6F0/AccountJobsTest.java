package uni.UNIE7FC6F0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import appserver.AppServer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evvevik.common.AppConstant;
import com.evvevik.common.CommonApp;
import com.evvevik.common.RouterConstant;
import com.evvevik.common.bean.EnvBean;
import com.evvevik.common.bean.EnvironmentItem;
import com.evvevik.common.bean.Environments;
import com.evvevik.common.bean.Urls;
import com.evvevik.common.net.Network;
import com.evvevik.common.net.NetworkApi;
import com.evvevik.common.utils.EnvUtil;
import com.evvevik.common.utils.PreferenceManager;
import com.evvevik.common.utils.SPUtils;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import uni.UNIE7FC6F0.view.main.MainActivity;

/**
 * The account jobs of the Me tab from the signed-in start, against the server stand-in
 * (stubs/appserver), pointed at as AppStartTest does: a new user signs in with the stand-in's SMS
 * code for each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "appserver") // own sandbox: the request layers read the base URL once per class loader
public class AccountJobsTest {

    private static final int STAND_IN_ENV = 7;
    private static AppServer server;
    private static long phone = 13920000000L;

    private final Application app = ApplicationProvider.getApplicationContext();
    private String mobile;
    private String token;

    @Before
    public void signIn() throws Exception {
        if (server == null) {
            server = new AppServer(new File("stubs/appserver/appserver.json"));
            server.start();
        }
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        SPUtils.putIntValue("sp_judge_env", STAND_IN_ENV);
        Urls urls = new Urls(server.baseUrl(), null, null, server.socketUrl(), server.webUrl(), server.webUrl(),
                null, null, "0", "101");
        EnvUtil.INSTANCE.setEnvBean(new EnvBean(new Environments(
                Collections.singletonList(new EnvironmentItem(STAND_IN_ENV, "stand-in", true, urls)), null)));
        Field state = EnvUtil.class.getDeclaredField("loadState");
        state.setAccessible(true);
        state.set(null, enumValue(state.getType(), "SUCCESS"));
        // the modules' client, built again on the environment's address (see AppStartTest)
        Field client = Network.class.getDeclaredField("apiService$delegate");
        client.setAccessible(true);
        Field value = client.get(null).getClass().getDeclaredField("_value");
        value.setAccessible(true);
        value.set(client.get(null), Network.Companion.getInstance().getApi(NetworkApi.class, AppConstant.INSTANCE.getBaseApiUrl()));

        mobile = String.valueOf(phone++);
        call("/user/signIn/v1/sms/send-code", "{\"mobile\":\"" + mobile + "\"}");
        token = JSON.parseObject(call("/user/signIn/v1/sms", "{\"mobile\":\"" + mobile + "\",\"code\":\"" + server.sentCode(mobile) + "\"}"))
                .getJSONObject("data").getString("token");
        PreferenceManager.getInstance().getUserPreferences().setAgreePrivacyAgreement(true);
        PreferenceManager.getInstance().getUserPreferences().saveUserToken(token);
        PreferenceManager.getInstance().getUserPreferences().setLastTime(System.currentTimeMillis());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class<?> type, String name) {
        return Enum.valueOf((Class) type, name);
    }

    /** A request straight to the stand-in as the signed-in user; returns the reply. */
    private String call(String path, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        conn.setRequestMethod(body == null ? "GET" : "POST");
        conn.setRequestProperty("Authorization", token == null ? "" : token);
        if (body != null) {
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (java.io.InputStream in = conn.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The main screen on the Me tab. */
    private Activity meTab() {
        Intent intent = new Intent(app, MainActivity.class).putExtra(RouterConstant.RouterMainActivity.TAB_POSITION, "3");
        Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        return main;
    }

    @Test
    public void theMeTabShowsTheNicknameAndLevel() throws Exception {
        // a settled training of 250 kcal: 250 of the 500 burn points level 2 needs
        call("/user/training/normal-settlement", "{\"productId\":\"2\",\"trainingIncrementData\":{\"totalKcal\":250,\"totalTime\":600}}");
        Activity main = meTab();
        View root = main.getWindow().getDecorView();
        waitFor(() -> !find(root, "用户" + mobile.substring(7)).isEmpty());
        assertEquals(1, find(root, "用户" + mobile.substring(7)).size());
        assertEquals(50, ((ProgressBar) main.findViewById(com.evvevik.me.R.id.progressBar)).getProgress());
        // the record is the app's current user too
        waitFor(() -> mobile.equals(CommonApp.instance.getUserInfoBean().getUserBasicDataDTO().getMobile()));
        assertEquals(1, CommonApp.instance.getUserInfoBean().getUserLevelDataDTO().getLevel());
    }

    /** The visible text views under the root that show exactly this text. */
    static List<TextView> find(View root, String text) {
        List<TextView> found = new ArrayList<>();
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            found.add((TextView) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), text));
            }
        }
        return found;
    }

    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
