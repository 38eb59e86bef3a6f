/*
 * Runs the equipment activities under Robolectric against an HTTP server inside the test process,
 * bound to the loopback interface, so every network call the screens make lands in one handler.
 * Each test fills `answers` with the reply a path should get, builds an activity, and calls
 * waitFor to pump the main looper until the screen shows the reply. It then checks the views and
 * the requests recorded in `seen`. The server, `answers` and `seen` are static and shared by all
 * tests. pointAppAtServer empties both collections before each test and points the app's
 * environment at the server again, so no test depends on another's leftovers.
 */
package uni.UNIE7FC6F0.view.equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.Utils;
import com.evvevik.common.bean.BaseResponse;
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
import java.util.HashMap;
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
import org.robolectric.shadows.ShadowToast;

import cn.lorlerel.bean.TrainRecordsBean;
import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.base.BaseView;
import uni.UNIE7FC6F0.bean.HeartEquipmentBean;
import uni.UNIE7FC6F0.bean.UserEquipmentBean;
import uni.UNIE7FC6F0.enums.ActivityFrom;
import uni.UNIE7FC6F0.mvp.persenter.TrainRecordsPresenter;
import uni.UNIE7FC6F0.view.equipment.rate.RateInfoMainActivity;
import uni.UNIE7FC6F0.view.equipment.train.FreeSpinningActivity;
import uni.UNIE7FC6F0.view.equipment.train.FreeTechnogymActivity;
import uni.UNIE7FC6F0.view.equipment.train.HeartEquipmentActivity;

