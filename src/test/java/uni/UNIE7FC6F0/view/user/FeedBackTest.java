/*
 * Drives the feedback screen, opened through its router route, against a loopback HTTP server
 * shared by the class. The server logs the method, path, query and body of every request in seen.
 * It answers from answers, keyed as "METHOD path", and falls back to a bare success body when no
 * key matches, so each test fills answers before it opens the screen. Before each test both
 * collections are cleared and the app is pointed at the server through environment 7. idleUntil
 * pumps the main looper until a condition holds, and last picks the latest matching request. One
 * test covers the empty-description refusal and a send after the picture upload; the other covers
 * a refusal from the service.
 */
package uni.UNIE7FC6F0.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.common.bean.UserInfoBean;
import com.luck.picture.lib.entity.LocalMedia;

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
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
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
import org.robolectric.shadows.ShadowToast;

import uni.UNIE7FC6F0.R;
import uni.UNIE7FC6F0.adapter.activity.GridImageAdapter;

/**
 * The feedback screen as the Me page opens it (route RouterFeedBackActivity): it refuses to send
 * without a description, and sends the text with the picture once the picture is uploaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApp.class, instrumentedPackages = {"uni.UNIE7FC6F0.view.user.debug"}) // own sandbox: ApiEngine reads its base URL once per class loader
public class FeedBackTest {

    // Canned response bodies, filled on the test thread and read on the server thread, so the map
    // is concurrent.
    private static final Map<String, String> answers = new ConcurrentHashMap<>();
    /** Method, path, query and body of every request, in order. */
    private static final List<String[]> seen = new CopyOnWriteArrayList<>();
    // Starts during class initialisation, so its port is fixed before @Before builds the URLs.
    private static final HttpServer server = start();

    private static HttpServer start() {
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            s.createContext("/", ex -> {
                // The request is logged before any response bytes go out, so when the client sees
                // an answer its request is already in seen.
                seen.add(new String[]{ex.getRequestMethod(), ex.getRequestURI().getPath(), ex.getRequestURI().getQuery(), read(ex.getRequestBody())});
                // An unknown key gets status 200 with no data field.
                byte[] bytes = answers.getOrDefault(ex.getRequestMethod() + " " + ex.getRequestURI().getPath(), "{\"status\":200,\"message\":\"ok\"}")
                        .getBytes(StandardCharsets.UTF_8);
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

    // Copies the whole body in 4096-byte chunks until the stream ends; an empty body yields "".
    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        // The body is decoded as UTF-8, so JSON fields can be matched as plain text.
        return out.toString("UTF-8");
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    // Under @Config this is a CommonApp instance, which the tests also reach through
    // CommonApp.instance.
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signedInAgainstLocalServer() {
        // Both collections are static and outlive a single test, so they are emptied here to stop
        // answers and requests from one test leaking into the next.
        answers.clear();
        seen.clear();
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // Preferences are initialised with this test's application before the token is stored in
        // them.
        PreferenceManager.getInstance().initPreferences(app);
        PreferenceManager.getInstance().getUserPreferences().saveUserToken("token");
        Utils.init(app);
        SPUtils.putIntValue("sp_judge_env", 7);
        String local = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
        EnvUtil.INSTANCE.setEnvBean(new EnvBean(new Environments(Collections.singletonList(new EnvironmentItem(7, "local", true,
                new Urls(local, null, null, null, local + "/h5/", null, null, null, "0", "101"))), null)));
    }

    // After the condition holds, one more idle runs tasks posted in the meantime, such as the
    // screen's reaction to the response the condition was waiting for.
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Keeps overwriting found while it scans, so the result is the latest matching request, or
    // null if none matched.
    private String[] last(String method, String path) {
        String[] found = null;
        for (String[] r : seen) {
            if (r[0].equals(method) && r[1].equals(path)) {
                found = r;
            }
        }
        return found;
    }


    // Under Robolectric the router's start only records the intent on the application. That intent
    // is then built into a real activity, so every extra the route adds reaches the screen just as
    // it would on a device.
    private FeedBackActivity openFromMePage() {
        DRouter.build(RouterConstant.RouterFeedBackActivity.PATH).putExtra(RouterConstant.RouterFeedBackActivity.FROM, true).start(app);
        // Idles first so that any routing work queued on the main looper has run before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
    }

    /** The signed-in user and the storage the uploads go to (this server). */
    private String signedInWithStorage() {
        // Puts a signed-in user with account id 1001 on the application instance before the screen
        // opens.
        UserInfoBean user = new UserInfoBean();
        user.getUserBasicDataDTO().setAccountId("1001");
        CommonApp.instance.setUserInfoBean(user);
        String local = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
        // The endpoint is this same server, so the storage upload lands here and is logged in seen
        // like every other request; the key and signature are placeholders.
        answers.put("GET /app/resource/direct_upload_signature", "{\"status\":200,\"message\":\"ok\",\"data\":{\"accessKeyId\":\"id\",\"accessKeySecret\":\"secret\",\"securitySignature\":\"token\",\"endpoint\":\"" + local + "\"}}");
        // Bucket and path join into the upload path /feedback-files/feedback/shot.png, which the
        // test checks below.
        answers.put("GET /app/resource/direct_upload_path", "{\"status\":200,\"message\":\"ok\",\"data\":{\"path\":\"feedback/shot.png\",\"bucket\":\"feedback-files\"}}");
        return local;
    }

    @Test
    public void emptyContentIsRefusedAndTextGoesWithTheUploadedPicture() throws Exception {
        String local = signedInWithStorage();
        FeedBackActivity page = openFromMePage();

        page.findViewById(R.id.head_right_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Compares the exact toast text; the empty seen afterwards shows that nothing was sent.
        assertEquals("请输入问题描述！", ShadowToast.getTextOfLatestToast());
        assertTrue(seen.isEmpty());

        // a picture as the picker hands it back
        File picture = new File(app.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Only four bytes: the PNG signature start, enough for the "PNG" body check, not a
            // real image.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        LocalMedia media = LocalMedia.generateLocalMedia(picture.getPath(), "image/png");
        // The real path is set so that the upload reads this file.
        media.setRealPath(picture.getPath());
        RecyclerView grid = page.findViewById(R.id.rv_select_media);
        GridImageAdapter adapter = (GridImageAdapter) grid.getAdapter();
        // Puts the picture straight into the grid's adapter, bypassing the picker.
        adapter.setList(Collections.singletonList(media));
        adapter.notifyDataSetChanged();
        ((EditText) page.findViewById(R.id.et_problem)).setText("Belt slips");
        Thread.sleep(page.setClickTime + 100); // the screen drops a second tap within setClickTime

        page.findViewById(R.id.head_right_ll).performClick();
        // The feedback POST comes after the upload, so waiting for it also covers the upload.
        idleUntil(() -> last("POST", "/user/feedback/v1") != null);

        // the picture goes to the storage first (its bytes), the log file after it
        String[] put = seen.stream().filter(r -> r[0].equals("PUT")).findFirst().get();
        // The upload path is the bucket followed by the object path from the answers above.
        assertEquals("/feedback-files/feedback/shot.png", put[1]);
        assertTrue(put[3].contains("PNG"));
        String feedback = last("POST", "/user/feedback/v1")[3];
        assertTrue(feedback, feedback.contains("\"remark\":\"Belt slips\""));
        // The stored picture path is the endpoint plus the upload path, here local +
        // "/feedback-files/feedback/shot.png".
        assertTrue(feedback, feedback.contains("{\"path\":\"" + local + "/feedback-files/feedback/shot.png\",\"type\":1}"));
        // The screen only starts finishing after the send has gone through.
        idleUntil(page::isFinishing);
        assertTrue(page.isFinishing());
    }

    @Test
    public void aRefusedFeedbackShowsTheServerMessageAndKeepsTheText() throws Exception {
        signedInWithStorage();
        // Status 500 inside an HTTP 200 response: a refusal from the service rather than a
        // transport error.
        answers.put("POST /user/feedback/v1", "{\"status\":500,\"message\":\"try later\"}");
        FeedBackActivity page = openFromMePage();
        ((EditText) page.findViewById(R.id.et_problem)).setText("Belt slips");

        page.findViewById(R.id.head_right_ll).performClick();
        // Waits for the service's own message to appear as a toast.
        idleUntil(() -> "try later".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("try later", ShadowToast.getTextOfLatestToast());
        // After a refusal the screen stays open and keeps the typed description.
        assertFalse(page.isFinishing());
        assertEquals("Belt slips", ((EditText) page.findViewById(R.id.et_problem)).getText().toString());
    }
}
