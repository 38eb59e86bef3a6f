package com.evvevik.web

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.alibaba.fastjson.JSON
import com.cc.control.BluetoothManager
import com.google.gson.Gson
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.CourseDetailBean
import com.evvevik.common.bean.CoursePlanMainBean
import com.evvevik.common.dialog.DialogSendComment
import com.evvevik.common.dialog.HeartChallengeDialog
import com.evvevik.common.utils.BluetoothConnectJumpTo
import com.evvevik.common.utils.FlutterUtils
import com.evvevik.common.utils.mmkvGet
import com.evvevik.common.utils.toast
import com.evvevik.web.bean.H5ImagePieceBean
import com.evvevik.web.databinding.WFragmentWebviewBinding
import com.evvevik.web.utils.ImageAssembler
import com.evvevik.web.viewmodel.WebViewModel
import com.v.base.VBFragment
import com.v.log.util.logE
import org.json.JSONObject

/**
 * Hosts the web page and turns its named actions, each with a string payload, into native
 * navigation, dialogs and device connection.
 */
class AWebViewFragment : VBFragment<WFragmentWebviewBinding, WebViewModel>(), View.OnClickListener {
    private var builder: HeartChallengeDialog.Builder? = null
    private var challengeDialog: HeartChallengeDialog? = null
    private var courseDetailBean: CourseDetailBean? = null

    private var mActivityResult: ((Int?, Intent?) -> Unit)? = null

    private var dialogSendComment: DialogSendComment? = null

