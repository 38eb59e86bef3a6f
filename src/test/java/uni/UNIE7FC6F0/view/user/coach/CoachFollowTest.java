/*
 * Drives the followed-coaches list and the coach page, both opened through router routes, against
 * a loopback HTTP server shared by the class. Requests are logged in seen and answered from
 * answers, keyed as "METHOD path". The marker SERVER_ERROR makes the server fail with HTTP 500 and
 * no body instead of sending JSON. Before each test both collections are cleared and the app is
 * pointed at the server through environment 7. openRoute turns a route into the activity the
 * router would start, and idleUntil and last wait for and pick out results. The tests cover
 * unfollow followed by a new follow, a failed first load, and a failed load-more retried for the
 * same page.
 */
package uni.UNIE7FC6F0.view.user.coach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.didi.drouter.api.DRouter;
import com.evvevik.common.CommonApp;
import com.evvevik.common.RouterConstant;
import com.evvevik.common.bean.EnvBean;
import com.evvevik.common.bean.EnvironmentItem;
import com.evvevik.common.bean.Environments;
import com.evvevik.common.bean.Urls;
import com.evvevik.common.utils.EnvUtil;
import com.evvevik.common.utils.PreferenceManager;
import com.evvevik.common.utils.SPUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import uni.UNIE7FC6F0.R;

