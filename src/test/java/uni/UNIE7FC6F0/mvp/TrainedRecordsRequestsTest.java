/*
 * Drives the trained-course, trained-plan and free-training presenters against an in-process HTTP
 * server on the loopback interface. Canned answers are keyed by path; for each request the server
 * records method, path, query and the full request body in seen. awaitResponse and awaitFailure
 * poll the main looper, assert the kind of the first result and remove it, so several calls in one
 * test consume results in order while seen keeps growing. The static state is cleared and the
 * environment is pointed at the server's port before each test.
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
import com.evvevik.common.bean.Environments;
import com.evvevik.common.bean.Urls;
import com.evvevik.common.utils.EnvUtil;
import com.evvevik.common.utils.PreferenceManager;
import com.evvevik.common.utils.SPUtils;
import com.sun.net.httpserver.HttpServer;
import com.yd.lorlerel.bean.ReportDrill;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.DrillBean;
import uni.UNIE7FC6F0.bean.EquipmentInfoBean;
import uni.UNIE7FC6F0.bean.PlanBean;
import uni.UNIE7FC6F0.mvp.persenter.CoursePresenter;
import uni.UNIE7FC6F0.mvp.persenter.DrillPresenter;
import uni.UNIE7FC6F0.mvp.persenter.PlanPresenter;

/**
 * The trained-courses and trained-plans pages (CoursePresenter, PlanPresenter) and the free-training
 * requests (DrillPresenter) through ApiEngine against a local server that the environment setting
 * points the base URL at.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
@Config(application = CommonApp.class, instrumentedPackages = {"uni.UNIE7FC6F0.mvp.trained"}) // own sandbox: ApiEngine reads its base URL once per class loader
public class TrainedRecordsRequestsTest {

    // An answer equal to this marker becomes a status 500 with no body.
    private static final String SERVER_ERROR = "500";
    // Read by the server's handler thread while tests write it, hence the concurrent map.
    private static final Map<String, String> answers = new ConcurrentHashMap<>();
    /** Method, path, query and body of every request, in order. */
    private static final List<String[]> seen = new CopyOnWriteArrayList<>();
    // Shared by all tests of the class and stopped once in stop.
    private static final HttpServer server = start();

    private static HttpServer start() {
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            s.createContext("/", ex -> {
                // The whole request body is read before replying, so POST payloads can be checked
                // afterwards.
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = ex.getRequestBody()) {
                    in.transferTo(body);
                }
                seen.add(new String[]{ex.getRequestMethod(), ex.getRequestURI().getPath(), ex.getRequestURI().getQuery(),
                        body.toString(StandardCharsets.UTF_8)});
                // Unlisted paths get a status-200 body with no data.
                String answer = answers.getOrDefault(ex.getRequestURI().getPath(), "{\"status\":200,\"message\":\"ok\"}");
                if (answer.equals(SERVER_ERROR)) {
                    // With -1 as the length, only headers are sent.
                    ex.sendResponseHeaders(500, -1);
                } else {
                    byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                    ex.sendResponseHeaders(200, bytes.length);
                    ex.getResponseBody().write(bytes);
                }
                // Closing the exchange ends the response.
                ex.close();
            });
            s.start();
            return s;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    /** What the presenters hand to the screen. */
    private final List<Object> results = new CopyOnWriteArrayList<>();
    // Both callbacks add to results; the await helpers decide by type whether the call succeeded.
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
        // Static maps outlive each test, so they are emptied here.
        answers.clear();
        seen.clear();
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        PreferenceManager.getInstance().initPreferences(app);
        Utils.init(app);
        // Stores 7, the id of the only environment item built below.
        SPUtils.putIntValue("sp_judge_env", 7);
        // Builds the base URL from the port the server actually bound.
        String local = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
        EnvUtil.INSTANCE.setEnvBean(new EnvBean(new Environments(Collections.singletonList(new EnvironmentItem(7, "local", true,
                new Urls(local, null, null, null, local + "/h5/", null, null, null, "0", "101"))), null)));
    }

    // Waits up to 10 seconds, idling the main looper every 5 ms. It then asserts that the first
    // result is a BaseResponse and removes it, so the next call sees the next result.
    private BaseResponse awaitResponse() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(String.valueOf(results), !results.isEmpty() && results.get(0) instanceof BaseResponse);
        return (BaseResponse) results.remove(0);
    }

    // Same wait as awaitResponse, but the first result must be the String passed to onFail.
    private String awaitFailure() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(String.valueOf(results), !results.isEmpty() && results.get(0) instanceof String);
        return (String) results.remove(0);
    }

    @Test
    public void trainedCoursesArriveAsModelFourAndTrainedPlansAskUseTypeOne() throws Exception {
        answers.put("/user/training/training-history/page",
                "{\"status\":200,\"message\":\"ok\",\"data\":{\"total\":11,\"records\":[{\"courseId\":\"c7\",\"courseName\":\"Hills\"}]}}");
        answers.put("/course/coursePlanUserAssociatedController/coursePlanUserAssociatedPage",
                "{\"status\":200,\"message\":\"ok\",\"data\":{\"records\":[{\"id\":\"p1\",\"title\":\"Ten days\"}]}}");

        // The size goes in as a String "10", and the query must still read size=10; the response
        // is expected to carry model 4.
        new CoursePresenter(view).getTrianCourse(2, "10");
        BaseResponse courses = awaitResponse();
        assertEquals(4, courses.getModel());
        DrillBean.Records course = ((DrillBean) courses.getData()).getRecords().get(0);
        assertEquals("c7", course.getCourseId());
        assertEquals("Hills", course.getCourseName());
        // Index 2 of a seen entry is the query string.
        String query = seen.get(0)[2];
        assertTrue(query, query.contains("current=2") && query.contains("size=10") && query.contains("type=1"));

        // The third argument is expected to come out as useType=1 in the query.
        new PlanPresenter(view).getUserTrainPlan(1, 20, 1);
        BaseResponse plans = awaitResponse();
        assertEquals("Ten days", ((PlanBean) plans.getData()).getRecords().get(0).getTitle());
        // The plan request is the second recorded, index 1.
        query = seen.get(1)[2];
        assertTrue(query, query.contains("current=1") && query.contains("size=20") && query.contains("useType=1"));
    }

    @Test
    public void serverErrorsReachTheTrainedListsErrorPath() throws Exception {
        answers.put("/user/training/training-history/page", SERVER_ERROR);
        answers.put("/course/coursePlanUserAssociatedController/coursePlanUserAssociatedPage", SERVER_ERROR);

        new CoursePresenter(view).getTrianCourse(1, "10");
        // Each failure is removed as it is awaited, so the second call waits for its own result.
        awaitFailure();
        new PlanPresenter(view).getUserTrainPlan(1, 10, 1);
        awaitFailure();
    }

    @Test
    public void freeTrainingEquipmentInfoIsModelNineteenAndRecordsPostTheReport() throws Exception {
        answers.put("/equip/equipment/equipmentInfoController/getEquipmentInfo",
                "{\"status\":200,\"message\":\"ok\",\"data\":{\"id\":\"m3\",\"isClean\":1}}");
        DrillPresenter presenter = new DrillPresenter(view);

        // The service type and type are expected in the query, and the reply is expected with
        // model 19.
        presenter.getEquipmentInfo("Treadmill", "1");
        BaseResponse info = awaitResponse();
        assertEquals(19, info.getModel());
        assertEquals("m3", ((EquipmentInfoBean) info.getData()).getId());
        assertEquals(1, ((EquipmentInfoBean) info.getData()).getIsClean());
        assertTrue(seen.get(0)[2], seen.get(0)[2].contains("serviceType=Treadmill") && seen.get(0)[2].contains("type=1"));

        ReportDrill report = new ReportDrill();
        report.setEquipmentId("1");
        report.setKcal(12.5f);
        // The second argument 104 is expected back as the response model.
        presenter.addTrainRecords(report, 104);
        assertEquals(104, awaitResponse().getModel());
        String[] upload = seen.get(1);
        assertEquals("POST", upload[0]);
        assertEquals("/user/training/detail-upload", upload[1]);
        // The report is expected as a JSON body holding the equipment id as a string and the kcal
        // value.
        assertTrue(upload[3], upload[3].contains("\"equipmentId\":\"1\"") && upload[3].contains("12.5"));

        // answers is read on each request, so adding this entry mid-test changes the reply to the
        // next call.
        answers.put("/user/train", SERVER_ERROR);
        presenter.deleteCourseRecords("r9");
        awaitFailure();
        // The delete is the third request recorded, sent as DELETE with only the id in the query.
        assertEquals("DELETE", seen.get(2)[0]);
        assertEquals("id=r9", seen.get(2)[2]);
    }
}