    private fun bottomBtn(dataParams: String) {
        this.courseDetailBean = Gson().fromJson(dataParams, CourseDetailBean::class.java)
        // A missing status counts as 30, which fails the check, so the button does nothing. Any
        // status above 30 goes on to the connection checks.
        if ((courseDetailBean?.courseStatus ?: 30) > 30) {
            val btcBean = BluetoothManager.getConnectBean("100")
            val modelsToCheckGet = arrayListOf<Long>()
            // Throws if the payload has no courseActivityPO, even when the course is not an
            // activity.
            val activityPO = courseDetailBean!!.courseActivityPO!!
            if (activityPO.isActivity == 1) {
                val hasBindEquipmentId = activityPO.isBindEquipment == 1
                // A connected machine skips the challenge dialog and opens the live course
                // directly.
                if (BluetoothManager.isConnect(courseDetailBean!!.equipmentId)) {
                    goLiveActivity(courseDetailBean, "")
                    return
                }
                val stringBuilder = StringBuilder()
                // For models A and B the text is built as ",A,B", and replaceFirst trims it to
                // "A,B". For a single model A it is "仅限,A", which becomes "仅限A".
                if (activityPO.models.size == 1) {
                    stringBuilder.append("仅限")
                }
                activityPO.models.forEach {
                    modelsToCheckGet.add(it.id)
                    stringBuilder.append(",").append(it.name)
                }
                // The dialog is built once and reused. Later taps only refresh the connection and
                // binding flags through initData.
                if (this@AWebViewFragment.challengeDialog == null) {
                    builder = HeartChallengeDialog.Builder()
                    builder!!
                        .setEquipmentInfoName_2(
                            stringBuilder.toString().replaceFirst(",".toRegex(), "")
                        )
                        .setEquipmentName_2(courseDetailBean!!.equipmentName)
                        .setShowHeart(activityPO.isHeartRate)
                        .setIsConnectRate(btcBean.isConnect)
                        .setIsConnectEquipment(BluetoothManager.isConnect(courseDetailBean!!.equipmentId))
                        .setIsBindRate(!TextUtils.isEmpty(btcBean.address))
                        .setIsBindEquipment(hasBindEquipmentId)
                    this@AWebViewFragment.challengeDialog = builder!!.Build(
                        requireContext()
                    ) {
                        when (it) {
                            "HeartEquipment" -> {
                                // The callbacks read the builder's flags as they were at the last
                                // build or refresh, not the live Bluetoothstate.
                                if (builder!!.isConnectRate) {
                                    return@Build
                                }
                                if (builder!!.isBindRate) {
                                    loadingDialog?.show()
                                    BluetoothConnectJumpTo.goConnect(
                                        btcBean.address,
                                        "100",
                                        btcBean.name,
                                        communicationType = btcBean.communicationType
                                    )
                                } else {
                                    RouterConstant.RouterDeviceSearchSelectActivity().go(
                                        requireContext(),
                                        "100",
                                        isLive = true,
                                        fragmentInputType = "equipment_details",
                                        startType = 520,
                                        mActivityResult = this.mActivityResult
                                    )
                                }
                            }

                            "NormalEquipment" -> {
                                if (builder!!.isConnectEquipment) {
                                    return@Build
                                }
                                if (builder!!.isBindEquipment) {
                                    RouterConstant.RouterDeviceSportListActivity().go(
                                        requireContext(),
                                        sportId = courseDetailBean!!.equipmentId,
                                        type = true
                                    )
                                } else {
                                    RouterConstant.RouterDeviceSearchSelectActivity().go(
                                        requireContext(),
                                        courseDetailBean!!.equipmentId,
                                        isLive = true,
                                        fragmentInputType = "equipment_details",
                                        startType = 520,
                                        mActivityResult = this.mActivityResult
                                    )
                                }

                            }

                            "NextActivity" -> {
                                // The machine is always required. The heart-rate strap is required
                                // only when isHeartRate is 1.
                                if (!builder!!.isConnectEquipment) {
                                    toast("请先连接设备!")
                                    return@Build
                                } else if (activityPO.isHeartRate == 1 && !builder!!.isConnectRate) {
                                    toast("请先连接心率带!")
                                    return@Build
                                }
                                goLiveActivity(courseDetailBean, "")
                                challengeDialog?.dismiss()
                            }
                        }
                    }
                } else {
                    builder?.let {
                        it.setShowHeart(activityPO.isHeartRate)
                            .setIsConnectRate(btcBean.isConnect)
                            .setIsConnectEquipment(BluetoothManager.isConnect(courseDetailBean!!.equipmentId))
                            .setIsBindRate(btcBean.address.isNotEmpty())
                            .setIsBindEquipment(hasBindEquipmentId)
                        challengeDialog?.initData(it)
                    }
                }
                challengeDialog?.show()
                if (loadingDialog?.isShowing == true) loadingDialog?.show()

                return

            }
            //检测是否需要设备连接
            if (BluetoothManager.isConnect(courseDetailBean!!.equipmentId)) {
                goLiveActivity(courseDetailBean, "")
            } else {
                // Courses that do not support connection start without a machine.
                if (courseDetailBean?.isSupportConnection == 1) {
                    connectDialog.apply {
                        setButtonText("暂不连接", "连接${courseDetailBean?.equipmentName}")
                        setTitle("请连接${courseDetailBean?.equipmentName}")
                        setContent("仅支持${courseDetailBean?.equipmentName}设备")
                        show()
                    }
                } else {
                    goLiveActivity(courseDetailBean, "")
                }
            }
        }
    }

    private fun toReservationHome(dataParams: String) {
        Gson().fromJson(dataParams, CourseDetailBean::class.java)?.let {
            FlutterUtils.startAppointmentSuccess(
                mContext,
                AppConstant.URL_COURSE_DETAILS,
                it.id,
                Gson().toJson(CommonApp.instance.userInfoBean.memberInfoDataDTO)
            )
        }
    }

    private fun courseDetailInfo(dataParams: String) {
        courseDetailBean = Gson().fromJson(dataParams, CourseDetailBean::class.java)
        (mDataBinding.layoutNormal.layoutHead.findViewById<ImageView>(R.id.iv_collect))
            .setImageResource(
                if (courseDetailBean?.isCollect == 1) {
                    R.mipmap.c_icon_collected
                } else {
                    R.mipmap.icon_uncollected
                }
            )
    }

