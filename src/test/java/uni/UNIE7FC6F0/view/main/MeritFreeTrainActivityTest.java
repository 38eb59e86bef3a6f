/*
 * Runs the theme course list screen against an HTTP server on a free loopback port, started once
 * for the class. The server answers the equipment list path with a single type whose id is "3". It
 * answers every other path with an empty first page, and it records the query of each course list
 * request in lists. The test points the app at that server and opens the screen with type_id "9".
 * It waits for the first list load, taps the first equipment row, and expects a second list
 * request that carries equipmentIds=[3].
 */
package uni.UNIE7FC6F0.view.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

/** The theme's course list against a local server that offers one equipment type to filter by. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"uni.UNIE7FC6F0.view.main.merit"}) // own sandbox: ApiEngine reads its base URL once per class loader
public class MeritFreeTrainActivityTest {

    // The server's handler thread appends to this list and the test thread reads it, so a
    // copy-on-write list lets both use it without locking.
    private static final List<String> lists = new CopyOnWriteArrayList<>();
    // Starts while the class initialises, so its port is known before the environment URLs are
    // built from it.
    private static final HttpServer server = start();

    private static HttpServer start() {
        try {
            // Port 0 lets the OS pick any free port, which is read back later through
            // getAddress(); backlog 0 leaves the queue length to the system default.
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            s.createContext("/", ex -> {
                String path = ex.getRequestURI().getPath();
                // Only course list calls are counted. String.valueOf records a request without a
                // query as "null" instead of failing, so the count still matches the number of
                // requests.
                if (path.equals("/course/theme/course")) lists.add(String.valueOf(ex.getRequestURI().getQuery()));
                // The empty records page is enough for the screen to finish a load without rows.
                String answer = path.equals("/course/courseTrainingPlanController/equipNameList")
                        ? "{\"status\":200,\"message\":\"ok\",\"data\":[{\"id\":\"3\",\"typeName\":\"Bike\"}]}"
                        : "{\"status\":200,\"message\":\"ok\",\"data\":{\"current\":1,\"records\":[]}}";
                byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                // The declared length is the byte count of the UTF-8 body, not the number of
                // characters in the string.
                ex.sendResponseHeaders(200, bytes.length);
                ex.getResponseBody().write(bytes);
                // Closing the exchange ends the response; until then the client keeps waiting on
                // the connection.
                ex.close();
            });
            s.start();
            return s;
        } catch (Exception e) {
            // Wraps the checked exception so that a failed bind fails the class's static
            // initialisation.
            throw new IllegalStateException(e);
        }
    }

    @AfterClass
    public static void stop() {
        // A delay of 0 closes the server at once, without waiting for open exchanges to finish.
        server.stop(0);
    }

    // The main looper stays paused unless it is idled, so each round runs whatever the network
    // callbacks have posted. After 10 seconds it returns quietly, and the next assertion reports
    // the failure.
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    @Test
    public void checkingAnEquipmentTypeReloadsTheListFilteredByIt() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        PreferenceManager.getInstance().getUserPreferences().saveUserToken("token");
        // The debuggable flag, the stored id 7 and the environment list with its matching entry 7
        // are all in place before the activity is built.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        SPUtils.putIntValue("sp_judge_env", 7);
        String local = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
        EnvUtil.INSTANCE.setEnvBean(new EnvBean(new Environments(Collections.singletonList(new EnvironmentItem(7, "local", true,
                new Urls(local, null, null, null, local + "/h5/", null, null, null, "0", "101"))), null)));

        MeritFreeTrainActivity activity = Robolectric.buildActivity(MeritFreeTrainActivity.class,
                new Intent(app, MeritFreeTrainActivity.class).putExtra("type_id", "9")).setup().get();
        RecyclerView types = activity.findViewById(R.id.rv_type);
        // Waits until exactly one unfiltered load has been recorded, so a count of 2 later can
        // only come from the tap.
        waitFor(() -> types.getAdapter() != null && lists.size() == 1);
        // Measuring and laying out by hand creates the row view holders; otherwise
        // findViewHolderForAdapterPosition returns null.
        types.measure(0, 0);
        types.layout(0, 0, 1080, 200);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) types.getAdapter();
        View row = types.findViewHolderForAdapterPosition(0).itemView;
        // Calls the adapter's registered click listener for row 0, the only type the server
        // offered (id "3").
        adapter.getOnItemClickListener().onItemClick(adapter, row, 0);
        waitFor(() -> lists.size() == 2);

        // On failure the message prints every recorded query.
        assertTrue(lists.toString(), lists.size() == 2 && lists.get(1).contains("equipmentIds=[3]"));
    }
}
