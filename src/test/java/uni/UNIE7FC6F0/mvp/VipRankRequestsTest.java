/*
 * Tests the membership order steps and the training rank requests against a loopback HttpServer
 * that is started once for the class on a port the system picks. The handler records each
 * request's path, query and method in seen. It answers from answers, which is keyed by path, and
 * sends a bare HTTP 500 when the entry is SERVER_ERROR. Before each test both shared collections
 * are cleared and the environment setting is pointed at the server. Presenter callbacks are
 * collected in a list, and the test runs the main looper until something arrives or 10 seconds
 * pass, then checks what the screen was given.
 */
package uni.UNIE7FC6F0.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.Utils;
import com.evvevik.common.CommonApp;
import com.evvevik.common.bean.BaseResponse;
import com.evvevik.common.bean.EnvBean;
import com.evvevik.common.bean.EnvironmentItem;
import com.evvevik.common.bean.UserInfoBean;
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

import uni.UNIE7FC6F0.App;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.TrainingRankBean;
import uni.UNIE7FC6F0.bean.TrainingRankConsumeBean;
import uni.UNIE7FC6F0.bean.VIPPay;
import uni.UNIE7FC6F0.bean.VipResultBean;
import uni.UNIE7FC6F0.mvp.persenter.RankPresenter;
import uni.UNIE7FC6F0.mvp.persenter.VIPPresenter;

