/*
 * Drives the app's content screens under Robolectric against a local AppServer loaded from a JSON
 * stub, and checks results both on screen and by querying the server directly. Before each test,
 * signIn stores environment 7 with that server's URLs and signs up a fresh mobile number through
 * the SMS code endpoints, so each test starts as a new user. Screens open through the app's
 * routers. opened turns the next start intent into a running activity, tap clicks past the app's
 * tap guard, and waitFor or waitLaidOut pump the main looper until a condition holds. The server,
 * the last tap time and the phone counter are shared across tests.
 */
package com.evvevik

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.EnvBean
import com.evvevik.common.bean.EnvironmentItem
import com.evvevik.common.bean.Environments
import com.evvevik.common.bean.Urls
import com.evvevik.common.utils.EnvUtil
import com.evvevik.common.utils.PreferenceManager
import com.evvevik.common.utils.SPUtils
import com.evvevik.course.motion.MotionDetailActivity
import com.evvevik.course.motion.MotionTrainingActivity
import com.evvevik.motion.MotionPlayerActivity
import com.evvevik.motion.dialog.MotionExplanationDialog
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.dialog.InputTypeDialog
import com.evvevik.common.dialog.WeightPickerDialog
import com.evvevik.home.TargetActivity
import com.evvevik.home.music.MusicActivity
import com.evvevik.home.music.MusicDetailsActivity
import com.evvevik.find.FindFragment
import com.didi.drouter.api.DRouter
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AppCompatActivity
import com.evvevik.share.ui.MaterialFragment
import com.evvevik.share.ui.ShareReportActivity
import com.evvevik.share_export.utils.ShareRouter
import androidx.viewpager2.widget.ViewPager2
import com.evvevik.other.HuaWeiHealthKitActivity
import com.evvevik.other.OtherSportsAddActivity
import com.evvevik.other.OtherSportsDataActivity
import com.evvevik.other.OtherSportsHintActivity
import com.evvevik.other.OtherSportsListActivity
import com.evvevik.other.adapter.OtherSportsDataAdapter
import com.evvevik.other.adapter.OtherSportsListAdapter
import android.net.Uri
import android.webkit.WebView
import com.evvevik.home.adapter.TargetAdapter
import com.evvevik.home.adapter.TargetTagAdapter
import com.evvevik.home.dialog.DialogSetTarget
import org.robolectric.shadows.ShadowDialog
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Motion training, sport target, music, other sports, the share report and the find page from
 * their callers' routes against the server stand-in; a new user signed in with it for each test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApp::class, instrumentedPackages = ["com.evvevik.common.net", "com.evvevik.content"]) // own sandbox: Network reads its base URL once per class loader
class ContentServerJobsTest {

