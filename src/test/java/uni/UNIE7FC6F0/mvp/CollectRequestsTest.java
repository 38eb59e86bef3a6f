/*
 * Drives course and live-video presenters against an in-process HTTP server on the loopback
 * interface. Each test fills answers with canned bodies keyed by path, calls a presenter, then
 * polls the main looper until the view callback adds a result. The server records each request's
 * path and query in seen. That state is static and shared by all tests, so the setup clears it and
 * points the app's environment at the server's port before each test.
 */
package uni.UNIE7FC6F0.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.evvevik.common.CommonApp;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.bean.EnvBean;
import com.evvevik.common.bean.EnvironmentItem;
import com.evvevik.common.bean.LiveActionBean;
import com.evvevik.common.bean.Environments;
import com.evvevik.common.bean.Urls;
import com.evvevik.common.utils.EnvUtil;
import com.evvevik.common.utils.PreferenceManager;
import com.evvevik.common.utils.SPUtils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.CourseListBean;
import uni.UNIE7FC6F0.mvp.persenter.CoursePresenter;
import uni.UNIE7FC6F0.mvp.persenter.LiveActionPresenter;
import uni.UNIE7FC6F0.mvp.persenter.WebPresenter;

/**
 * The collected-courses and live-video-list requests (CoursePresenter, WebPresenter, LiveActionPresenter) through ApiEngine against a
 * local server that the environment setting points the base URL at.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApp.class, instrumentedPackages = {"uni.UNIE7FC6F0.mvp.debug"}) // own sandbox: ApiEngine reads its base URL once per class loader
public class CollectRequestsTest {

    // When an answer equals this marker, the handler replies with status 500 and no body instead
    // of sending it.
    private static final String SERVER_ERROR = "500";
    // Written by the test thread and read by the server's handler thread, hence the concurrent
    // map.
    private static final Map<String, String> answers = new ConcurrentHashMap<>();
    /** Path and query of every request, in order. */
    private static final List<String[]> seen = new CopyOnWriteArrayList<>();
    // Started once when the class loads and shared by every test; stopped in stop.
    private static final HttpServer server = start();

    private static HttpServer start() {
        try {
            // Port 0 makes the system pick a free port, which is read back in the setup.
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            s.createContext("/", ex -> {
                seen.add(new String[]{ex.getRequestURI().getPath(), ex.getRequestURI().getQuery()});
                // Paths with no entry get a status-200 body with no data.
                String answer = answers.getOrDefault(ex.getRequestURI().getPath(), "{\"status\":200,\"message\":\"ok\"}");
                if (answer.equals(SERVER_ERROR)) {
                    // A length of -1 tells the server to send headers only, with no response body.
                    ex.sendResponseHeaders(500, -1);
                } else {
                    byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                    // The exact byte count is sent as the content length before the body is
                    // written.
                    ex.sendResponseHeaders(200, bytes.length);
                    ex.getResponseBody().write(bytes);
                }
                ex.close();
            });
            s.start();
            return s;
        } catch (Exception e) {
            // Wraps the checked failure so that class initialisation itself fails.
            throw new IllegalStateException(e);
        }
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    /** What the presenters hand to the screen. */
    private final List<Object> results = new CopyOnWriteArrayList<>();
    // Success and failure both go into results, so a test tells them apart by type: a BaseResponse
    // or a String.
    private final BaseView<BaseResponse> view = new BaseView<BaseResponse>() {
        @Override
        public void onSucceed(BaseResponse result) {
            results.add(result);
        }

        @Override
        public void onFail(String result) {
            results.add(result);
        }
    };

    @Before
    public void pointAppAtServer() {
        // The maps are static and outlive each test, so a previous test's answers and requests are
        // dropped here.
        answers.clear();
        seen.clear();
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        PreferenceManager.getInstance().initPreferences(app);
        Utils.init(app);
        // The 7 stored here matches the id of the only EnvironmentItem built below.
        SPUtils.putIntValue("sp_judge_env", 7);
        // Uses the port the server actually bound, so each run reaches its own server.
        String local = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
        // The server address is given as the base URL and, with "/h5/" appended, as one more URL
        // of the same environment.
        EnvUtil.INSTANCE.setEnvBean(new EnvBean(new Environments(Collections.singletonList(new EnvironmentItem(7, "local", true,
                new Urls(local, null, null, null, local + "/h5/", null, null, null, "0", "101"))), null)));
    }

    // Polls for up to 10 seconds, idling the main looper every 5 ms so callbacks posted there run.
    // On timeout it returns quietly, and the following results.get(0) throws.
    private void waitForResult() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    @Test
    public void collectedCoursesArriveAsCoursePagesAndCancelGoesToTheCollectEndpoint() throws Exception {
        answers.put("/user/user-favorite/collect/page",
                "{\"status\":200,\"message\":\"ok\",\"data\":{\"total\":1,\"current\":2,\"records\":[{\"id\":\"c1\",\"name\":\"Ride\",\"isCollect\":1}]}}");
        CoursePresenter presenter = new CoursePresenter(view);

        // Page 2 of size 10 is asked; the query check below also expects type=1, which the test
        // never passes.
        presenter.getCollectList(2, 10);
        waitForResult();

        // The message is the result itself, so a failure string shows up in the report.
        assertTrue(String.valueOf(results.get(0)), results.get(0) instanceof BaseResponse);
        CourseListBean page = (CourseListBean) ((BaseResponse) results.get(0)).getData();
        assertEquals(1, page.getTotal());
        assertEquals("Ride", page.getRecords().get(0).getName());
        assertEquals(1, page.getRecords().get(0).getIsCollect());
        assertTrue(seen.get(0)[1].contains("current=2") && seen.get(0)[1].contains("size=10") && seen.get(0)[1].contains("type=1"));

        // cancelling from the list (and from the course page, through WebPresenter) asks /course/collect
        results.clear();
        HashMap<String, Object> map = new HashMap<>();
        map.put("courseId", "c1");
        map.put("operation", 0);
        new WebPresenter(view).getCancelOrCollectCourse(map);
        waitForResult();

        assertEquals(200, ((BaseResponse) results.get(0)).getStatus());
        // seen keeps the list request at index 0, so the cancel request is at index 1.
        String[] cancel = seen.get(1);
        assertEquals("/course/collect", cancel[0]);
        assertTrue(cancel[1].contains("courseId=c1") && cancel[1].contains("operation=0"));
    }

    @Test
    public void liveVideoListAsksOnePageOfTenForTheEquipmentType() throws Exception {
        answers.put("/course/LiveVideoController/getLiveVideoList",
                "{\"status\":200,\"message\":\"ok\",\"data\":{\"current\":3,\"records\":[{\"id\":\"v1\",\"title\":\"Lake\"}]}}");

        // Only page 3 and the equipment type are passed; size=10 in the query comes from the
        // presenter.
        new LiveActionPresenter(view).getLiveAction(3, "eq5");
        waitForResult();

        assertTrue(String.valueOf(results.get(0)), results.get(0) instanceof BaseResponse);
        LiveActionBean bean = (LiveActionBean) ((BaseResponse) results.get(0)).getData();
        assertEquals("Lake", bean.getRecords().get(0).getTitle());
        assertEquals(3, bean.getCurrent());
        String query = seen.get(0)[1];
        assertTrue(query.contains("current=3") && query.contains("equipTypeId=eq5") && query.contains("size=10"));
    }

    @Test
    public void aServerErrorReachesTheScreenAsFailure() throws Exception {
        // The collect page now answers 500, so the presenter is expected to report through onFail.
        answers.put("/user/user-favorite/collect/page", SERVER_ERROR);

        new CoursePresenter(view).getCollectList(1, 10);
        waitForResult();

        assertTrue(results.get(0) instanceof String);
    }
}
