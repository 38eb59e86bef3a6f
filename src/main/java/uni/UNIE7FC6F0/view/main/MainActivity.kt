package uni.UNIE7FC6F0.view.main

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.didi.drouter.api.DRouter
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.device.autoconnect.AutoConnectManager
import com.evvevik.device.iot.IotManager
import net.lucode.hackware.magicindicator.MagicIndicator
import uni.UNIE7FC6F0.R
import uni.UNIE7FC6F0.base.BaseActivity
import com.evvevik.common.bean.BaseResponse
import uni.UNIE7FC6F0.base.BaseView
import uni.UNIE7FC6F0.mvp.persenter.MainPresenter
import uni.UNIE7FC6F0.views.IndicatorZoom

/**
 * The main screen: the tab pages (each fetched from the router by its path, so every module
 * brings its own page) in a ViewPager with the bottom bar under it. The tab to show comes as a
 * String in the "MainTabPosition" extra, on start and on every new intent.
 */
class MainActivity : BaseActivity<MainPresenter>(), BaseView<BaseResponse<*>> {

    private lateinit var viewPager: ViewPager
    lateinit var indicatorZoom: IndicatorZoom

    override fun setContentView(): Int = R.layout.activity_main

    override fun onCreatePresenter(): MainPresenter = MainPresenter(this)

    override fun onSucceed(result: BaseResponse<*>) {
    }

    override fun onFail(result: String) {
    }

    override fun initUi(view: View) {
        viewPager = view.findViewById(R.id.vpMain)
        val fragments = ArrayList<Fragment>()
        TAB_PATHS.forEach { fragments.add(routeFragment(it)) }
        val titles = TAB_TITLES.map { getString(it) }.toTypedArray()
        indicatorZoom = IndicatorZoom(this, viewPager, titles, TAB_ICON_OFFS, TAB_ICON_ONS, fragments)
        indicatorZoom.create(view.findViewById<MagicIndicator>(R.id.miMain))
        selectTab(intent)
        // heart-rate devices: their readings go out on NOTIFY_DATA_KEY while the app runs
        lifecycle.addObserver(IotManager(this, this))
        // the last connected sport device is connected again by itself (蓝牙自动连接); it starts on
        // the user's last connected devices, asked for here (deviceLastBean)
        lifecycle.addObserver(AutoConnectManager(this))
        CommonApp.mCommonViewModel.getLastDevice()
        // the signed-in user's record, kept app-wide (CommonApp.userInfoBean) for the screens that read it
        presenter.getUserInfo()
        // the AI icon: a tap opens the AI chat, a long press the voice dialog; its view loads the
        // AI config the AI entrances read (AiManger: the AI plan's count check)
        val flDialog = view.findViewById<android.widget.FrameLayout>(R.id.flVoiceDialog)
        AiEnterHome(this, view.findViewById(R.id.aiEnterHome), flDialog, flDialog.id, view.findViewById(R.id.ivVoiceCancel))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        selectTab(intent)
    }

    override fun setOnClick(v: View) {
    }

    /**
     * A position that is not a number or has no tab leaves the current tab.
     */
    private fun selectTab(intent: Intent?) {
        val position = intent?.getStringExtra(RouterConstant.RouterMainActivity.TAB_POSITION)?.toIntOrNull() ?: return
        if (position in TAB_PATHS.indices) {
            viewPager.currentItem = position
        }
    }

    /**
     * The router hands fragments back synchronously; a path no module in the build registers
     * gives an empty page.
     */
    private fun routeFragment(path: String): Fragment {
        var fragment: Fragment? = null
        DRouter.build(path).start(this) { result -> fragment = result.fragment }
        return fragment ?: Fragment()
    }

    companion object {
        // Positions used by the callers: "1" the plan, "2" the data centre, 3 the user centre
        // (its red dot).
        val TAB_PATHS = listOf(
            RouterConstant.ROUTER_FRAGMENT_HOME,
            RouterConstant.ROUTER_FRAGMENT_PLAN,
            RouterConstant.ROUTER_FRAGMENT_DATA,
            RouterConstant.ROUTER_FRAGMENT_ME
        )
        private val TAB_TITLES = listOf(R.string.app_tab_home, R.string.app_tab_plan, R.string.app_tab_data, R.string.app_tab_me)
        private val TAB_ICON_OFFS = intArrayOf(
            R.mipmap.app_tab_home_off, R.mipmap.app_tab_plan_off, R.mipmap.app_tab_data_off, R.mipmap.app_tab_me_off
        )
        private val TAB_ICON_ONS = intArrayOf(
            R.mipmap.app_tab_home_on, R.mipmap.app_tab_plan_on, R.mipmap.app_tab_data_on, R.mipmap.app_tab_me_on
        )
    }
}
