/*
 * Connects a floating assistant icon on the main screen to two flows. A tap checks the usage quota
 * and then opens the AI chat. A long press shows a cancel target and, once microphone permission
 * is held, adds a Flutter-backed VoiceFragment to a dialog container, passing it the icon's
 * distance from the right and bottom edges. Later drag gestures are forwarded over the fragment's
 * method channel. Releasing asks Flutter for the recognised text, opens a transparent web chat
 * when the text is non-empty, and then removes the fragment.
 */
package uni.UNIE7FC6F0.view.main

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.WindowInsets
import android.widget.FrameLayout
import android.widget.ImageView
import com.evvevik.common.AppConstant
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.AiCheckCodeEnum
import com.evvevik.common.bean.WebBean
import com.evvevik.common.utils.AiManger
import com.evvevik.common.utils.PermissionUtils
import com.evvevik.common.utils.Utils
import com.evvevik.flutter_middleware.voice.VoiceFinishListener
import com.evvevik.flutter_middleware.voice.VoiceFragment
import com.evvevik.home.views.AiEnterHomeView
import com.evvevik.track.tagClick
import com.evvevik.track.tagExposure
import com.v.base.utils.vbGone
import com.v.base.utils.vbPx2dp2Int
import com.v.base.utils.vbVisible
import io.flutter.plugin.common.MethodChannel