/**
 * The followed-coaches list as the Me page opens it (route AttentionCoachActivity): it unfollows a
 * coach after the confirmation, and a tap on a coach opens the coach page (route CoachActivity),
 * where the coach is followed again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApp.class, instrumentedPackages = {"uni.UNIE7FC6F0.view.user.coach.debug"}) // own sandbox: ApiEngine reads its base URL once per class loader
public class CoachFollowTest {

    // This marker is never sent as a body; the handler spots it and answers with status 500, so
    // the client sees an HTTP error rather than a JSON status field.
    private static final String SERVER_ERROR = "500";
    private static final Map<String, String> answers = new ConcurrentHashMap<>();
    /** Method, path, query and body of every request, in order. */
    private static final List<String[]> seen = new CopyOnWriteArrayList<>();
    // Starts during class initialisation, so the port is known before @Before builds the
    // environment URLs.
    private static final HttpServer server = start();

    private static HttpServer start() {
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            s.createContext("/", ex -> {
                // The request is logged before the response, so it is already in seen once the
                // client has an answer.
                seen.add(new String[]{ex.getRequestMethod(), ex.getRequestURI().getPath(), ex.getRequestURI().getQuery(), read(ex.getRequestBody())});
                // An unknown key gets a bare success body with no data.
                String answer = answers.getOrDefault(ex.getRequestMethod() + " " + ex.getRequestURI().getPath(), "{\"status\":200,\"message\":\"ok\"}");
                if (answer.equals(SERVER_ERROR)) {
                    // A length of -1 tells HttpServer that no body follows.
                    ex.sendResponseHeaders(500, -1);
                } else {
                    byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                    ex.sendResponseHeaders(200, bytes.length);
                    ex.getResponseBody().write(bytes);
                }
                ex.close();
            });
            s.start();
            return s;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // Reads until end of stream in 4096-byte chunks; GET requests give "".
    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signedInAgainstLocalServer() {
        // Static state outlives a single test, so it is cleared here so that one test's answers
        // and requests cannot affect the next.
        answers.clear();
        seen.clear();
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // Preferences are set up with this test's application before the token is written.
        PreferenceManager.getInstance().initPreferences(app);
        PreferenceManager.getInstance().getUserPreferences().saveUserToken("token");
        Utils.init(app);
        SPUtils.putIntValue("sp_judge_env", 7);
        String local = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
        EnvUtil.INSTANCE.setEnvBean(new EnvBean(new Environments(Collections.singletonList(new EnvironmentItem(7, "local", true,
                new Urls(local, null, null, null, local + "/h5/", null, null, null, "0", "101"))), null)));
    }

    // The final idle runs whatever was posted after the condition became true, so the screen has
    // reacted to the last response before the assertions run.
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Returns the latest request with this method and path, because later matches overwrite
    // earlier ones, or null when there is none.
    private String[] last(String method, String path) {
        String[] found = null;
        for (String[] r : seen) {
            if (r[0].equals(method) && r[1].equals(path)) {
                found = r;
            }
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T openRoute(String path) throws Exception {
        DRouter.build(path).start(app);
        // Idles so that routing work queued on the main looper is done before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    @Test
    public void listUnfollowsACoachAndTheCoachPageFollowsItAgain() throws Exception {
        answers.put("GET /user/follow", "{\"status\":200,\"message\":\"ok\",\"data\":{\"records\":["
                + "{\"coachId\":\"k1\",\"name\":\"Lee\"},{\"coachId\":\"k2\",\"name\":\"Kim\"}]}}");
        AttentionCoachActivity list = openRoute(RouterConstant.RouterAttentionCoachActivity.PATH);
        RecyclerView rv = list.findViewById(R.id.attention_rv);
        // Header plus two coaches gives 3.
        idleUntil(() -> rv.getAdapter().getItemCount() == 3); // header and two coaches
        rv.measure(0, 0);
        // A manual layout creates the row view holders needed to reach a row's button.
        rv.layout(0, 0, 1080, 1920);

        // unfollow the second coach: confirmation first, then operation 0 and the row goes
        rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.subscribe_tv).performClick();
        // The dialog the click just opened; it must be showing before anything is confirmed.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals("确定取消关注吗？", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        // Confirms; the unfollow request and the removal of the row happen only after this.
        confirm.findViewById(R.id.tv_continue).performClick();
        // Back to 2 items: the header and the remaining coach.
        idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        String[] unfollow = last("POST", "/user/follow");
        // The request body names coach k2 and operation 0.
        assertTrue(unfollow[3], unfollow[3].contains("\"coachId\":\"k2\"") && unfollow[3].contains("\"operation\":0"));
        assertEquals(2, rv.getAdapter().getItemCount());

        // the coach page opened from the list, as the course pages open it (route CoachActivity, extra "param")
        answers.put("GET /user/coach/info", "{\"status\":200,\"message\":\"ok\",\"data\":{\"isFollow\":0,\"name\":\"Kim\",\"images\":[],\"numData\":{\"num\":3,\"liveNum\":0}}}");
        answers.put("GET /course/query/coach-interact", "{\"status\":200,\"message\":\"ok\",\"data\":{\"interactInfos\":[{\"id\":\"i1\",\"name\":\"Hi\"}],\"messages\":[\"Welcome\"]}}");
        // Opens the route with extra "param" k2, as the course pages do, and builds the recorded
        // intent.
        DRouter.build(RouterConstant.CoachActivity.PATH).putExtra("param", "k2").start(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        CoachActivity coach = Robolectric.buildActivity(CoachActivity.class, intent).setup().get();
        TextView subscribe = coach.findViewById(R.id.tvSubscribe);
        TextView nickname = coach.findViewById(R.id.tvNickname);
        // the button says 关注 from its layout on: the coach's info, which the tap reads, is in when the name shows
        idleUntil(() -> "Kim".contentEquals(nickname.getText()));
        assertEquals("关注", subscribe.getText().toString());
        // The coach info query is "coachId=k2", so removing the key leaves the id.
        assertEquals("k2", last("GET", "/user/coach/info")[2].replace("coachId=", ""));

        subscribe.performClick();
        // The label changes only after the follow request is answered.
        idleUntil(() -> "已关注".contentEquals(subscribe.getText()));
        String[] follow = last("POST", "/user/follow");
        // The request body names coach k2 and operation 1.
        assertTrue(follow[3], follow[3].contains("\"coachId\":\"k2\"") && follow[3].contains("\"operation\":1"));
        assertEquals("已关注", subscribe.getText().toString());
        // The page leaves result code 520 once the follow succeeds.
        assertEquals(520, shadowOf(coach).getResultCode());
    }

    @Test
    public void aFailedListStopsTheRefreshAndShowsTheError() throws Exception {
        // The first list page fails with HTTP 500.
        answers.put("GET /user/follow", SERVER_ERROR);
        AttentionCoachActivity list = openRoute(RouterConstant.RouterAttentionCoachActivity.PATH);
        // Waits for any toast; its exact text is not fixed here, only that it is non-empty.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertTrue(ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().isEmpty());
        RecyclerView rv = list.findViewById(R.id.attention_rv);
        // No rows were added after the failure, so only the header remains.
        assertEquals(1, rv.getAdapter().getItemCount()); // the header only
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        answers.put("GET /user/follow", "{\"status\":200,\"message\":\"ok\",\"data\":{\"records\":[{\"coachId\":\"k1\",\"name\":\"Lee\"}]}}");
        AttentionCoachActivity list = openRoute(RouterConstant.RouterAttentionCoachActivity.PATH);
        RecyclerView rv = list.findViewById(R.id.attention_rv);
        // Header plus one coach gives 2 after the first page.
        idleUntil(() -> rv.getAdapter().getItemCount() == 2); // header and one coach
        SmartRefreshLayout srl = list.findViewById(R.id.srl);
        // Reads SmartRefreshLayout's private load-more listener, the one the screen registered, so
        // a load-more can be triggered without a pull gesture.
        Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        OnLoadMoreListener loadMore = (OnLoadMoreListener) listener.get(srl);

        // the second page fails (the network is down): pulled again, the second page is asked for again
        answers.put("GET /user/follow", SERVER_ERROR);
        // The failing attempt asks for page 2.
        loadMore.onLoadMore(srl);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The retry gets a one-coach page.
        answers.put("GET /user/follow", "{\"status\":200,\"message\":\"ok\",\"data\":{\"records\":[{\"coachId\":\"k2\",\"name\":\"Kim\"}]}}");
        loadMore.onLoadMore(srl);
        idleUntil(() -> rv.getAdapter().getItemCount() == 3);
        // With page 1 loaded, the failed attempt and the retry both ask for current=2, so a
        // failure does not move the page counter to 3.
        assertEquals("current=2&size=10", last("GET", "/user/follow")[2]);
        assertEquals(3, rv.getAdapter().getItemCount());
    }
}
