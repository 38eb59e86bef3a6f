package com.evvevik.web

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.cc.control.vbToBean
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.WebBean
import com.evvevik.common.jsbridge.BridgeWebView
import com.evvevik.common.utils.AiManger
import com.evvevik.common.utils.FlutterUtils
import com.evvevik.common.utils.KeepAliveUtil
import com.evvevik.common.utils.checkConnect
import com.evvevik.vip.dialog.VipOptionsDialog
import com.evvevik.web.bean.ScaleReportH5Bean
import com.evvevik.web.databinding.WFragmentWebviewBinding
import com.evvevik.web.utils.ImageAssembler
import com.evvevik.web.viewmodel.WebViewModel
import com.v.base.VBFragment
import com.v.log.util.log
import com.v.log.util.logE
import com.v.log.util.logI
import org.json.JSONException
import org.json.JSONObject

class AWebViewFragment :
    VBFragment<WFragmentWebviewBinding, WebViewModel>(),
    View.OnClickListener {

    private val lists = ArrayList<String>()

    var mWebBean: WebBean? = null


    private var isHalfPriceShare = false //分享自带半价

    private var urlLink: String = ""

    private var productType: String = ""

    private fun loadJsCallback(web: BridgeWebView) {
        web.addHandlerLocal("exercisData") { context, data, function ->

            mWebBean?.run {
                // Entries are recorded only for course pages and are appended on every call, never
                // cleared here.
                if (isCourse) {

                    if (data.isNotEmpty()) {
                        lists.addAll(data.split(","))

                        // This is a substring test on the raw text, so any entry containing
                        // "share" sets the flag. Nothing here ever resets it.
                        if (data.contains("share")) {
                            isHalfPriceShare = true
                            mDataBinding.layoutNormal.layoutHead.findViewById<ImageView>(R.id.return_right_image).setImageResource(
                                R.mipmap.c_icon_info_share_black
                            )
                        }

                    }

                }
            }
            // The reply is sent even when mWebBean is null, the page is not a course or data is
            // empty, so the H5 side always gets an answer.
            val exercisData = getExercisData().toString()
            "$urlLink \n $exercisData".logI()
            function.onCallBack(exercisData)
        }

        //选课
        web.addHandlerLocal("linkPay") { context, data, function ->
            pay(data)
        }

        //h5 底部按钮
        web.addHandlerLocal("bottomBtn") { context, data, function ->
            bottomBtn(data)
        }
        //课程预约
        web.addHandlerLocal("toReservationHome") { context, data, function ->
            toReservationHome(data)
        }

        //选课详情
        web.addHandlerLocal("courseDetailInfo") { context, data, function ->
            courseDetailInfo(data)
        }
        //训练数据
        web.addHandlerLocal("toTrainingData") { context, data, function ->
            toTrainingData()
        }
        //再来一组
        web.addHandlerLocal("toRetraining") { context, data, function ->
            toRetraining()
        }
        //课程详情跳转
        web.addHandlerLocal("toCoachHome") { context, data, function ->
            toCoachHome(data)
        }
        //前往登录
        web.addHandlerLocal("toLogin") { context, data, function ->
            toLogin()
        }
        //pop
        web.addHandlerLocal("backFinish") { context, data, function ->
            backFinish()
        }
        //使用须知
        web.addHandlerLocal("toNecessaryNotes") { context, data, function ->
            toNecessaryNotes()
        }
        //链接跳转
        web.addHandlerLocal("toExternalLink") { context, data, function ->
            toExternalLink(data)
        }
        //处理输入框聚焦
        web.addHandlerLocal("inputFocus") { context, data, function ->
            inputFocus()
        }

        //处理长图逻辑
        web.addHandlerLocal(
            "shareImage"
        ) { context, data, function ->
            shareImage(data)
        }


        //处理长图逻辑
        val assembler = ImageAssembler()

        // This handler keeps its own ImageAssembler, created once per registration, so its pieces
        // never mix with the train-report pieces buffered by getImageAssembler(). A null result
        // ends the call with nothing shared.
        web.addHandlerLocal(
            "shareImageByPiece"
        ) { context, data, function ->

            val detail =
                assembleShareImagePiece(data, assembler) ?: return@addHandlerLocal

            // The assembled text must be JSON holding a string "detail". A malformed payload is
            // only logged, and a missing or non-string detail is skipped.
            try {
                (JSONObject(detail).opt("detail") as? String)?.let {
                    // The fragment may have lost its activity by the time the last piece arrives,
                    // so sharing is skipped then.
                    if (it.isEmpty().not() && activity != null) {
                        shareImage(it)
                    }
                }

            } catch (e: JSONException) {
                e.logE("shareImageByPiece")
            }
        }


        // 处理分享训练报告
        web.addHandlerLocal(
            "shareTrainReportImage"
        ) { context, data, function ->
            shareTrainReportImage(data)
        }

        // 处理分享训练报告
        web.addHandlerLocal(
            "shareTrainReportImageByPiece"
        ) { context, data, function ->

            val detail =
                assembleShareImagePiece(data, getImageAssembler()) ?: return@addHandlerLocal
            // Unlike shareImageByPiece, the whole assembled string is passed on without unwrapping
            // a "detail" field.
            shareTrainReportImage(detail)
        }


        web.addHandlerLocal(
            "shareHealthReport"
        ) { context, data, function ->
            "获取h5传递过来的数据 $data".log("shareScaleId")
            shareScaleReportImage(data)
        }


        web.addHandlerLocal(
            "shareTrainReportImageClick"
        ) { context, data, function ->
            getImageAssembler().clear()
            // This clears only the getImageAssembler() buffer, so any partly received train-report
            // pieces are dropped. The shareImageByPiece buffer is untouched.
            FlutterUtils.setHeaders()
        }


        //添加绑定设备
        web.addHandlerLocal(
            "toBindDevice"
        ) { context, data, function ->
            toBindDevice(data)
        }
        //添加修改收货地址
        web.addHandlerLocal(
            "toAddressOperation"
        ) { context, data, function ->
            toAddressOperation(data)
        }

        //分享活动
        web.addHandlerLocal(
            "activityShareBtn"
        ) { context, data, function ->
            activityShareBtn()
        }

        // 显示分享弹窗
        web.addHandlerLocal(
            "shareModal"
        ) { context, data, function ->
            shareModal()
        }

        // 分享数据
        web.addHandlerLocal(
            "webDataShare"
        ) { context, data, function ->
            webDataShare(data)
        }

        // 保存海报
        web.addHandlerLocal(
            "saveImage"
        ) { context, data, function ->
            saveImage(data)
        }

        // 跳转挑战赛详情
        web.addHandlerLocal(
            "toChallengeDetail"
        ) { context, data, function ->
            toChallengeDetail()
        }

        web.addHandlerLocal(
            "shareBtn"
        ) { context, data, function ->
            shareBtn()
        }

        web.addHandlerLocal(
            "smartControl"
        ) { context, data, function ->
            smartControl()
        }

// 跳转服务中心
        web.addHandlerLocal(
            "toHomeIndex"
        ) { context, data, function ->
            toHomeIndex(data)
        }

// 添加、编辑客户信息入口
        web.addHandlerLocal(
            "escalationData"
        ) { context, data, function ->
            escalationData(data)
        }

        // 埋点
        web.addHandlerLocal(
            "uploadBuryData"
        ) { context, data, function ->
            uploadBuryData(data)
        }

        // 修改主题
        web.addHandlerLocal(
            "changeAppTheme"
        ) { context, data, function ->
            setChangeAppTheme(data)
        }


//兑换成功
        web.addHandlerLocal(
            "vipRedemptionSuccess"
        ) { context, data, function ->
            vipRedemptionSuccess()
        }

        //数据中心
        web.addHandlerLocal("linkDataCenter") { context, data, function ->
            RouterConstant.RouterMainActivity().go(mContext, "2")
        }

        //健康详情页
        web.addHandlerLocal("linkHealthReportDetail") { context, data, function ->
            data?.run {
                vbToBean(ScaleReportH5Bean::class.java).also {
                    // eightData is forced on whatever the H5 sent. A null data skips navigation
                    // entirely.
                    it.eightData = true
                }.let {
                    RouterConstant.RouterHealthDetailReport().go(mContext, it.id, it.healthReportId)
                }
            }

        }

        //H5统一路由
        web.addHandlerLocal("jumpRouter") { context, data, function ->
            toPage(data)
        }

        // 新用户vip领取成功
        web.addHandlerLocal("newUserVipAcceptSuc", NewUserVipAcceptSucHandler())

        //蓝牙扫描绑定
        web.addHandlerLocal("linkToSearchEquipment") { con, data, function ->
            mContext.checkConnect(LinkToSearchEquipmentCallback(data, this@AWebViewFragment))
        }

        //二维码扫描绑定
        web.addHandlerLocal("linkToEquipmentScan") { con, data, function ->
            val scene = JSON.parseObject(data).getInteger("scene")
            // Only scene 1 passes true; a missing or other scene passes false.
            RouterConstant.RouterScanningActivity().go(mContext, scene == 1)
        }

        //h5 软键盘关闭打开修复底部布局
        web.addHandlerLocal("customSoftKeyboardPosition") { con, data, function ->
            if (mContext is AWebViewActivity) {
                (mContext as AWebViewActivity).androidBug5497Workaround()
            }
        }


        //恒星体脂称
        // 下发命令控制 例如称重等动作
        web.addHandlerLocal(
            "toControlDevice"
        ) { context, data, function ->
            val jsonObject = JSON.parseObject(data)
            val powerTotalNumber = jsonObject.getInteger("PowerTotalNumber")
            // productType is overwritten here from "type" and in toSubscribeDeviceData from
            // "productId", so the last bridge call wins.
            productType = jsonObject.getString("type")
            "数据下发：：$powerTotalNumber".log("20250214")
            // A count of 30 ends the weighing. Any other value goes to setWeightNum, including a
            // missing one (null).
            if (powerTotalNumber == null || powerTotalNumber != 30) {
                getFunc().setWeightNum(powerTotalNumber)
            } else {
                getFunc().setWeightNumEnd()
            }


        }

// 根据设备型号注册设备 比如称重成功
        web.addHandlerLocal(
            "toSubscribeDeviceData"
        ) { context, data, function ->
            "注册成功进入".log("20250214")
            val jsonObject = JSON.parseObject(data)
            productType = jsonObject.getString("productId")
            lifecycle.addObserver(getFunc())
        }

        // 生成计划跳转记录
        web.addHandlerLocal(
            "linkTrainPlanRecord"
        ) { context, data, function ->

            val jsonObject = JSON.parseObject(data)
            val dataId = jsonObject.getString("planId")
            // fastjson's getIntValue gives 0 for a missing "edition", so only an explicit 2
            // selects V2.
            val isV2 = jsonObject.getIntValue("edition") == 2
            // Without a planId nothing is opened.
            if (dataId.isNullOrEmpty().not()) {
                AiManger.openAiPlanDetail(
                    mContext,
                    planId = dataId,
                    edition = isV2
                )

            }
        }

        //启动离杀推送
        web.addHandlerLocal(
            "controlPermission"
        ) { context, data, function ->
            val permission = JSON.parseObject(data).getString("operator")
            requestPermission(permission)

        }
        //启动运动通知
        web.addHandlerLocal(
            "controlSportsPermission"
        ) { context, data, function ->
            val method = JSON.parseObject(data).getString("operator")
            KeepAliveUtil.open(mContext, method)



        }
        //执行饮食分析意图
        web.addHandlerLocal(
            "reanalysisFood"
        ) { context, data, function ->
            val date = JSON.parseObject(data).getString("date")
            AiManger.getFitness(
                mContext,
                ReanalysisFoodHandler(date, this@AWebViewFragment)
            )

        }
        // 跳转运动详情
        web.addHandlerLocal(
            "linkMotionDetail"
        ) { context, data, function ->
            val date = JSON.parseObject(data).getString("id")
            // A missing id reaches toString() as null and is passed as the text "null".
            FlutterUtils.starMotionDetail(
                mContext as Activity,
                date.toString()
            )

        }
        //跳转饮食记录
        web.addHandlerLocal(
            "linkFoodRecord"
        ) { context, data, function ->
            val date = JSON.parseObject(data).getString("date")
            // A missing date is sent as an empty string.
            FlutterUtils.startFoodDrinkRecord(mContext, date ?: "", 0)

        }
        //跳转扫描页面
        web.addHandlerLocal(
            "dietTakePhoto"
        ) { context, data, function ->
            FlutterUtils.startFoodScanCamera(mContext)

        }

        // 记录播放情况
        web.addHandlerLocal(
            "changeGlobalSoundFlag",
            ChangeGlobalSoundFlagHandler()
        )


        // 重新生成计划
        web.addHandlerLocal(
            "launchNewAiPlan"
        ){_,data,_->
            AiManger.aiPlan(mContext,mWebBean!!.url.contains(AppConstant.URL_AI_REPORT2))

        }



        //指定计划
        web.addHandlerLocal(
            "handleDesignatedPlan"
        ){_,data,_->
                FlutterUtils.startNewPersonResultPage(0,0)
            // The web page closes right after the result page is started.
            mContext.finish()
        }

        //起飞 + 续费充值
        web.addHandlerLocal("handleSubscribe") { _, data, _ ->
            val jsonBean =  if (data.isNullOrEmpty()) com.alibaba.fastjson.JSONObject() else JSON.parseObject(data)
            "handleSubscribe:$data".log()
            // This local value shadows the field. A missing type defaults to "2", and only "1"
            // turns the dialog flag on.
            val productType = jsonBean.getString("type") ?: "2"
            // When the key is absent the source is set to an empty string rather than left as it
            // was.
            CommonApp.setSourceVipFrom(jsonBean.getString("appPurchaseSource") ?: "")
            VipOptionsDialog(
               mContext as FragmentActivity,
                productType == "1",
                false,
                helpCallback = HandleSubscribeCallback(this@AWebViewFragment)
            ).show()
        }

        // 心跳训练计划创建
        web.addHandlerLocal("AIHeartPlanCreate") { _, data, _ ->
            val planId = runCatching { JSON.parseObject(data) }.getOrNull()
                ?.getString("planId")
                .orEmpty()
            // If the JSON is unparseable or planId is missing, an empty planId is passed.
            RouterConstant.RouterHeartGeneratePlanActivity().go(mContext, Bundle().apply {
                putString("planId", planId)
            })
        }

// 心跳训练计划评估
        web.addHandlerLocal("AIHeartEvaluation") { _, data, _ ->
            val params = parseAIHeartEvaluationBridgeParams(data) ?: return@addHandlerLocal
            //跳转课程之前需要关闭课程详情
            RouterConstant.routerGo(mContext, "/ai-heart/navigation-close", Bundle().apply {
                // An open course details page is closed before the new one is started, so the
                // assessment does not stack on top of it.
                putString("closeTargetClass", "com.evvevik.heartrate.heart.HeartCourseDetailsActivity")
            })
            RouterConstant.RouterHeartCourseDetailsActivity()
                .go(
                    mContext,
                    "",
                    RouterConstant.RouterHeartCourseDetailsActivity.CourseType.ASSESSMENT,
                    assessType = params.assessType,
                    equipId = params.equipmentId
                )
            // A second close without a target runs after the course page is requested. It is
            // skipped when the fragment has no activity.
            RouterConstant.routerGo(activity ?: return@addHandlerLocal, "/ai-heart/navigation-close")
        }

//心跳训练周度评估报告列表
        web.addHandlerLocal("AIHeartWeekReportList") { _, data, _ ->
            val planId = runCatching {
                val jsonObject = JSON.parseObject(data)
                jsonObject?.getString("planId")
            }.getOrNull().orEmpty()
            // A blank or unparseable id stops here, whereas AIHeartPlanCreate still opens its page
            // with an empty id.
            if (planId.isBlank()) return@addHandlerLocal
            val bundle = Bundle().apply {
                // This bundle uses the key "PlanId", not "planId" as AIHeartPlanCreate does.
                putString("PlanId", planId)
                putBoolean("extra_from_h5", true)
            }
            RouterConstant.RouterHeartWeekReportListActivity().go(mContext, bundle)
        }

        //心跳训练评估报告历史列表
        web.addHandlerLocal("AIEvaluationHistoryList") { _, data, _ ->
            val assessType = runCatching {
                // A numeric assessType such as 1 fails the String cast and is dropped like an
                // invalid value.
                JSON.parseObject(data)?.get("assessType") as? String
            }.getOrNull()
            val safeBundle = Bundle().apply {
                // 非法值不传参，依赖原生默认值
                assessType?.takeIf { it == "1" || it == "2" }?.let {
                    putString("assessType",it)
                }

            }
            RouterConstant.RouterHeartAssessmentHistoryActivity().go(mContext, safeBundle)
        }
    }


}