/**
 * The membership order steps (VIPPresenter: order number, pay parameters, paid state, user info) and
 * the training ranks (RankPresenter) through ApiEngine against a local server that the environment
 * setting points the base URL at.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApp.class, instrumentedPackages = {"uni.UNIE7FC6F0.mvp.vip.debug"}) // own sandbox: ApiEngine reads its base URL once per class loader
public class VipRankRequestsTest {

    // A sentinel value rather than a body: when a path maps to it, the handler sends status 500
    // with no body instead of writing this text.
    private static final String SERVER_ERROR = "500";
    // The answer is chosen by path alone, so the query plays no part. A concurrent map is used
    // because the server thread reads it while the test thread writes it.
    private static final Map<String, String> answers = new ConcurrentHashMap<>();
    /** Path, query and method of every request, in order. */
    private static final List<String[]> seen = new CopyOnWriteArrayList<>();
    // Created in the static initializer, so the server is listening before any test runs and its
    // port stays the same for the whole class.
    private static final HttpServer server = start();

    private static HttpServer start() {
        try {
            // Port 0 makes the system pick a free port, and a backlog of 0 asks for the default
            // queue length.
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            s.createContext("/", ex -> {
                // The request is recorded before the response is sent, so by the time a callback
                // fires its request is already in seen.
                seen.add(new String[]{ex.getRequestURI().getPath(), ex.getRequestURI().getQuery(), ex.getRequestMethod()});
                // Any path without an entry gets a status 200 body that carries no data.
                String answer = answers.getOrDefault(ex.getRequestURI().getPath(), "{\"status\":200,\"message\":\"ok\"}");
                if (answer.equals(SERVER_ERROR)) {
                    // A length of -1 sends the headers and declares that no response body follows.
                    ex.sendResponseHeaders(500, -1);
                } else {
                    byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                    // The declared length is the UTF-8 byte count rather than the character count,
                    // so it matches exactly what is written next.
                    ex.sendResponseHeaders(200, bytes.length);
                    ex.getResponseBody().write(bytes);
                }
                // Closing the exchange ends the response; without it the client would keep waiting
                // for more.
                ex.close();
            });
            s.start();
            return s;
        } catch (Exception e) {
            // Wrapped as unchecked because a static initializer cannot throw checked exceptions,
            // so a failure to bind fails class loading.
            throw new IllegalStateException(e);
        }
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    /** What the presenters hand to the screen. */
    private final List<Object> results = new CopyOnWriteArrayList<>();
    // Success and failure both go into one list, a BaseResponse on success and the message String
    // on failure, so a test tells them apart by type.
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
        // Both collections are static and shared by every test, so they are cleared here to keep
        // one test's answers and requests out of the next.
        answers.clear();
        seen.clear();
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // Preferences and Utils are set up with the app before SPUtils writes the environment
        // choice below.
        PreferenceManager.getInstance().initPreferences(app);
        Utils.init(app);
        // The stored 7 is the same number as the first argument of the single EnvironmentItem
        // built below.
        SPUtils.putIntValue("sp_judge_env", 7);
        String local = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
        // The first Urls argument is the server itself and the fifth is the server plus /h5/.
        EnvUtil.INSTANCE.setEnvBean(new EnvBean(new Environments(Collections.singletonList(new EnvironmentItem(7, "local", true,
                new Urls(local, null, null, null, local + "/h5/", null, null, null, "0", "101"))), null)));
    }

    // Each round runs the tasks pending on the main looper, so callbacks posted there fire, and
    // then sleeps 5 ms. The loop stops at the first result or after 10 seconds; on timeout the
    // list stays empty and the assertions after it fail.
    private void waitForResult() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    @Test
    public void orderStepsHandTheScreenOrderNumberPayParametersAndAnUnpaidState() throws Exception {
        answers.put("/user/member-product/p7", "{\"status\":200,\"message\":\"ok\",\"data\":\"order-1\"}");
        answers.put("/user/member-product/pay", "{\"status\":200,\"message\":\"ok\",\"data\":{\"body\":\"pay-body\"}}");
        answers.put("/user/member-product/pay-result/order-1", "{\"status\":200,\"message\":\"ok\",\"data\":{\"status\":1}}");
        VIPPresenter presenter = new VIPPresenter(view);

        presenter.getPayNumber("p7");
        waitForResult();
        assertEquals("order-1", ((BaseResponse) results.get(0)).getData());
        // Index 0 is this test's first request, since seen was cleared before the test.
        assertEquals("POST", seen.get(0)[2]);

        // Cleared so that waitForResult waits for the next callback instead of returning at once
        // on the old one.
        results.clear();
        HashMap<String, Object> pay = new HashMap<>();
        pay.put("orderId", "order-1");
        pay.put("payType", "2");
        presenter.getPay(pay);
        waitForResult();
        assertEquals("pay-body", ((VIPPay) ((BaseResponse) results.get(0)).getData()).getBody());

        results.clear();
        presenter.getPayResult("order-1");
        waitForResult();
        assertEquals(1, ((VipResultBean) ((BaseResponse) results.get(0)).getData()).getStatus()); // not processed: unpaid
    }

    @Test
    public void userInfoIsStoredAppWideOnlyOnSuccessAndAnErrorReachesTheScreen() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.getUserBasicDataDTO().setAccountId("42");
        user.getUserBasicDataDTO().setNickname("Ann");
        // The body is built with fastjson from a real UserInfoBean, so the field names match what
        // would be parsed back.
        answers.put("/user/user-info/v1/info", "{\"status\":200,\"message\":\"ok\",\"data\":" + JSON.toJSONString(user) + "}");
        VIPPresenter presenter = new VIPPresenter(view);

        presenter.getUserInfo();
        waitForResult();
        assertTrue(String.valueOf(results.get(0)), results.get(0) instanceof BaseResponse);
        // assertSame checks identity, not equality: the object handed to the screen must be the
        // very one stored on App.
        assertSame(((BaseResponse) results.get(0)).getData(), App.getInstance().getUserInfoBean());
        assertEquals("Ann", App.getInstance().getUserInfoBean().getUserBasicDataDTO().getNickname());

        // another status is neither stored nor handed on
        results.clear();
        user.getUserBasicDataDTO().setAccountId("43");
        // Same body with status 401 and account 43. Nothing reaches the view, so waitForResult
        // runs its full 10 seconds, and the stored account must still be 42.
        answers.put("/user/user-info/v1/info", "{\"status\":401,\"message\":\"expired\",\"data\":" + JSON.toJSONString(user) + "}");
        presenter.getUserInfo();
        waitForResult();
        assertTrue(results.isEmpty());
        assertEquals("42", App.getInstance().getUserInfoBean().getUserBasicDataDTO().getAccountId());

        answers.put("/user/member-product/vip-product", SERVER_ERROR);
        presenter.getData(1);
        waitForResult();
        // results stayed empty after the 401 step, so index 0 is the failure, delivered as a
        // String.
        assertTrue(results.get(0) instanceof String);
    }

    @Test
    public void ranksGoToTheirCallbacksAndOnlyTheLiveRankReportsAnError() throws Exception {
        List<Object> ranks = new CopyOnWriteArrayList<>();
        // Each callback adds its own label, so the order of entries in ranks shows which callbacks
        // fired.
        RankPresenter presenter = new RankPresenter(new RankPresenter.TrainingRankListener() {
            @Override
            public void onTrainingRank(TrainingRankBean data) {
                ranks.add("recorded");
            }

            @Override
            public void onTrainingRankLive(TrainingRankBean data) {
                ranks.add("live");
            }

            @Override
            public void onTrainingRankConsume(TrainingRankConsumeBean data) {
                ranks.add("consume");
            }

            @Override
            public void onSucceed(Object result) {
            }

            @Override
            public void onFail(String result) {
                ranks.add("fail");
            }
        });
        answers.put("/course/training-rank", "{\"status\":200,\"message\":\"ok\",\"data\":{}}");
        // Only this path fails with 500; every other path, including the recorded rank, answers
        // with status 200.
        answers.put("/user/training/rank", SERVER_ERROR);

        // With a first argument of 0 the test expects the onTrainingRank callback and the query
        // parameters checked below.
        presenter.getTrainingRank(0, "c1", 2, "e1", "m1");
        long end = System.currentTimeMillis() + 10_000;
        while (ranks.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals("recorded", ranks.get(0));
        String query = seen.get(0)[1];
        assertTrue(query, query.contains("courseId=c1") && query.contains("type=2") && query.contains("equipmentId=e1") && query.contains("modelId=m1"));

        presenter.getTrainingRank(1, "c1", 2, "e1", "m1");
        end = System.currentTimeMillis() + 10_000;
        // Waits for a second entry, because ranks still holds the first.
        while (ranks.size() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals("fail", ranks.get(1));
    }
}