    /**
     * These values live in the companion because JUnit builds a new instance for each test, so
     * instance fields would reset between tests.
     */
    companion object {
        private lateinit var server: AppServer
        /** The app's tap guard is static: its last accepted tap may be the previous test's. */
        private var lastTap = 0L
        /**
         * The counter advances once per sign-in, so every test registers a number not used before
         * in this run: the first takes 13920000000, the second 13920000001.
         */
        private var phone = 13920000000L

        @JvmStatic
        @AfterClass
        fun stop() {
            // If no test started the server, there is nothing to stop.
            if (::server.isInitialized) server.stop()
        }

        private fun startServer() {
            // The server is started on the first signIn and reused by every later test; the stub
            // path is resolved against the test run's working directory.
            if (!::server.isInitialized) server = AppServer(File("stubs/appserver/appserver.json")).apply { start() }
        }

        /** A request straight to the stand-in; returns the envelope's data. */
        private fun call(path: String, body: Map<String, Any?>, token: String = ""): Any? {
            // The body is posted as JSON with the token as the Authorization header; sign-in calls
            // send it empty. The test fails unless the envelope's status is 200, and the data
            // field is returned for callers to cast.
            val conn = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.setRequestProperty("Authorization", token)
            conn.outputStream.use { it.write(JSON.toJSONString(body).toByteArray()) }
            return JSON.parseObject(conn.inputStream.use { it.readBytes().decodeToString() }).also {
                // The whole envelope is the assertion message, so a failing call shows the full
                // response.
                assertEquals(it.toJSONString(), 200, it.getIntValue("status"))
            }["data"]
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * signIn sets this, and every direct server call a test makes sends it.
     */
    private var token = ""

    @Before
    fun signIn() {
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        PreferenceManager.getInstance().initPreferences(app)
        Utils.init(app)
        // Id 7 matches the only EnvironmentItem built below, whose URLs all come from the local
        // server.
        SPUtils.putIntValue("sp_judge_env", 7)
        startServer()
        EnvUtil.envBean = EnvBean(Environments(listOf(EnvironmentItem(7, "stand-in", true,
            Urls(server.baseUrl(), null, null, server.socketUrl(), server.webUrl(), null, null, server.aiConfigUrl(), "0", "101"))), null))
        // The post-increment lets this test use the current number and leaves the next one for the
        // following test.
        val mobile = (phone++).toString()
        // Sign-in takes two calls: send-code makes the server issue a code, sentCode reads it
        // back, and the second call exchanges it for a token.
        call("/user/signIn/v1/sms/send-code", mapOf("mobile" to mobile))
        token = (call("/user/signIn/v1/sms", mapOf("mobile" to mobile, "code" to server.sentCode(mobile))) as JSONObject).getString("token")
        // The token also goes into the user preferences, for the screens the test opens.
        PreferenceManager.getInstance().userPreferences.saveUserToken(token)
    }

    /** Runs the main looper until [done], at most ten seconds. */
    private fun waitFor(done: () -> Boolean) {
        // The loop ends on success or at the deadline without failing; the caller's next assertion
        // is what reports a timeout.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // idle runs the tasks due now but does not move the looper clock. The short sleep
            // gives other threads, such as network calls, time to finish and post their results.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // One last drain after the loop, so work posted around the moment the condition turned
        // true has run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the view, first waiting out the app's 500 ms guard since the last tap. */
    private fun tap(view: View) {
        // The wait is 600 ms, a 100 ms margin over the 500 ms guard, measured in wall time. For
        // example, with the last tap 450 ms ago it sleeps about another 150 ms.
        while (System.currentTimeMillis() - lastTap < 600) Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) // a frame: pending bindings set the click listeners
        view.performClick()
        // The time is taken after the click, so the next tap, and the hand-made touch in the music
        // test, count from this one.
        lastTap = System.currentTimeMillis()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The activity the app started last, opened as the system would. */
    private fun <T : Activity> opened(type: Class<T>): T {
        // If nothing starts within ten seconds, the intent below is null and the class name
        // assertion fails.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        // nextStartedActivity removes the intent from the queue, so each start is opened once and
        // the next opened call sees the following one.
        val intent: Intent? = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent?.component?.className)
        // The app only recorded its start intent. The activity is built from that intent here and
        // taken through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The visible texts under [root]. */
    private fun texts(root: View): List<String> = when {
        // INVISIBLE and GONE views are both skipped with everything under them, text views
        // included.
        root.visibility != View.VISIBLE -> emptyList()
        root is TextView -> listOf(root.text.toString())
        // A list that has items but no attached children is read by binding each row off screen. A
        // list with children is walked like any ViewGroup and yields only the rows currently
        // attached.
        root is RecyclerView && root.adapter != null && root.childCount == 0 && root.adapter!!.itemCount > 0 -> rowTexts(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** As [waitFor], advancing the looper's clock so that frames lay the views out. */
    private fun waitLaidOut(done: () -> Boolean) {
        // Unlike waitFor, each pass moves the looper clock by 20 ms, so delayed tasks such as
        // frame callbacks run and views get measured and laid out.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    /** Taps a view that is laid out with a size a finger can hit. */
    private fun tapShown(view: View) {
        // Hidden or never laid-out views fail here; performClick in tap would click them anyway.
        assertTrue("${view.javaClass.simpleName} ${view.id} has no size", view.isShown && view.width > 0 && view.height > 0)
        tap(view)
    }

    @Test
    fun twoMotionsShowTheirNamesAreFilteredAndOneShowsItsMuscles() {
        // This bare Activity only serves as the context the router starts the list screen from.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        RouterConstant.RouterMotionTrainingActivity().go(home)
        val list = opened(MotionTrainingActivity::class.java)
        val rv = list.findViewById<RecyclerView>(com.evvevik.course.R.id.recyclerView)
        // A row's name is the first visible text under it, read from the attached children.
        val names = { (0 until rv.childCount).map { texts(rv.getChildAt(it)).first() } }
        // Waiting for two attached children also makes sure the list has been laid out.
        waitLaidOut { rv.childCount == 2 }
        assertEquals(listOf("深蹲", "平板支撑"), names())

        // The filter: 难度 → 进阶, confirmed, lists the second motion; reset and confirmed, both.
        val entries = list.findViewById<RecyclerView>(com.evvevik.course.R.id.recyclerViewFilter)
        waitLaidOut { entries.childCount == 1 }
        // The panel's option list shares its id with the motion list, so it is looked up inside
        // the panel rather than through the activity.
        val panel = list.mDataBinding.courseFilterView
        val options = panel.findViewById<RecyclerView>(com.evvevik.course.R.id.recyclerView)
        // The single filter entry opens the panel. The second option is then picked and applied
        // with submit.
        tapShown(entries.getChildAt(0))
        waitLaidOut { options.childCount == 2 }
        assertEquals(listOf("入门", "进阶"), (0 until options.childCount).map { texts(options.getChildAt(it)).first() })
        tapShown(options.getChildAt(1))
        tapShown(panel.findViewById(com.evvevik.course.R.id.tvSubmit))
        waitLaidOut { names() == listOf("平板支撑") }
        assertEquals(listOf("平板支撑"), names())
        // Reopening the entry, resetting and submitting clears the choice, and both motions
        // return.
        tapShown(entries.getChildAt(0))
        tapShown(panel.findViewById(com.evvevik.course.R.id.tvReset))
        tapShown(panel.findViewById(com.evvevik.course.R.id.tvSubmit))
        waitLaidOut { rv.childCount == 2 }
        assertEquals(listOf("深蹲", "平板支撑"), names())

        // A motion's detail: its banner's muscle page is drawn.
        tapShown(rv.getChildAt(1))
        val detail = opened(MotionDetailActivity::class.java)
        // First the banner data must arrive, then layout must give the muscle view a width.
        waitLaidOut { detail.mViewModel.bannerBean.value != null }
        waitLaidOut { (detail.findViewById<View>(com.evvevik.course.R.id.trainingAreaView)?.width ?: 0) > 0 }
        assertTrue(detail.findViewById<View>(com.evvevik.course.R.id.trainingAreaView).height > 0)
    }

    @Test
    fun twoMotionsAreFoundAndOneIsCollectedAndPlayedToItsSettlement() {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        RouterConstant.RouterMotionTrainingActivity().go(home)
        val list = opened(MotionTrainingActivity::class.java)
        val rv = list.findViewById<RecyclerView>(com.evvevik.course.R.id.recyclerView)
        waitFor { (rv.adapter?.itemCount ?: 0) > 0 }
        assertEquals(2, rv.adapter!!.itemCount)
        // measure(0, 0) passes UNSPECIFIED specs. The fixed layout after it gives the list a 1080
        // by 1920 frame, so a view holder exists for position 0.
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 1920)
        // The row's item view is what gets tapped, so the adapter's item click fires for position
        // 0.
        tap(rv.findViewHolderForAdapterPosition(0)!!.itemView)

        // the first motion's detail: its sections and steps, collected
        val detail = opened(MotionDetailActivity::class.java)
        waitFor { detail.mViewModel.bannerBean.value != null }
        // The banner lists the course's parts by name, two of them here.
        assertEquals(listOf("开合跳", "深蹲"), detail.mViewModel.bannerBean.value!!.map { it.name })
        tap(detail.findViewById(com.evvevik.course.R.id.ivCollect))
        waitFor { ShadowToast.getTextOfLatestToast() == "收藏成功" }
        // The server itself is queried, not the screen: the favourites page for type 3 must list
        // motion-1 and nothing else.
        val collected = call("/user/user-favorite/collect/page", mapOf("type" to 3), token) as JSONObject
        assertEquals(listOf("motion-1"), collected.getJSONArray("records").map { (it as JSONObject).getString("id") })

        // started (course terms agreed) and played: the first motion to its target, the rest skipped, the last one ended
        SPUtils.putBooleanValue("sp_judge_agree_claimer", true)
        // The player must be the next activity started after this tap.
        tap(detail.findViewById(com.evvevik.course.R.id.tvStart))
        val player = opened(MotionPlayerActivity::class.java)
        waitFor { player.mViewModel.currentStep.value != null }
        tap(player.mDataBinding.layoutTeach.findViewById(com.evvevik.motion.R.id.tvMotionExplanation)) // the motion's explanation: its coach
        // getLatestDialog returns the dialog shown last, which has to be the explanation the tap
        // opened.
        val explanation = ShadowDialog.getLatestDialog() as MotionExplanationDialog
        waitFor { explanation.mDataBinding.tvCoachName.text.isNotEmpty() }
        assertEquals("林教练", explanation.mDataBinding.tvCoachName.text.toString())
        explanation.dismiss()
        // Instead of playing video, the test feeds the counter a start at 0 and then play times of
        // 0.5, 1.5 and 2.5 seconds. A rest step appearing shows that the first motion reached its
        // target.
        val first = player.mViewModel.motionDataDeal.value!!
        first.setMyStartTime(0.0, true)
        listOf(0.5, 1.5, 2.5).forEach { first.playTime(it) }
        waitFor { player.mViewModel.restStep.value != null }
        // Skipping the rest moves on, and the next assertion expects that step to be the last one.
        tap(player.mDialog.mDataBinding.tvSkip)
        assertTrue(player.mViewModel.isLastMotion())
        // Back opens the end dialog, and its left button ends the training, which is expected to
        // start the report page.
        player.onBackPressedDispatcher.onBackPressed()
        tap(player.mEndDialog.dataBinding.tvLeft)

        // settled: the report page opens with the record's id, which the training history lists
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val report = shadowOf(app).nextStartedActivity
        assertNotNull(report)
        // The first record on page 1 belongs to this training, because the user was created for
        // this test.
        val history = call("/user/training/training-history/page", mapOf("current" to 1), token) as JSONObject
        val record = history.getJSONArray("records").getJSONObject(0)
        assertEquals(listOf("深蹲", "motion-1"), listOf(record.getString("trainingTitle"), record.getString("courseId")))
        assertEquals(3, record.getJSONArray("trainingDataList").size)
        // The report intent carries a WebBean whose trainId must equal the server's record id,
        // which ties the page to the stored record.
        val bean = report.getSerializableExtra(RouterConstant.AWebViewActivity.BEAN) as com.evvevik.common.bean.WebBean
        assertEquals(record.getString("trainingRecordId"), bean.trainId)
    }

    @Test
    fun aMotionCourseGoesFromItsFirstStepToItsSettlementByItself() {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The detail screen is opened straight by id, without going through the list.
        RouterConstant.RouterMotionDetailActivity().go(home, "motion-1")
        val detail = opened(MotionDetailActivity::class.java)
        waitFor { detail.mViewModel.bannerBean.value != null }
        SPUtils.putBooleanValue("sp_judge_agree_claimer", true)
        tap(detail.findViewById(com.evvevik.course.R.id.tvStart))
        val player = opened(MotionPlayerActivity::class.java)

        // nothing tapped: each motion's name clip, countdown and count to its target, the rest
        // waited out, the end clip, then the settlement (the countdowns run in real time)
        val end = System.currentTimeMillis() + 60_000
        // The loop ends when any activity starts, or after 60 seconds. Each pass moves the looper
        // clock 100 ms but sleeps only 10 ms, so posted delays run ahead of wall time, while the
        // real-time countdowns advance only as real time passes.
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        val report = shadowOf(app).nextStartedActivity
        val deal = player.mViewModel.motionDataDeal.value
        // If no settlement started, the message shows where playback stopped: the step, count
        // against target, whether counting runs, and the video's status and position.
        assertNotNull("stopped at step ${player.mViewModel.currentOverallIndex}, count ${deal?.motionNum?.value} of ${player.mViewModel.targetValue}, " +
            "counting ${deal?.startCountAndNum}, video ${player.playerManager.currentStatus} at ${player.playerManager.currentPosition}", report)
        val record = (call("/user/training/training-history/page", mapOf("current" to 1), token) as JSONObject)
            .getJSONArray("records").getJSONObject(0)
        // The record lists step-1, step-2 and step-3 in order, so every step was recorded without
        // a single tap.
        assertEquals(listOf("step-1", "step-2", "step-3"), record.getJSONArray("trainingDataList").map { (it as JSONObject).getString("stepId") })
        val bean = report.getSerializableExtra(RouterConstant.AWebViewActivity.BEAN) as com.evvevik.common.bean.WebBean
        assertEquals(record.getString("trainingRecordId"), bean.trainId)
        // Starting the settlement also finishes the player.
        assertTrue(player.isFinishing)
    }

    /** Taps row [position] of the list, laid out first when it is not. */
    private fun tapRow(rv: RecyclerView, position: Int) {
        // scrollToPosition is enough when the list already has a size. If no holder appears, the
        // list has never been laid out, so it is measured and laid out by hand at 1080 by 1920.
        rv.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (rv.findViewHolderForAdapterPosition(position) == null) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 1920)
        }
        tap(rv.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    @Test
    fun aTargetChangeShowsAtOnce() {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        RouterConstant.RouterTargetActivity().go(home, true)
        val target = opened(TargetActivity::class.java)
        val rows = target.findViewById<RecyclerView>(com.evvevik.home.R.id.rvView)
        waitFor { rows.adapter != null } // the screen sets its rows' adapter when the target arrives
        val adapter = rows.adapter as TargetAdapter
        // There are five rows, but only the first three subtitles are checked: kcal, minutes and
        // fitness purpose.
        waitFor { adapter.itemCount == 5 }
        assertEquals(listOf("目标300.0千卡", "目标30分钟", "减脂"), adapter.data.take(3).map { it.subTitle })

        // the kcal target: an empty value is refused, 450 is saved and shown
        tapRow(rows, 0)
        // Row 0 opens an input dialog. Confirming it empty must only raise the empty-value toast;
        // then 450 is typed and confirmed.
        val input = ShadowDialog.getLatestDialog() as InputTypeDialog
        tap(input.mDataBinding.tvConfirm)
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast())
        input.mDataBinding.etAlter.setText("450")
        tap(input.mDataBinding.tvConfirm)
        // The new value shows as 450.0, in the same form as the 300.0 the server gave first.
        waitFor { adapter.data[0].subTitle == "目标450.0千卡" }
        assertEquals("目标450.0千卡", adapter.data[0].subTitle)

        // the fitness purposes the server lists: muscle gain added to fat loss
        tapRow(rows, 2)
        val purposes = ShadowDialog.getLatestDialog() as DialogSetTarget
        val tags = purposes.mDataBinding.rv
        waitFor { (tags.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("减脂", "增肌", "塑形", "提升体能"), (tags.adapter as TargetTagAdapter).data.map { it.name })
        // Position 1 adds the second purpose to the one already chosen, and the row then joins
        // both names with a slash.
        tapRow(tags, 1)
        tap(purposes.mDataBinding.tvConfirm)
        waitFor { adapter.data[2].subTitle == "减脂/增肌" }
        assertEquals("减脂/增肌", adapter.data[2].subTitle)
    }

    @Test
    fun fatLossStaysOffWhenItsWeightPickerIsCancelled() {
        // The target weight is set on the server before the screen opens, so the screen loads with
        // it.
        call("/user/sport_target/updateSportTarget", mapOf("targetWeight" to "60"), token)
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        RouterConstant.RouterTargetActivity().go(home, true)
        val target = opened(TargetActivity::class.java)
        val rows = target.findViewById<RecyclerView>(com.evvevik.home.R.id.rvView)
        waitFor { (rows.adapter?.itemCount ?: 0) == 5 }
        tapRow(rows, 2)
        val purposes = ShadowDialog.getLatestDialog() as DialogSetTarget
        val tags = purposes.mDataBinding.rv
        waitFor { (tags.adapter?.itemCount ?: 0) > 0 }
        // The item itself is kept so its enable flag can be read after the taps change it.
        val fatLoss = (tags.adapter as TargetTagAdapter).data[0]
        tapRow(tags, 0) // fat loss (the weight target) off
        assertEquals(false, fatLoss.enable)
        tapRow(tags, 0) // on again: its weight picker opens, and is cancelled
        val picker = ShadowDialog.getLatestDialog() as WeightPickerDialog
        tap(picker.mDataBinding!!.tvCancel)
        // With the picker cancelled the flag stays off, so fat loss can only be turned on by
        // confirming a weight.
        assertEquals(false, fatLoss.enable)
    }

    /** The texts of the list's rows as its adapter binds them. */
    @Suppress("UNCHECKED_CAST")
    private fun rowTexts(rv: RecyclerView): List<String> {
        // The unchecked cast lets createViewHolder and bindViewHolder be called with the adapter's
        // own holder type.
        val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).flatMap { position ->
            val holder = adapter.createViewHolder(rv, adapter.getItemViewType(position))
            // Each position gets a fresh holder bound off screen, so this works even when the list
            // has no attached children.
            adapter.bindViewHolder(holder, position)
            (holder.itemView as? ViewGroup)?.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            // The row is measured just above, at exactly 1080 wide and at most 1920 high, and laid
            // out at its measured height so its text views have sizes. Empty texts are dropped.
            holder.itemView.layout(0, 0, 1080, holder.itemView.measuredHeight)
            texts(holder.itemView).filter { it.isNotEmpty() }
        }
    }

    @Test
    fun musicThemesAndHotListsShowTimeAndDistance() {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        RouterConstant.RouterMusicActivity().go(home, "1", "动感单车")
        val music = opened(MusicActivity::class.java)
        val hot = music.findViewById<RecyclerView>(com.evvevik.home.R.id.recyclerViewHot)
        val themes = music.findViewById<RecyclerView>(com.evvevik.home.R.id.recyclerViewTheme)
        val specials = music.findViewById<RecyclerView>(com.evvevik.home.R.id.recyclerViewSpecial)
        // All three lists must have items before the whole window is laid out at phone size.
        waitFor { listOf(hot, themes, specials).all { (it.adapter?.itemCount ?: 0) > 0 } }
        music.window.decorView.run {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        // Each list must be shown, have a size and hold attached rows, because the detail touch
        // below needs an attached row.
        assertTrue(listOf(hot, themes, specials).all { it.isShown && it.height > 0 && it.childCount > 0 })

        // the hot list by trainings, a theme with its courses, a special
        assertEquals(listOf("清晨节拍", "入门  25min  8.5公里", "320", "夜跑电音", "进阶  30min  10.2公里", "150"), rowTexts(hot))
        // rowTexts reads every bound row, not only the attached ones; only the first three theme
        // texts are compared.
        assertEquals(listOf("燃脂节拍", "入门  25min  8.5公里", "清晨节拍"), rowTexts(themes).take(3))
        assertEquals(listOf("夜跑电音", "进阶  30min  10.2公里"), rowTexts(specials))

        // the first hot course's details (a touch near the row's lower end): its time and distance
        val row = hot.findViewHolderForAdapterPosition(0)!!.itemView
        // The row must be shorter than the list, so that a touch near its lower end lands on this
        // row.
        assertTrue("a row of ${row.height} px", row.height in 1 until hot.height)
        // This touch does not go through tap, so the guard wait and the lastTap update are done by
        // hand.
        waitFor { System.currentTimeMillis() - lastTap > 600 }
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
            // A down and an up event go straight to the row, at its horizontal centre and two
            // pixels above its bottom edge.
            row.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, it, row.width / 2f, row.height - 2f, 0))
        }
        lastTap = System.currentTimeMillis()
        shadowOf(Looper.getMainLooper()).idle()
        val details = opened(MusicDetailsActivity::class.java)
        val distance = details.findViewById<TextView>(com.evvevik.home.R.id.tvDistance)
        waitFor { distance.text.isNotEmpty() }
        assertEquals(listOf("25分钟", "8.5公里"), listOf(details.findViewById<TextView>(com.evvevik.home.R.id.tvTime).text.toString(), distance.text.toString()))
    }

    @Test
    fun anOtherSportIsAddedAfterARefusedEmptyTryAndItsDataShows() {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        RouterConstant.RouterOtherSportsListActivity().go(home)
        val list = opened(OtherSportsListActivity::class.java)
        val bound = list.findViewById<RecyclerView>(com.evvevik.other.R.id.recyclerView)
        // The bean arriving means the first load is done. The new user has no linked platform, so
        // the adapter is empty.
        waitFor { list.mViewModel.bean.value != null }
        assertEquals(0, (bound.adapter as OtherSportsListAdapter).data.size)

        // add: the platforms the server licenses, one opened
        tap(list.mTitleBar.mDataBinding.tvRight)
        // The title bar's right button opens the add screen.
        val add = opened(OtherSportsAddActivity::class.java)
        val platforms = add.findViewById<RecyclerView>(com.evvevik.other.R.id.recyclerView)
        waitFor { (platforms.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("华为运动健康"), rowTexts(platforms))
        tapRow(platforms, 0)
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val hintIntent = shadowOf(app).nextStartedActivity
        // The hint screen is built by hand and its controller kept, so the test can later pause
        // it, hand it a result and resume it.
        val hintController = Robolectric.buildActivity(OtherSportsHintActivity::class.java, hintIntent).setup()
        val hint = hintController.get()
        val submit = hint.findViewById<TextView>(com.evvevik.other.R.id.tvSubmit)
        waitFor { submit.text.toString() == "去授权" }

        // the authorization page, sent back to the server's redirect address: an empty code is refused, a code binds
        tap(submit)
        val kit = opened(HuaWeiHealthKitActivity::class.java)
        val web = kit.findViewById<WebView>(com.evvevik.other.R.id.webView)
        // The page's loaded URL carries the redirect address as a query parameter. Codes are
        // appended to it and sent straight to the server, as the authorization page would.
        val redirect = Uri.parse(shadowOf(web).lastLoadedUrl).getQueryParameter("redirect_uri")!!
        fun authorize(code: String) = JSON.parseObject((URL("$redirect&code=$code").openConnection() as HttpURLConnection).inputStream.use { it.readBytes().decodeToString() })
        // An empty code gets status 400 with the empty-code message; c0de then binds the platform.
        assertEquals(listOf(400, "授权码为空"), authorize("").let { listOf(it.getIntValue("status"), it.getString("message")) })
        assertEquals(200, authorize("c0de").getIntValue("status"))
        val page = shadowOf(web).getJavascriptInterface("android")
        // backFinish is called by reflection on the object the page registered as its android
        // interface, as page script would, and it closes the kit screen.
        page.javaClass.getMethod("backFinish").invoke(page)
        assertTrue(kit.isFinishing)
        hintController.pause()
        // The result arrives between pause and resume, like a return from the started activity,
        // with request code 99 and no data; after resume the button must offer to cancel the
        // authorization.
        shadowOf(hint).receiveResult(shadowOf(hint).nextStartedActivityForResult.intent, 99, null)
        hintController.resume()
        waitFor { submit.text.toString() == "取消授权" }
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast())

        // its data, synced since today
        tap(hint.mTitleBar.mDataBinding.llRight)
        val data = opened(OtherSportsDataActivity::class.java)
        val rows = data.findViewById<RecyclerView>(com.evvevik.other.R.id.recyclerView)
        waitFor { (rows.adapter?.itemCount ?: 0) > 0 }
        // Three metrics, each read as name, value and unit.
        assertEquals(listOf("步数", "8000", "步", "距离", "5.6", "公里", "消耗", "320", "千卡"), rowTexts(rows))
        assertTrue((rows.adapter as OtherSportsDataAdapter).data.all { it.authorized })

        // the Me page's list now holds it
        Robolectric.buildActivity(OtherSportsListActivity::class.java).setup().get().let { again ->
            waitFor { again.mViewModel.bean.value != null }
            // A new list screen is built, not the first one reused, so the list is loaded again
            // and must now hold the platform.
            assertEquals(listOf("华为运动健康"), rowTexts(again.findViewById(com.evvevik.other.R.id.recyclerView)))
        }

        // the authorization withdrawn from its hint screen, once confirmed
        tap(submit)
        // Withdrawal asks for confirmation in a hint dialog; its right button confirms.
        tap((ShadowDialog.getLatestDialog() as HintDialog).mDataBinding.tvRight)
        waitFor { submit.text.toString() == "去授权" }
        assertEquals("去授权", submit.text.toString())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the saved picture is drawn
    fun theShareReportsCustomTabShowsItsPages() {
        // a settled bike training, as a free training settles it
        val settled = call("/user/training/normal-settlement", mapOf("productId" to "1", "trainingIncrementData" to
            mapOf("totalKcal" to 240, "totalDistance" to 5200, "totalTime" to 1200, "totalNum" to 3000)), token) as JSONObject
        // The training is settled straight on the server, so the report has a record id without
        // anything being played.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Only the record id is passed; the first argument is null.
        ShareRouter.ShareReportActivity().go(home, null, settled.getString("trainingRecordId"))
        val report = opened(ShareReportActivity::class.java)
        waitFor { report.mViewModel.trainingDetail.value != null }
        assertEquals("动感单车", report.mViewModel.trainingDetail.value!!.title)

        // the custom tab: the report, the food and the landmark pages with the month's totals
        tap(report.findViewById(com.evvevik.share.R.id.customShareTv))
        val pages = report.findViewById<ViewPager2>(com.evvevik.share.R.id.materialVp2)
        assertEquals(3, pages.adapter!!.itemCount)
        // laid out by the activity's own window, at its own size
        val fragments = { report.supportFragmentManager.fragments.filterIsInstance<MaterialFragment>() }
        // The wait ends once all three pages exist and each page other than the report card, which
        // has share type 0, shows its comparison text.
        waitLaidOut { fragments().size == 3 && fragments().all { f -> texts(f.requireView()).any { it.startsWith("相当于绕") || it.startsWith("累计消耗了") } || f.requireArguments().getInt("SHARE_TYPE") == 0 } }
        val shown = fragments().flatMap { texts(it.requireView()) }
        // containsAll ignores order and any other texts, and the message prints everything shown.
        assertTrue(shown.toString(), shown.containsAll(listOf("动感单车", "累计消耗了 「2碗米饭」", "相当于绕 「环湖绿道」0.5 圈")))

        // the tabs' titles stand out from their ground
        val tab = report.findViewById<TextView>(com.evvevik.share.R.id.customShareTv)
        // The cast requires the tab's background to be a ColorDrawable, and the text colour must
        // differ from it.
        assertTrue(tab.currentTextColor != (tab.background as android.graphics.drawable.ColorDrawable).color)
        // the report card shows its kcal, date, user and slogan, and the picture it saves holds them
        val card = fragments().first { it.requireArguments().getInt("SHARE_TYPE") == 0 }.requireView() as ViewGroup
        // Two copies are checked below: the card's second child, and this view nested first inside
        // its first child.
        val saved = (card.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup // the copy that shareImage draws
        val picture = com.blankj.utilcode.util.ImageUtils.view2Bitmap(saved)
        // Both pictures are also written under target so they can be looked at; only the saved one
        // is checked.
        java.io.File("target/share-card-saved.png").outputStream().use { picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        val screen = android.graphics.Bitmap.createBitmap(report.window.decorView.width, report.window.decorView.height, android.graphics.Bitmap.Config.ARGB_8888)
        report.window.decorView.draw(android.graphics.Canvas(screen))
        java.io.File("target/share-card.png").outputStream().use { screen.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        for (id in listOf(com.evvevik.share.R.id.semicircleDataTv, com.evvevik.share.R.id.timeTv, com.evvevik.share.R.id.userNameTv, com.evvevik.share.R.id.descTv)) {
            listOf(card.getChildAt(1), saved).forEach { copy ->
                val text = copy.findViewById<TextView>(id)
                // The text's bounds are mapped into the copy's coordinates, and their bottom must
                // lie within the card's height, so no field is cut off.
                val at = android.graphics.Rect(0, 0, text.width, text.height).also { (copy as ViewGroup).offsetDescendantRectToMyCoords(text, it) }
                assertTrue("${text.text} at $at outside its card of ${card.height}", text.text.isNotEmpty() && text.height > 0 && at.bottom <= card.height)
            }
            val text = saved.findViewById<TextView>(id)
            val at = android.graphics.Rect(0, 0, text.width, text.height).also { saved.offsetDescendantRectToMyCoords(text, it) }
            // Every pixel of the text's area in the saved picture is read. More than one distinct
            // colour means something was drawn there; a single colour would be a blank area.
            val pixels = (at.left until at.right).flatMap { x -> (at.top until at.bottom).map { y -> picture.getPixel(x, y) } }
            assertTrue("${text.text} not drawn in the saved picture", pixels.distinct().size > 1)
        }
    }

    @Test
    fun theFindPageShowsItsEventsAndSale() {
        // the page as the router hands it out (it has no tab), in a host screen
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var routed: Fragment? = null
        // The router hands the fragment back through the callback instead of showing it, so the
        // test adds it to the host's content view itself; commitNow attaches it at once.
        DRouter.build(RouterConstant.ROUTER_FRAGMENT_FIND).start(host) { routed = it.fragment }
        val find = routed as FindFragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, find).commitNow()
        // Both the events and the sale must have loaded before their sections are checked.
        waitFor { find.mViewModel.eventsBean.value != null && find.mViewModel.mallBean.value != null }
        val page = find.requireView()
        assertEquals(View.VISIBLE, page.findViewById<View>(com.evvevik.find.R.id.layoutEvents).visibility)
        assertEquals(View.VISIBLE, page.findViewById<View>(com.evvevik.find.R.id.layoutMall).visibility)
        assertEquals("年终好物节", page.findViewById<TextView>(com.evvevik.find.R.id.tvMallTitle).text.toString())

        // the running event with its dates, the sale's goods with their countdown
        val events = rowTexts(page.findViewById(com.evvevik.find.R.id.recyclerViewEvents))
        // Dates are counted in whole days from now and written as MM.dd; offset -3 is three days
        // ago, and the event is expected to run from then until ten days ahead.
        val day = { offset: Int -> java.text.SimpleDateFormat("MM.dd").format(java.util.Date(System.currentTimeMillis() + offset * 86_400_000L)) }
        assertTrue(events.toString(), events.containsAll(listOf("冬季骑行挑战", "128人已参与", "时间:${day(-3)}-${day(10)}")))
        val goods = rowTexts(page.findViewById(com.evvevik.find.R.id.recyclerViewMall))
        assertTrue(goods.toString(), goods.containsAll(listOf("智能动感单车", "¥2599.00", "心率带")))
        // Two of the sale's goods must be on sale now: beginTime at or before now and endTime
        // after it.
        assertEquals(2, find.mViewModel.mallBean.value!!.goods.count { System.currentTimeMillis() in it.beginTime until it.endTime })
    }
}