    private fun toCoachHome(dataParams: String) {
        RouterConstant.CoachActivity().go(
            requireContext(), dataParams
        )

    }

    private fun toTrainingData() {
        val coursePlanMainBean = JSON.parseObject(
            mmkvGet(
                "PLAN_CHALLENGE_DETAIL",
                ""
            ) as String,
            CoursePlanMainBean::class.java
        )
        // The stored plan may be absent or unparsable, and then nothing opens.
        if (coursePlanMainBean != null)
            RouterConstant.PlanTrainedDetailDataActivity().go(
                requireContext(), coursePlanMainBean,
                if (TextUtils.isEmpty(coursePlanMainBean.activityId)) 0 else 1)
    }

    private fun toRetraining() {
        val coursePlanMainBean = JSON.parseObject(
            mmkvGet(
                "PLAN_CHALLENGE_DETAIL",
                ""
            ) as String,
            CoursePlanMainBean::class.java
        )
        // With no stored plan or no plan id, nothing opens.
        if (coursePlanMainBean == null || TextUtils.isEmpty(coursePlanMainBean.id)) return
        RouterConstant.RouterCoursePlanActivity().go(
            requireContext(), coursePlanMainBean.id, 0
        )

    }

    private fun toLogin() {
        RouterConstant.RouterLogin().go(requireContext())
        // Finishes the web screen so going back from login does not return to it.
        activity?.finish()
    }

    private fun backFinish() {
        // After a newly added device, if the scanning screen is no longer running, go to the main
        // screen instead of finishing.
        if (CommonApp.isNewAddDevice && !CommonApp.activityManger.isRun("com.evvevik.device.ScanningActivity")) {
            RouterConstant.RouterMainActivity().go(mContext)
            return
        }
        activity?.finish()
    }

    private fun toNecessaryNotes() {
        RouterConstant.RouterDisclaimerActivity().go(requireContext())
    }

    private fun toExternalLink(dataParams: String) {
        // An empty payload is ignored.
        if (dataParams.isEmpty()) return
        // Declared outside the try so the catch can still show the page's tip.
        var tip = ""
        try {
            val jsonObject = JSON.parseObject(dataParams)
            tip = jsonObject.getString("tip") ?: ""
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(jsonObject.getString("url")))
            // NEW_TASK lets the external viewer start in its own task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            toast(tip)
        }

    }

    private fun inputFocus() {
        dialogSendComment?.show()
        dialogSendComment?.showEditText()

    }

    private fun assembleShareImagePiece(dataParams: String, assembler: ImageAssembler): String? {
        return try {
            val root = JSONObject(dataParams)
            val totalPieces = (root.opt("totalPieces") as? Number) ?: return null
            val pieceNumber = (root.opt("pieceNumber") as? Number) ?: return null
            val chunkData = (root.opt("dataPiece") as? String) ?: return null

            val totalPiecesInt = totalPieces.toInt()
            val pieceNumberInt = pieceNumber.toInt()
            // Pieces are numbered from 1, so a page of 3 pieces sends 1, 2 and 3. A count of 0 or
            // below, or any number outside that range, drops the piece.
            if (totalPiecesInt <= 0 || pieceNumberInt !in 1..totalPiecesInt) return null
            // toInt() truncates, so 2.5 becomes 2 and would slip past the range check. Comparing
            // as doubles rejects it. A value too large for Int is clamped and is rejected the same
            // way.
            if (totalPieces.toDouble() != totalPiecesInt.toDouble()) return null
            if (pieceNumber.toDouble() != pieceNumberInt.toDouble()) return null

            assembler.receivePiece(
                H5ImagePieceBean(
                    pieceNumber = pieceNumberInt,
                    dataPiece = chunkData,
                    totalPieces = totalPiecesInt
                )
            )
            // Returns whatever the assembler holds once this piece is added, so the caller learns
            // on every piece whether the image is complete.
            assembler.assembledData
        } catch (e: org.json.JSONException) {
            logE(e, "assembleShareImagePiece")
            null
        }
    }
}
