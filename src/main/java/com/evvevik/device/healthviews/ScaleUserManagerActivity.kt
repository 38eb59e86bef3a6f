/*
 * Manages the people on a body-fat scale: it lists them, opens one for editing on tap, opens an
 * add screen, and deletes a non-main user after a long press and a confirmation. onResume asks the
 * view model for the list. The observer loads that list into a lazily built adapter and hides the
 * add button when there are five entries. A long press stores lastPosition and shows deleteDialog;
 * confirming runs toDeal, which sends the delete request in the view model's scope and then
 * updates the stored scale id, the list and the add button.
 */
package com.evvevik.device.healthviews

import android.graphics.Color
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.cc.control.bean.ScaleUserBean
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.net.Network
import com.evvevik.common.utils.mmkvGetScaleId
import com.evvevik.common.utils.mmkvSetScaleId
import com.evvevik.common.utils.toast
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.device.R
import com.evvevik.device.adapter.ScaleAccountManagerAdapter
import com.evvevik.device.databinding.DActivityScaleUserManagerBinding
import com.evvevik.device.viewmodel.FatScaleViewModel
import com.evvevik.track.tagClick
import com.v.base.VBActivity
import com.v.base.net.VBAppException
import com.v.base.utils.goActivity
import com.v.base.utils.vbDivider
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class ScaleUserManagerActivity
    : VBActivity<DActivityScaleUserManagerBinding, FatScaleViewModel>(),
    View.OnClickListener {


    // Ignores the passed title and bottom-line flag and uses the string resource with no bottom
    // line; the left button goes back.
    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        super.toolBarTitle(
            getString(R.string.d_string_scale_user_manager_title),
            titleColor,
            false,
            resLeft) { onBackPressed() }
        return true
    }


    // Built once on first use and reused. Either button dismisses it, but only index 1, the second
    // button, starts the deletion.
    private val deleteDialog: HintDialog by lazy {
        HintDialog(this)
            .setButtonText("暂不删除", "确定删除")
            .setContent("删除用户数据无法恢复", "#ff363A44")
            .setClickListener { dialog, i ->
                dialog.dismiss()
                if (i == 1) {
                    toDeal()
                }
            }
    }

    // Written by the long-click handler before the dialog can be confirmed, and read by toDeal to
    // pick the row to delete.
    internal var lastPosition = 0

    internal fun toDeal() {
        // The bean and its id are captured now, and the row is found again by id after the
        // response, not by this index.
        val userBean = managerAdapter.data[lastPosition]
        val model: BaseViewModel = mViewModel
        val id = userBean.id
        val resultState = mViewModel.notCallBackBean
        // The loop repeats while retryNum is at most retry; on failure, the value returned by
        // model.error decides the next count.
        val retry = 2
        val dialog = false
        val showErrorToast = true
        model.viewModelScope.launch {
            // a successful response pushes retryNum past retry and ends the loop
            var retryNum = 0
            while (retryNum <= retry) {
                runCatching {
                    if (dialog) {
                        model.loadingChange.showDialog.postValue("")
                    }
                    val result = Network.instance.delete("/equip/scale-user/scaleUser", mapOf("id" to id))
                    coroutineScope {
                        val response = JSON.parseObject<ApiResponse<String>>(
                            result,
                            object : TypeReference<ApiResponse<String>>() {}.type
                        ) as ApiResponse<String>
                        val type = object : TypeReference<String>() {}.type
                        if (response.isSuccess()) {
                            val apiResponse = ApiResponse<String>()
                            apiResponse.status = response.getResponseCode()
                            apiResponse.message = response.getResponseMsg()
                            val responseData = response.data
                            if (responseData != null) {
                                // Data is copied only when model.isJson accepts it; otherwise
                                // apiResponse.data keeps its default, and that default is what
                                // gets posted.
                                if (model.isJson(responseData)) {
                                    apiResponse.data = JSON.parseObject<String>(responseData.toString(), type) as String
                                }
                            }
                            retryNum = retry + 1
                            if (dialog) {
                                model.loadingChange.dismissDialog.postValue(false)
                            }
                            resultState.postValue(apiResponse.data)
                            "删除成功".toast()
                            // If the deleted user is the stored scale user, the stored id moves to
                            // the first row, and that row is redrawn before removal. Example:
                            // deleting row 2 whose id equals the stored id stores data[0].id
                            // instead.
                            if (userBean.id == mmkvGetScaleId()) {
                                mmkvSetScaleId(managerAdapter.data[0].id)
                                managerAdapter.notifyItemChanged(0)
                            }
                            // Looking the row up by id removes the correct row even if positions
                            // shifted during the request; a missing id leaves the list untouched.
                            val position = managerAdapter.data.indexOfFirst { it.id == id }
                            if (position >= 0) {
                                managerAdapter.data.removeAt(position)
                                managerAdapter.notifyItemRemoved(position)
                            }
                            // The count is checked after removal, so going from 5 users to 4 shows
                            // the add button again.
                            mDataBinding.tvAddUser.visibility =
                                if (managerAdapter.data.size == 5) View.GONE else View.VISIBLE
                        } else {
                            // report the first caller frame outside the coroutine machinery
                            val element = Throwable().stackTrace.firstOrNull {
                                !it.className.contains("kotlinx.coroutines") &&
                                        !it.className.contains("requestDefault")
                            }
                            // Throwing inside runCatching sends a server-side failure to the same
                            // onFailure path as a network error.
                            throw VBAppException(
                                response.getResponseCode(),
                                response.getResponseMsg(),
                                element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                            )
                        }
                    }
                }.onFailure {
                    retryNum = model.error(retry, retryNum, showErrorToast, dialog, it) {}
                }
            }
        }
    }

    // The first access attaches a divider and a linear layout to the RecyclerView; later accesses
    // reuse that adapter.
    internal val managerAdapter: ScaleAccountManagerAdapter by lazy {
        mDataBinding.recyclerView.vbDivider {
            setDivider(1)
            color = Color.parseColor("#FAFAF8")
        }.vbLinear(ScaleAccountManagerAdapter())
            .apply {
                setOnItemLongClickListener { adapter, _, position ->
                    val scaleUserBean = adapter.data[position] as ScaleUserBean
                    // Main users (isMain == 1) get no dialog; returning true consumes the long
                    // press either way.
                    if (scaleUserBean.isMain != 1) {
                        deleteDialog.show()
                        lastPosition = position
                    }
                    true
                }
            }
            .apply {
                // A tap opens the add screen in edit mode with the tapped user.
                setOnItemClickListener { adapter, _, position ->
                    this@ScaleUserManagerActivity.goActivity(
                        AddScaleUserActivity::class.java,
                        bundleOf(
                            "USER_BEAN" to adapter.data[position] as ScaleUserBean,
                            "ACTIVITY_TYPE" to "ALTER_ACCOUNT_INFO"
                        )
                    )
                }
            }
    }

    override fun initData() {
        // Exposes the activity to the layout binding as v.
        mDataBinding.v = this
    }

    override fun createObserver() {
        mViewModel.scaleUserListBean.observe(this) {
            // A null list is ignored, so the current rows and button state stay as they are.
            if (it != null) {
                mDataBinding.tvAddUser.visibility = if (it.size == 5) View.GONE else View.VISIBLE
                managerAdapter.vbLoad(it)
            }
        }
    }

    override fun onClick(v: View) {
        if (v.id == mDataBinding.tvAddUser.id) {
            tagClick("btn_equipment_health_scale_add")
            goActivity(AddScaleUserActivity::class.java, bundleOf("ACTIVITY_TYPE" to "SCALE_ADD_USER"))
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume reloads the list after returning from the add or edit screen.
        mViewModel.getScaleUserList()
    }
}