class AiEnterHome(
    internal val mContext: MainActivity,
    private val aiEnterHomeView: AiEnterHomeView,
    private val flDialog: FrameLayout,
    private val flDialogId: Int,
    private val ivCancel: ImageView
) {
    /**
     * Distances in dp. They are refreshed by getViewBottomAndRight just before each fragment is
     * created and handed to that fragment as arguments.
     */
    var right: Int = 0
    var bottom: Int = 0
    /**
     * Set by addFlutterFragment and cleared by removeVoiceFragment; the gesture handlers treat a
     * non-null value as a live voice session.
     */
    var fragment: VoiceFragment? = null

    init {
        aiEnterHomeView.initView()
        aiEnterHomeView.setClick(onClick = {
            tagClick("button_mia_icon", "page_home")
            AiManger.checkNeedCount(mContext, AiCheckCodeEnum.VOICE) { _, _ ->
                AiManger.openAiChat(mContext)
            }

        }, {
            // The cancel target is shown but disabled on long press. It is enabled by the move
            // handler below and disabled again on swipe return.
            ivCancel.vbVisible()
            ivCancel.isEnabled = false
            tagClick("long_press_mia_icon", "page_home")
            aiEnterHomeView.switchImg(false)
            if (Utils.checkPermissions(PermissionUtils.getPermissionsAudio(), mContext)) {
                addFlutterFragment()
            } else {
                // When permission has to be requested, the grant callback runs only the quota
                // check with an empty result handler and adds no fragment, so the user must
                // long-press again.
                requestPermissions {
                    AiManger.checkNeedCount(mContext, AiCheckCodeEnum.VOICE) { _, _ ->
                    }
                }
            }
        }, { event ->
            fragment?.let {
                // The channel call is skipped until the fragment is attached, because the add
                // transaction is committed asynchronously.
                ivCancel.isEnabled = true
                if (it.isAdded) {
                    it.mEngineBindings.channel?.invokeMethod(
                        "move", mapOf(
                            "moveStatus" to "up"
                        )
                    )
                }
            }
        }, onLongClickUp = {
            tagClick("swipe_cancel_voice", "page_home_voice_input")
            ivCancel.vbGone()
            aiEnterHomeView.switchImg(true)
            fragment?.let {
                // The text is fetched before removal, and removal happens inside each result
                // callback.
                it.mEngineBindings.channel?.invokeMethod(
                    "get_voice_text", null, object : MethodChannel.Result {
                        // The result must be a map holding a String under "text". Any other shape,
                        // or an empty string, just removes the fragment without opening the chat.
                        override fun success(result: Any?) {
                            (result as? Map<*, *>)?.let { map ->
                                var text: String? = map["text"] as? String
                                text?.let { voice ->
                                    if (voice.isNotEmpty()) {
                                        toWeb(voice)
                                    }
                                }
                            }
                            removeVoiceFragment()
                        }

                        // The error and notImplemented callbacks still remove the fragment, so the
                        // overlay is torn down whatever Flutter returns.
                        override fun error(
                            errorCode: String,
                            errorMessage: String?,
                            errorDetails: Any?
                        ) {
                            Log.i("20250516", "error:::$errorMessage")
                            removeVoiceFragment()
                        }

                        override fun notImplemented() {
                            Log.i("20250516", "notImplemented")
                            removeVoiceFragment()
                        }
                    })
            } ?: let {
                // With no live fragment, the release still runs removeVoiceFragment. It hides the
                // container and cancel icon and removes any fragment still registered under the
                // tag.
                removeVoiceFragment()
            }
        }, onMoveClickUp = {
            ivCancel.vbGone()
            tagClick("swipe_cancel_voice", "page_home_voice_input")
            removeVoiceFragment()
            ivCancel.isEnabled = false
            aiEnterHomeView.switchImg(true)
        }, onSwipeReturn = {
            fragment?.let {
                ivCancel.isEnabled = false
                if (it.isAdded) {
                    it.mEngineBindings.channel?.invokeMethod(
                        "move", mapOf(
                            "moveStatus" to "down"
                        )
                    )
                }
            }
        })
    }

    private fun addFlutterFragment() {
        Log.i("20250516", "addFlutterFragment")
        //加载fragmnet，传入参数
        val isReplace = mContext.supportFragmentManager.findFragmentByTag("voice_fragment")
        // A fragment already under the tag is removed first, so at most one is attached. That
        // removal also hides the container, which is shown again at the end of this method.
        if (isReplace != null) {
          removeVoiceFragment()
        }
        getViewBottomAndRight()
        this.fragment = VoiceFragment()
        val map = mapOf(
            "bottom" to bottom,
            "right" to right
        )
        val args = Bundle()
        // The distances travel as a serializable HashMap under "map_key"; for example, right 40
        // and bottom 120 arrive as {bottom=120, right=40}.
        args.putSerializable(
            "map_key", if (map.isNotEmpty()) {
                HashMap<String, Any>(map)
            } else {
                HashMap<String, Any>()
            }
        )
        // The fragment can end a session on its own through this listener, independent of the
        // release gesture. The handler opens the chat with the text and removes the fragment.
        fragment?.setVoiceFinishListener(object : VoiceFinishListener {
            override fun voiceFinish(mText: String) {
                Log.i("20250516", "主动接收：：$mText")
                toWeb(mText)
                removeVoiceFragment()
            }
        })
        fragment?.let {
            tagExposure("page_home_voice_input")
            it.arguments = args
            // commitAllowingStateLoss lets the add proceed even after the activity has saved its
            // state, at the cost of the transaction not being restored.
            mContext.supportFragmentManager.beginTransaction()
                .add(flDialogId, it, "voice_fragment").commitAllowingStateLoss()
        }
        flDialog.vbVisible()

    }

    internal fun toWeb(mText: String) {
        // The recognised text is attached to a web bean for the AI chat URL, marked transparent,
        // and routed to the web view activity.
        val bean = WebBean(AppConstant.URL_AI_CHAT)
        bean.setText(mText)
        bean.isTransparent = true

        RouterConstant.AWebViewActivity().go(mContext, bean)
    }

    internal fun removeVoiceFragment() {
        ivCancel.vbGone()
        // The lookup uses the tag rather than the field, so a fragment is found even when the
        // field was already cleared.
        val fragment = mContext.supportFragmentManager.findFragmentByTag("voice_fragment")
        if (fragment != null) {
            (fragment as VoiceFragment).mEngineBindings.channel?.invokeMethod(
                "move_cancel", null
            )
            mContext.supportFragmentManager.beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss()
        }
        // Cleared whether or not a fragment was found, so the gesture handlers stop treating a
        // session as live.
        this.fragment = null
        flDialog.vbGone()
    }

    // 获取视图距离底部的距离和距离右侧的距离
    private fun getViewBottomAndRight() {
        var screenHeight = 0
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.R){
            val rootWindowInsets: WindowInsets? = mContext.window.decorView.rootWindowInsets
            rootWindowInsets?.run {
                val statusBars = getInsets(WindowInsets.Type.statusBars())
                statusBars?.let {
                    screenHeight = statusBars.bottom//状态吧的高度
                }
            }
        }else{
            val resourceId: Int =  mContext.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                mContext.resources.getDimensionPixelSize(resourceId)
            } else  0
        }
        val displayMetrics = Rect()
        // Both distances are computed in pixels from the visible display frame and the icon's
        // window position, then converted to dp. For example, frame right 1080 and view x 900 give
        // 180 px; frame bottom 2200, view y 1900 and height 150 give 150 px.
        mContext.window.decorView.getWindowVisibleDisplayFrame(displayMetrics)


        // 获取视图在窗口中的坐标
        val locationInWindow = IntArray(2)
        aiEnterHomeView.getLocationInWindow(locationInWindow)
        val viewX = locationInWindow[0]
        val viewY = locationInWindow[1]

        // 计算视图距离屏幕右侧的距离
        right = (displayMetrics.right - viewX).vbPx2dp2Int()

        // 计算视图距离屏幕底部的距离
        bottom =
            (displayMetrics.bottom - (viewY + aiEnterHomeView.height)).vbPx2dp2Int()

        Log.d(
            "Position",
            "全窗口距离 - 右: $right, 底: $bottom"
        )
    }

    /**
     * Requests the audio permission set with a rationale message, and runs onAllGranted only
     * through the utility's grant callback.
     */
    private fun requestPermissions(onAllGranted: () -> Unit) {
        val permissions = PermissionUtils.getPermissionsAudio()
        PermissionUtils.requestPermissions(
            mContext,
            permissions,
            { onAllGranted() },
            "使用语音识别需要您开启麦克风权限"
        )
    }

}
