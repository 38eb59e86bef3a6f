/*
 * Opens the movement data screen through its route, with a loopback server that answers from a
 * path-keyed map and falls back to a status 200 body. The server records each request as
 * path?query, and each test is signed in and pointed at that server beforehand. Helpers find the
 * MovementFragment pages and count the rows in their record lists. Tests poll the main looper
 * until the expected tabs or rows appear, then check the screen, the requests sent and, for
 * deletion, the dialogs it opens.
 */
package uni.UNIE7FC6F0.view.drill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvevik.common.RouterConstant;
import com.evvevik.common.bean.EnvBean;
import com.evvevik.common.bean.EnvironmentItem;
import com.evvevik.common.bean.Environments;
import com.evvevik.common.bean.Urls;
import com.evvevik.common.utils.EnvUtil;
import com.evvevik.common.utils.PreferenceManager;
import com.evvevik.common.utils.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import uni.UNIE7FC6F0.R;

/**
 * The Data tab's workout records: the route opens the movement data screen, which shows a tab per
 * equipment the server returns and the server's records on the all-records page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"uni.UNIE7FC6F0.view.drill.debug"}) // own sandbox: ApiEngine reads its base URL once per class loader
public class MovementDataActivityTest {

    // The answer is chosen by path alone, so requests that differ only in their query get the same
    // body.
    private static final Map<String, String> answers = new ConcurrentHashMap<>();
    private static final List<String> seen = new CopyOnWriteArrayList<>();
    private static final HttpServer server = start();

    private static HttpServer start() {
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            s.createContext("/", ex -> {
                // A request without a query is recorded with the text "null" after the ?, because
                // string concatenation turns a null into that text.
                seen.add(ex.getRequestURI().getPath() + "?" + ex.getRequestURI().getQuery());
                String answer = answers.getOrDefault(ex.getRequestURI().getPath(), "{\"status\":200,\"message\":\"ok\"}");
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

    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void signedInAgainstLocalServer() {
        answers.clear();
        seen.clear();
        // The token is saved before any screen opens, so requests are made as a signed-in user.
        PreferenceManager.getInstance().getUserPreferences().saveUserToken("token");
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        SPUtils.putIntValue("sp_judge_env", 7);
        String local = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
        EnvUtil.INSTANCE.setEnvBean(new EnvBean(new Environments(Collections.singletonList(new EnvironmentItem(7, "local", true,
                new Urls(local, null, null, null, local + "/h5/", null, null, null, "0", "101"))), null)));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    // The server returns one bound equipment, a records page with one date group of two records,
    // and totals whose count is "5".
    private void answerOneRowerWithTwoRecords() {
        answers.put("/user/train-detail/v1/user-bind-equipment",
                "{\"status\":200,\"message\":\"ok\",\"data\":[{\"name\":\"Rower\",\"value\":\"2\"}]}");
        answers.put("/sport/training-record/page",
                "{\"status\":200,\"message\":\"ok\",\"data\":{\"total\":2,\"current\":1,\"records\":[{\"dateTime\":\"2026-12-01\","
                        + "\"records\":[{\"trainingRecordId\":\"r1\",\"trainingTitle\":\"Morning row\",\"productId\":\"2\",\"kcal\":\"30\",\"duration\":\"600\"},"
                        + "{\"trainingRecordId\":\"r2\",\"trainingTitle\":\"Evening row\",\"productId\":\"2\",\"kcal\":\"20\",\"duration\":\"300\"}]}]}}");
        answers.put("/user/train/count",
                "{\"status\":200,\"message\":\"ok\",\"data\":{\"takeTime\":1200,\"trainDays\":\"3\",\"count\":\"5\",\"kcal\":50,\"distance\":\"1000\"}}");
    }

    /** As the Data tab's workout records open it. */
    private Activity openFromDataTab() {
        new RouterConstant.MySportDataActivity().go(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        // Fails at once if the route starts any class other than MovementDataActivity.
        assertEquals(MovementDataActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(MovementDataActivity.class, started).setup().get();
    }

    private static RecyclerView recordList(MovementFragment page) {
        // Null until the fragment has created its view.
        return page.getView() == null ? null : page.getView().findViewById(R.id.movement_rv);
    }

    /** The all-records page and the equipment pages, in tab order. */
    private static List<MovementFragment> pages(FragmentActivity activity) {
        List<MovementFragment> pages = new java.util.ArrayList<>();
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MovementFragment) pages.add((MovementFragment) f);
        }
        return pages;
    }

    /** Rows the page's record list shows, -1 before the page has its list. */
    private static int rows(MovementFragment page) {
        RecyclerView list = recordList(page);
        // -1 separates a list that does not exist yet from a list that exists but is empty.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void dataTabRecordsOpenTheScreenWithTheServersEquipmentAndRecords() throws Exception {
        answerOneRowerWithTwoRecords();

        Activity activity = openFromDataTab();

        TabLayout tabs = activity.findViewById(R.id.tab_health_detail);
        // Two tabs: one for all records and one for the single equipment the server returned.
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Rower", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());

        // Assumes the first fragment the manager lists is the all-records page.
        MovementFragment all = (MovementFragment) ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> all.getView() != null
                && ((RecyclerView) all.getView().findViewById(R.id.movement_rv)).getAdapter().getItemCount() == 3);
        RecyclerView list = all.getView().findViewById(R.id.movement_rv);
        // one date header and the two records under it
        assertEquals(3, list.getAdapter().getItemCount());
        // "5" occurs only as the count field of /user/train/count, so the header shows that total.
        assertEquals("5", ((TextView) all.getView().findViewById(R.id.num_tv)).getText().toString());
        // The records page must have been requested as page 1.
        assertTrue(seen.toString(), seen.stream().anyMatch(s -> s.startsWith("/sport/training-record/page?") && s.contains("current=1")));
    }

    @Test
    public void deletingARecordAfterTwoConfirmationsAsksTheServerAndDropsTheRow() throws Exception {
        answerOneRowerWithTwoRecords();
        FragmentActivity activity = (FragmentActivity) openFromDataTab();
        waitFor(() -> !pages(activity).isEmpty() && rows(pages(activity).get(0)) == 3);
        MovementFragment all = pages(activity).get(0);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) recordList(all).getAdapter();

        // long press on the first record, then "delete" in the bottom dialog and "affirm" in the second one
        adapter.getOnItemLongClickListener().onItemLongClick(adapter, recordList(all), 1);
        // Each lookup takes the most recent dialog: first the bottom sheet with its delete action,
        // then the confirmation opened by that click.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_continue).performClick();
        // Waits for the row count to drop from 3.
        waitFor(() -> rows(all) == 2);

        // The delete request goes to /user/train with the record id r1 as its query.
        assertTrue(seen.toString(), seen.contains("/user/train?id=r1"));
        // the date header and the record left
        assertEquals(2, rows(all));
    }
}
