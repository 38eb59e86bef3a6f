package uni.UNIE7FC6F0.view.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import uni.UNIE7FC6F0.R;

/** The live classes screen against a local server that lists one class and refuses its booking. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"uni.UNIE7FC6F0.view.course.live"}) // own sandbox: ApiEngine reads its base URL once per class loader
public class LiveCourseActivityTest {

    private static final List<String> seen = new CopyOnWriteArrayList<>();
    private static final HttpServer server = start();

    private static HttpServer start() {
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            s.createContext("/", ex -> {
                String path = ex.getRequestURI().getPath();
                seen.add(path);
                String answer = path.equals("/course/live")
                        ? "{\"status\":200,\"message\":\"ok\",\"data\":{\"total\":1,\"current\":1,\"records\":[{\"id\":\"501\","
                                + "\"name\":\"Evening ride\",\"coachName\":\"Ann\",\"courseStatus\":10,\"isMake\":0}]}}"
                        : path.equals("/course/make") ? "{\"status\":500,\"message\":\"busy\"}" : "{\"status\":200,\"message\":\"ok\"}";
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
        PreferenceManager.getInstance().getUserPreferences().saveUserToken("token");
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        SPUtils.putIntValue("sp_judge_env", 7);
        String local = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
        EnvUtil.INSTANCE.setEnvBean(new EnvBean(new Environments(Collections.singletonList(new EnvironmentItem(7, "local", true,
                new Urls(local, null, null, null, local + "/h5/", null, null, null, "0", "101"))), null)));

        // As the home page's live entry opens it.
        new RouterConstant.RouterLiveCourseActivity().go(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        Activity activity = Robolectric.buildActivity(LiveCourseActivity.class, started).setup().get();
        RecyclerView list = activity.findViewById(R.id.courses_date_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor(() -> !adapter.getData().isEmpty());
        CourseDetailBean course = (CourseDetailBean) adapter.getData().get(0);
        assertEquals(0, course.isMake());

        // The row's book button; the server refuses the booking.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_status).performClick();
        waitFor(() -> seen.contains("/course/make") && course.isMake() == 0);

        assertEquals(0, course.isMake());
    }
}
