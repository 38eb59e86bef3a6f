/*
 * Drives the live classes screen and the appointments screen against a loopback server. The server
 * records every path in seen and every appointment query in asked. Its answers are fixed per path:
 * /course/live lists one unbooked class, /course/make is refused in the body while HTTP stays 200,
 * and /course/make/query returns the current appointments value or drops the connection when that
 * is null. Each test signs in with a token, points the environment at the server, builds the
 * activity and runs the main looper until the awaited state appears or 10 seconds pass.
 */
package uni.UNIE7FC6F0.view.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvevik.common.RouterConstant;
import com.evvevik.common.bean.CourseDetailBean;
import com.evvevik.common.bean.EnvBean;
import com.evvevik.common.bean.EnvironmentItem;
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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import uni.UNIE7FC6F0.R;

/**
 * The live classes screen against a local server that lists one class and refuses its booking, and
 * the user's appointments against the pages it answers (none: the connection drops).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"uni.UNIE7FC6F0.view.course.live"}) // own sandbox: ApiEngine reads its base URL once per class loader
public class LiveCourseActivityTest {

    // Every request path in order, used to see whether the booking request went out.
    private static final List<String> seen = new CopyOnWriteArrayList<>();
    /** The queries of the appointment pages asked for. */
    private static final List<String> asked = new CopyOnWriteArrayList<>();
    /** The answer to the next appointment page; null drops the connection, as a lost network does. */
    private static volatile String appointments;
    // Started in the static initializer, so the port is fixed for all tests in the class.
    private static final HttpServer server = start();

    private static HttpServer start() {
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            s.createContext("/", ex -> {
                String path = ex.getRequestURI().getPath();
                seen.add(path);
                // Only appointment page requests are added to asked, so its size counts page
                // loads.
                if (path.equals("/course/make/query")) {
                    asked.add(ex.getRequestURI().getQuery());
                    if (appointments == null) {
                        // Closes the exchange without sending headers, so the client sees a failed
                        // request rather than an answer.
                        ex.close();
                        return;
                    }
                }
                // The booking refusal is carried in the body's status field; the HTTP status
                // written below is always 200.
                String answer = path.equals("/course/live")
                        ? "{\"status\":200,\"message\":\"ok\",\"data\":{\"total\":1,\"current\":1,\"records\":[{\"id\":\"501\","
                                + "\"name\":\"Evening ride\",\"coachName\":\"Ann\",\"courseStatus\":10,\"isMake\":0}]}}"
                        : path.equals("/course/make") ? "{\"status\":500,\"message\":\"busy\"}"
                        : path.equals("/course/make/query") ? appointments : "{\"status\":200,\"message\":\"ok\"}";
                byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(200, bytes.length);
                ex.getResponseBody().write(bytes);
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

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    @Test
    public void aRefusedBookingLeavesTheClassUnbooked() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The token is saved before the screen opens, since the screen starts loading as soon as
        // it is created.
        PreferenceManager.getInstance().getUserPreferences().saveUserToken("token");
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        SPUtils.putIntValue("sp_judge_env", 7);
        String local = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
        EnvUtil.INSTANCE.setEnvBean(new EnvBean(new Environments(Collections.singletonList(new EnvironmentItem(7, "local", true,
                new Urls(local, null, null, null, local + "/h5/", null, null, null, "0", "101"))), null)));

        // As the home page's live entry opens it.
        new RouterConstant.RouterLiveCourseActivity().go(app);
        // Runs the pending main-looper work so the router's activity start is recorded before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        // The router's intent is passed to the activity, so it starts with whatever extras the
        // route put there.
        Activity activity = Robolectric.buildActivity(LiveCourseActivity.class, started).setup().get();
        RecyclerView list = activity.findViewById(R.id.courses_date_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The adapter fills only after the server answers, so the test waits before it reads row
        // 0.
        waitFor(() -> !adapter.getData().isEmpty());
        CourseDetailBean course = (CourseDetailBean) adapter.getData().get(0);
        assertEquals(0, course.isMake());

        // The row's book button; the server refuses the booking.
        list.measure(0, 0);
        // A RecyclerView that is never measured and laid out creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_status).performClick();
        // The booking state is checked inside the wait too. If the row were flipped to booked, the
        // wait would run its full 10 seconds and the assertion below would fail.
        waitFor(() -> seen.contains("/course/make") && course.isMake() == 0);

        assertEquals(0, course.isMake());
    }
    /** The user signed in, the app on the local server. */
    private static Application onLocalServer() {
        Application app = ApplicationProvider.getApplicationContext();
        PreferenceManager.getInstance().getUserPreferences().saveUserToken("token");
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        SPUtils.putIntValue("sp_judge_env", 7);
        String local = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
        EnvUtil.INSTANCE.setEnvBean(new EnvBean(new Environments(Collections.singletonList(new EnvironmentItem(7, "local", true,
                new Urls(local, null, null, null, local + "/h5/", null, null, null, "0", "101"))), null)));
        return app;
    }

    /** A page of appointments with these ids. */
    private static String page(int current, int... ids) {
        StringBuilder records = new StringBuilder();
        for (int id : ids) {
            // A comma goes before each record except the first, which is found by checking whether
            // the builder is still empty.
            records.append(records.length() == 0 ? "" : ",").append("{\"id\":\"").append(id).append("\",\"name\":\"Ride\",\"time\":\"05.01 20:00\"}");
        }
        return "{\"status\":200,\"message\":\"ok\",\"data\":{\"current\":" + current + ",\"records\":[" + records + "]}}";
    }

    private static BaseQuickAdapter<?, ?> shownAppointments(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_appointment);
        // Null until the activity has inflated the list, so callers can poll before the view
        // exists.
        return list == null ? null : (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    @Test
    public void theLastAppointmentCancelledLeavesTheListEmptyOnReturn() throws Exception {
        onLocalServer();
        // Set before the activity is built, because its first load happens during setup.
        appointments = page(1, 501);
        ActivityController<UserAppointmentActivity> controller = Robolectric.buildActivity(UserAppointmentActivity.class).setup();
        waitFor(() -> shownAppointments(controller.get()) != null && shownAppointments(controller.get()).getData().size() == 1);
        assertEquals(1, shownAppointments(controller.get()).getData().size());

        // Cancelled elsewhere; back on the list, its first page comes back empty.
        appointments = page(1);
        // The count is taken first so the wait can require a new page request rather than accept
        // an old one.
        int before = asked.size();
        // Stops and restarts the activity as if the user came back from another screen; the test
        // expects a fresh first-page request on return.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> asked.size() > before && shownAppointments(controller.get()).getData().isEmpty());

        assertTrue(shownAppointments(controller.get()).getData().isEmpty());
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        onLocalServer();
        // A full first page of ten records, so pulling up asks for a further page.
        appointments = page(1, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10);
        Activity activity = Robolectric.buildActivity(UserAppointmentActivity.class).setup().get();
        waitFor(() -> shownAppointments(activity) != null && shownAppointments(activity).getData().size() == 10);
        SmartRefreshLayout more = activity.findViewById(R.id.srl_appointment);

        // Pulled up while the network is lost; then pulled up again.
        appointments = null;
        int before = asked.size();
        more.autoLoadMore();
        // Up to 100 rounds, each advancing the main-looper clock by 100 ms so delayed work runs.
        // It waits until the failed request is recorded and the layout is back to None, so the
        // second pull starts from the idle state.
        for (int i = 0; i < 100 && !(asked.size() > before && more.getState() == RefreshState.None); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        appointments = page(2, 11);
        more.autoLoadMore();
        waitFor(() -> shownAppointments(activity).getData().size() == 11);

        // The last query must still ask for page 2, so the failed load did not move the page
        // counter on.
        assertTrue(asked.get(asked.size() - 1), asked.get(asked.size() - 1).contains("current=2"));
    }
}