/**
 * The equipment screens the user page opens (device list, heart-rate strap with its records and
 * their rate detail) and the free-training uploads, against a local server that the environment
 * setting points the app at.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"uni.UNIE7FC6F0.view.equipment.debug"}) // own sandbox: ApiEngine reads its base URL once per class loader
public class EquipmentScreensTest {

    // Marker value rather than a body: when a path's answer equals this text, the handler replies
    // with HTTP 500 and sends no body at all.
    private static final String SERVER_ERROR = "500";
    // Canned reply body keyed by request path only, without the query. A path missing here gets a
    // minimal JSON with status 200. It is a concurrent map because the server thread reads it
    // while the test thread writes it.
    private static final Map<String, String> answers = new ConcurrentHashMap<>();
    /** Method, path, query and body of every request, in order. */
    private static final List<String[]> seen = new CopyOnWriteArrayList<>();
    // Created and started once, when the class loads and before any test runs. It binds port 0, so
    // the system picks a free port, which pointAppAtServer reads back from getAddress.
    private static final HttpServer server = start();

    // Builds the server with a single context on "/". Because that context matches every path, the
    // handler sees every request the app sends, whatever its path.
    private static HttpServer start() {
        try {
            // Port 0 asks for any free port, and a backlog of 0 leaves the queue length to the
            // system default.
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            s.createContext("/", ex -> {
                // The whole body is read before recording, so tests can later check a POST
                // payload's JSON text with contains.
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                // Entries are stored as method, path, query, body, and request() and the tests
                // read them as r[0] to r[3]. The query entry is null when the URI has none.
                seen.add(new String[]{ex.getRequestMethod(), ex.getRequestURI().getPath(), ex.getRequestURI().getQuery(), body});
                // The lookup uses the path alone, so two calls that differ only in their query get
                // the same answer.
                String answer = answers.getOrDefault(ex.getRequestURI().getPath(), "{\"status\":200,\"message\":\"ok\"}");
                if (answer.equals(SERVER_ERROR)) {
                    // A length of -1 tells the server that no response body follows.
                    ex.sendResponseHeaders(500, -1);
                } else {
                    byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                    // The declared length is the UTF-8 byte count rather than the character count,
                    // because an answer may hold non-ASCII text.
                    ex.sendResponseHeaders(200, bytes.length);
                    ex.getResponseBody().write(bytes);
                }
                // Closing the exchange finishes the response; without it the app's call would keep
                // waiting for the rest of the body.
                ex.close();
            });
            s.start();
            return s;
        } catch (Exception e) {
            // Rethrown unchecked because start() runs from a static initializer. A failed bind
            // therefore fails class loading, and every test in the class fails with it.
            throw new IllegalStateException(e);
        }
    }

    @AfterClass
    public static void stop() {
        // A delay of 0 stops the server at once, without waiting for exchanges still in progress.
        server.stop(0);
    }

    // Replaced before every test by pointAppAtServer.
    private Application app;

    @Before
    public void pointAppAtServer() {
        // Both collections are emptied first, so canned answers and recorded calls from an earlier
        // test cannot affect this one.
        answers.clear();
        seen.clear();
        app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        PreferenceManager.getInstance().initPreferences(app);
        Utils.init(app);
        // Chooses environment id 7. This must equal the id of the only EnvironmentItem registered
        // below; otherwise the app would not pick up the local URLs.
        SPUtils.putIntValue("sp_judge_env", 7);
        // The base URL uses the host and the port the server actually bound, including the port
        // the system chose.
        String local = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
        // The local URL goes in the first Urls slot, and the same URL with "/h5/" appended goes in
        // the fifth.
        EnvUtil.INSTANCE.setEnvBean(new EnvBean(new Environments(Collections.singletonList(new EnvironmentItem(7, "local", true,
                new Urls(local, null, null, null, local + "/h5/", null, null, null, "0", "101"))), null)));
    }

    // Checks done for at most 10 seconds, idling the main looper between checks so that callbacks
    // posted by the network thread can run. The 5 ms sleep gives the background call time to
    // progress. It does not fail when time runs out; the caller's next assertion reports that. A
    // last idle runs any main-thread work still queued once the condition holds.
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Scans the recorded requests in arrival order and returns the first whose path matches
    // exactly, or null when none came. If one path was called several times, only the earliest
    // call is returned.
    private static String[] request(String path) {
        for (String[] r : seen) {
            if (r[1].equals(path)) return r;
        }
        return null;
    }

    /** The user page's "my devices" entry opens the list as EquipmentListActivity.startActivity does. */
    private Intent deviceList() {
        // Four extras, with the device type and address left empty, which makes the list a
        // user-wide device list rather than a list for one device type.
        return new Intent(app, EquipmentListActivity.class)
                .putExtra("ActivityFrom", ActivityFrom.UserDeviceList.getActivityName())
                .putExtra("deviceType", "")
                .putExtra("title", "我的设备")
                .putExtra("deviceAddress", "");
    }

    @Test
    public void deviceListShowsTheBoundDevicesAndUnbindingRemovesTheRow() throws Exception {
        // Two bound devices, where only the second has a bluetoothAlias. The name assertions below
        // expect that alias to be shown in place of the device name.
        answers.put("/equip/equipment/equipmentInfoController/userEquipment", "{\"status\":200,\"message\":\"ok\",\"data\":{\"records\":["
                + "{\"id\":\"e1\",\"code\":\"AA:BB\",\"name\":\"Bike-1\",\"oneLevelTypeId\":\"1\",\"twoLevelTypeId\":\"t1\",\"twoLevelTypeName\":\"Spin\"},"
                + "{\"id\":\"e2\",\"code\":\"CC:DD\",\"name\":\"Run-2\",\"bluetoothAlias\":\"My run\",\"oneLevelTypeId\":\"2\",\"twoLevelTypeId\":\"t2\",\"twoLevelTypeName\":\"Tread\"}]}}");
        EquipmentListActivity page = Robolectric.buildActivity(EquipmentListActivity.class, deviceList()).setup().get();
        RecyclerView list = page.findViewById(R.id.equipment_rv);
        // Waits until the adapter holds both records, which means the list reply has been parsed
        // and applied.
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        assertEquals(2, list.getAdapter().getItemCount());
        // RecyclerView only creates child rows during layout, so it is measured and laid out at a
        // fixed 1080x1920 before getChildAt can return rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("Bike-1", ((TextView) list.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
        assertEquals("My run", ((TextView) list.getChildAt(1).findViewById(R.id.name_tv)).getText().toString());
        assertEquals("添加新设备", ((TextView) page.findViewById(R.id.tv_search)).getText().toString());

        // unbind the second device: the confirmation sends its id, code and name, and the row goes
        list.getChildAt(1).findViewById(R.id.tv_unbind).performClick();
        // Lets the click's posted work run, so the confirmation dialog exists before
        // getLatestDialog fetches it.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.tv_continue).performClick();
        // The row count falls to 1 once the app handles the default OK reply to the unbind call.
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        String[] unbind = request("/equip/equipment/equipmentInfoController/unBindBluetoothEquipment");
        assertNotNull(unbind);
        assertEquals("POST", unbind[0]);
        // The body is checked as text: the id and code of the second record, plus bindStatus 0. On
        // failure the message argument prints the full body.
        assertTrue(unbind[3], unbind[3].contains("\"id\":\"e2\"") && unbind[3].contains("\"code\":\"CC:DD\"") && unbind[3].contains("\"bindStatus\":0"));
        assertEquals(1, list.getAdapter().getItemCount());
        // Removing one of two devices leaves the list page open.
        assertFalse(page.isFinishing());
    }

    @Test
    public void aServerErrorOnTheDeviceListReachesTheScreenAsAToast() throws Exception {
        // The list call now gets HTTP 500 with no body.
        answers.put("/equip/equipment/equipmentInfoController/userEquipment", SERVER_ERROR);
        Robolectric.buildActivity(EquipmentListActivity.class, deviceList()).setup();
        // Waits for any toast to appear. Only its presence is checked below, not its wording.
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertNotNull(ShadowToast.getTextOfLatestToast());
        // Confirms the failing request really reached the server, so the toast comes from the
        // network path.
        assertNotNull(request("/equip/equipment/equipmentInfoController/userEquipment"));
    }

    @Test
    public void heartStrapShowsItsRateRecordsAndARecordOpensItsRateDetail() throws Exception {
        // One month group holding one record with isRate 1. The adapter flattens this into a
        // header row and a record row.
        answers.put("/user/train", "{\"status\":200,\"message\":\"ok\",\"data\":{\"records\":[{\"title\":\"2026-12\",\"items\":["
                + "{\"id\":\"tr7\",\"equipmentId\":\"1\",\"title\":\"Free ride\",\"takeTime\":600,\"isRate\":1,\"avgRateStr\":\"120\",\"kcal\":\"50\",\"createTime\":\"2026-12-01 10:00\"}]}]}}");
        // Rate detail for that record: summary values, two samples and one zone configuration.
        answers.put("/user/train-rate", "{\"status\":200,\"message\":\"ok\",\"data\":{\"takeTime\":600,\"minRate\":\"90\",\"maxRate\":\"160\",\"avgRateStr\":\"120\","
                + "\"trainRateVOS\":[{\"time\":0,\"rate\":90},{\"time\":60,\"rate\":130}],"
                + "\"trainRateConfigs\":[{\"name\":\"warm\",\"color\":\"#F79A9A\",\"time\":\"01:00\",\"timeDesc\":\"1 min\"}]}}");
        // The strap is built in the test rather than loaded; its name is expected to appear in
        // tv_name.
        HeartEquipmentBean strap = new HeartEquipmentBean();
        strap.setBindId(3);
        strap.setEquipmentName("Strap-X");
        strap.setMac("11:22");
        // the user page opens it as setIntent(HeartEquipmentActivity.class, bean, "")
        Intent intent = new Intent(app, HeartEquipmentActivity.class).putExtra("data", strap).putExtra("param", false).putExtra("param1", "");
        HeartEquipmentActivity page = Robolectric.buildActivity(HeartEquipmentActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_heart_records);
        // Two items are expected: the month header and its single record.
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        assertEquals("Strap-X", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(2, list.getAdapter().getItemCount()); // the month header and its record
        String query = request("/user/train")[2];
        // Parts of the query are checked with contains, so extra parameters and their order do not
        // matter.
        assertTrue(query, query.contains("isRate=1") && query.contains("current=1"));

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Child 1 is the record row; child 0 is the month header, which does not open the detail
        // page.
        list.getChildAt(1).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so the same intent is
        // not returned a second time.
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(RateInfoMainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("tr7", started.getStringExtra("trainId"));
        assertEquals("Free ride", started.getStringExtra("title"));

        // The captured intent is reused to build the detail page, so it arrives with the trainId
        // and title the list put on it.
        RateInfoMainActivity rate = Robolectric.buildActivity(RateInfoMainActivity.class, started).setup().get();
        TextView max = rate.findViewById(R.id.tv_max_rat);
        // contentEquals is used because getText returns a CharSequence, not a String.
        waitFor(() -> "160".contentEquals(max.getText()));

        // The whole query must be exactly trainId=tr7, with no other parameters.
        assertEquals("trainId=tr7", request("/user/train-rate")[2]);
        assertEquals("120", ((TextView) rate.findViewById(R.id.tv_rat_avg)).getText().toString());
        assertEquals("90", ((TextView) rate.findViewById(R.id.tv_min_rat)).getText().toString());
        assertEquals("160", max.getText().toString());
    }

    @Test
    public void aTypeTheUserOwnsNoDeviceOfOpensOnTheAddPage() throws Exception {
        // The user owns no device of any type.
        answers.put("/equip/equipment/equipmentInfoController/userEquipment", "{\"status\":200,\"message\":\"ok\",\"data\":{\"records\":[]}}");
        // as the spinning page opens it: no record, only the type
        Intent intent = new Intent(app, EquipmentDetailsActivity.class)
                .putExtra("ActivityFrom", ActivityFrom.Normal.getActivityName()).putExtra("deviceType", "1");
        EquipmentDetailsActivity page = Robolectric.buildActivity(EquipmentDetailsActivity.class, intent).setup().get();
        ViewPager2 pager = page.findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null);

        // Only one pager page is expected, the add page, because no device record came back.
        assertEquals(1, pager.getAdapter().getItemCount());
    }

    @Test
    public void confirmingASecondUnbindAfterTheOnlyDeviceWentSendsNothingAndKeepsTheScreen() throws Exception {
        answers.put("/equip/equipment/equipmentInfoController/userEquipment", "{\"status\":200,\"message\":\"ok\",\"data\":{\"records\":["
                + "{\"id\":\"e1\",\"code\":\"AA:BB\",\"name\":\"Bike-1\",\"oneLevelTypeId\":\"1\",\"oneLevelTypeName\":\"Bike\"}]}}");
        Intent intent = new Intent(app, EquipmentDetailsActivity.class)
                .putExtra("ActivityFrom", ActivityFrom.Normal.getActivityName()).putExtra("deviceType", "1");
        EquipmentDetailsActivity page = Robolectric.buildActivity(EquipmentDetailsActivity.class, intent).setup().get();
        page.setClickTime = 0;
        ViewPager2 pager = page.findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null);
        // One device page plus the trailing add page.
        assertEquals(2, pager.getAdapter().getItemCount()); // the device and the add page

        page.findViewById(R.id.tvUnBind).performClick();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_continue).performClick();
        // The second tap comes before the unbind reply has been handled.
        page.findViewById(R.id.tvUnBind).performClick(); // tapped again before the answer is in
        waitFor(() -> pager.getAdapter().getItemCount() == 1);
        // After the device page has gone, the confirmation dialog captured earlier is still
        // showing.
        assertTrue(confirm.isShowing());

        confirm.findViewById(R.id.tv_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming again must send nothing new: exactly one recorded path ends with the unbind
        // endpoint.
        assertEquals(1, seen.stream().filter(r -> r[1].endsWith("/unBindBluetoothEquipment")).count());
        assertFalse(page.isFinishing());
    }

    @Test
    public void spinningResistanceFollowsTheDeviceAgainAfterEndIsDeclined() throws Exception {
        // Turns the resistance display on with a range of 1 to 20.
        answers.put("/equip/equipment/equipmentInfoController/getEquipmentInfo",
                "{\"status\":200,\"message\":\"ok\",\"data\":{\"id\":\"m1\",\"showResistance\":1,\"minResistance\":1,\"maxResistance\":20}}");
        UserEquipmentBean.Records bike = new UserEquipmentBean.Records();
        bike.setOneLevelTypeId("1");
        bike.setOneLevelTypeName("Spin");
        bike.setCode("AA:BB");
        FreeSpinningActivity page = Robolectric.buildActivity(FreeSpinningActivity.class,
                new Intent(app, FreeSpinningActivity.class).putExtra("data", bike)).setup().get();
        // Becomes true once the equipment info reply has been applied and the resistance control
        // is shown.
        waitFor(() -> page.findViewById(R.id.progress_drag).getVisibility() == View.VISIBLE);

        page.findViewById(R.id.tv_end).performClick();
        // Declines the end-training dialog through its return button, so the session goes on.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_return).performClick();
        TrainRecordsBean.DeviceTrainBO packet = new TrainRecordsBean.DeviceTrainBO();
        packet.setDrag(7);
        page.onReceiveTrainRecords(packet); // the first packet only starts the uploads
        // The second packet is the one expected to update the resistance display.
        page.onReceiveTrainRecords(packet);
        // A drag of 7 lies inside 1 to 20 and is shown unchanged as the progress value.
        assertEquals(7, ((ProgressBar) page.findViewById(R.id.progressBar_drag)).getProgress());
    }

    @Test
    public void freeTrainingResistanceFollowsTheDeviceAgainAfterEndIsDeclined() throws Exception {
        answers.put("/equip/equipment/equipmentInfoController/getEquipmentInfo",
                "{\"status\":200,\"message\":\"ok\",\"data\":{\"id\":\"m1\",\"showResistance\":1,\"minResistance\":1,\"maxResistance\":20}}");
        UserEquipmentBean.Records bike = new UserEquipmentBean.Records();
        // Same flow as the spinning test, but with first-level type "2" on the free-training page.
        bike.setOneLevelTypeId("2");
        bike.setOneLevelTypeName("Bike");
        bike.setCode("AA:BB");
        FreeTechnogymActivity page = Robolectric.buildActivity(FreeTechnogymActivity.class,
                new Intent(app, FreeTechnogymActivity.class).putExtra("data", bike)).setup().get();
        waitFor(() -> page.findViewById(R.id.progress_drag).getVisibility() == View.VISIBLE);

        page.findViewById(R.id.tv_end).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_return).performClick();
        TrainRecordsBean.DeviceTrainBO packet = new TrainRecordsBean.DeviceTrainBO();
        packet.setDrag(7);
        page.onReceiveTrainRecords(packet); // the first packet only starts the uploads
        page.onReceiveTrainRecords(packet);
        // Again, a resistance of 7 must show as the progress value after end was declined.
        assertEquals(7, ((ProgressBar) page.findViewById(R.id.progressBar_drag)).getProgress());
    }

    @Test
    public void freeTrainingUploadFailuresReachTheScreenUnderTheNamesItSwitchesOn() throws Exception {
        // A copy-on-write list, because waitFor's conditions read it while the presenter's
        // callbacks add to it.
        List<Object> results = new CopyOnWriteArrayList<>();
        // Stub view that records what the presenter delivers, success responses and failure
        // strings alike, in arrival order.
        BaseView<BaseResponse> view = new BaseView<BaseResponse>() {
            @Override
            public void onSucceed(BaseResponse result) {
                results.add(result);
            }

            @Override
            public void onFail(String result) {
                results.add(result);
            }
        };
        TrainRecordsPresenter presenter = new TrainRecordsPresenter(view);
        TrainRecordsBean.DeviceTrainBO record = new TrainRecordsBean.DeviceTrainBO();
        // deviceTime 30 is looked for below in the uploaded JSON body.
        record.setDeviceTime(30);

        // a saved snapshot comes back under the caller's model code
        presenter.addTrainRecords(new TrainRecordsBean(2, 0, "2", "m1", record), 74);
        waitFor(() -> results.size() == 1);
        // The response carries the model code given to the call, 74 here.
        assertEquals(74, ((BaseResponse) results.get(0)).getModel());
        String[] upload = request("/user/training/detail-upload");
        assertTrue(upload[3], upload[3].contains("\"equipmentId\":\"2\"") && upload[3].contains("\"deviceTime\":30"));

        // From here on, both training endpoints answer HTTP 500.
        answers.put("/user/training/detail-upload", SERVER_ERROR);
        answers.put("/user/training/settlement", SERVER_ERROR);
        // Each call is waited for before the next one starts, so the failure strings arrive in a
        // fixed order.
        presenter.addTrainRecords(new TrainRecordsBean(2, 0, "2", "m1", record), 104);
        waitFor(() -> results.size() == 2);
        // Differs from the previous call only in the second constructor argument (1 instead of 0)
        // and the code (105 instead of 104); the expected failure name differs too.
        presenter.addTrainRecords(new TrainRecordsBean(2, 1, "2", "m1", record), 105);
        waitFor(() -> results.size() == 3);
        HashMap<String, Object> end = new HashMap<>();
        end.put("equipmentId", "2");
        presenter.endTrainRecords(end, true);
        waitFor(() -> results.size() == 4);

        // Index 0 is the earlier success; indexes 1 to 3 are the three failures, in call order.
        assertEquals("BEFORE_TRAIN_RECORDS", results.get(1));
        assertEquals("TARGET_TRAIN", results.get(2));
        assertEquals("endTrainRecords", results.get(3));
    }
}
