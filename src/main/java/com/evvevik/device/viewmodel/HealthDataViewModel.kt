/*
 * Loads health-scale data and a banner advert through BaseViewModel's request helper, with bean
 * and bannerBean passed as targets. It also uploads user health fields and turns comma-separated
 * injured-part ids into their display values. pushData and getInjuredPartValues report back
 * through callbacks instead of LiveData.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.bean.AdvertBean
import com.evvevik.common.bean.HealthBean
import com.evvevik.common.net.Network
import com.evvevik.common.utils.AiManger
import com.evvevik.common.viewmodel.BaseViewModel

class HealthDataViewModel : BaseViewModel() {
    var bean = MutableLiveData<HealthBean>()
    var bannerBean = MutableLiveData<AdvertBean>()

    fun getData(version: String){
        request({
            Network.getInstance().get("/app/scale/listHealthData",mapOf("version" to version))
        },bean)
    }
    fun getAdvert(){
        request({
            Network.getInstance().get("/app/AppAdvertisingController/getAdvert",mapOf("channel" to "lanvoria_app","positionCode" to "train_center_bodyScale_click"))
        },bannerBean)
    }

    fun pushData(map: HashMap<String, String>, success: () -> Unit){
        // An empty map skips the network call and calls success at once, so callers carry on as if
        // the upload had been sent.
        if (map.isEmpty()){
            success()
            return
        }
        request<String>({
            Network.getInstance().post("/user/user-info/v1/user-health",map)
        },{
            success()
        }, dialog = true)
    }

    /**
     * 根据选中的 ID 列表获取对应的 value 字符串。
     *
     * @param selectedIds 选中的 ID 字符串，用逗号分隔（如 "100,101,102"）
     * @param onSuccess 成功回调，返回拼接后的 value 字符串（如 "头部,肩部"）
     */
    fun getInjuredPartValues(
        selectedIds: String,
        onSuccess: (String) -> Unit
    ) {
        // Empty ids return the fixed placeholder text without loading the AI config.
        if (selectedIds.isEmpty()) {
            onSuccess("未设置")
        }else{
            // Ids must equal item ids exactly. Unknown ids are dropped, and the result follows the
            // order of injuredPart.items, not the order of selectedIds. For example, "101,100"
            // yields values in item order, and if no id matches, the result is an empty string.
            AiManger.initConfig {
                // 将选中ID拆分成列表
                val targetIds = selectedIds.split(",")

                // 2. 从injuredPart.items过滤出有效项
                val matchedItems =
                    it.injuredPart.items.filter { it.id in targetIds }

                // 3. 提取value并拼接
                val result = matchedItems.map { it.value }.joinToString(",")

                // 4. 回调结果
                onSuccess(result)
            }
        }

    }
}
