/*
 * Logs resource SDK diagnostic events, but only in debug builds. Each event becomes one line under
 * the ResourceSDK tag. The line holds the namespace, a Chinese stage label, the message translated
 * to Chinese where known, and optional resource, version, error and address parts. Successful
 * per-resource events in the download, verify and resolve stages are dropped to keep the log
 * short.
 */
package uni.UNIE7FC6F0.resource

import com.evvevik.common.CommonApp
import com.evvevik.resourcesdk.api.contract.ResourceDiagnosticEvent
import com.evvevik.resourcesdk.api.contract.ResourceDiagnosticSink
import com.evvevik.resourcesdk.api.contract.ResourceDiagnosticStage
import com.evvevik.resourcesdk.api.model.ResourceErrorCode
import com.v.log.util.logD

class DebugResourceDiagnosticSink : ResourceDiagnosticSink {
    override fun record(event: ResourceDiagnosticEvent) {
        // The debug check runs on every call, so in non-debug builds nothing is formatted or
        // logged.
        if (!CommonApp.isDebug(CommonApp.instance)) return
        if (shouldSkipVerboseSuccess(event)) return
        val stage = formatStage(event.stage)
        // Each optional part starts with a space and a label, and is empty when its field is null.
        // For example, resourceId "a" with a null version gives " 资源=a" and adds nothing for the
        // version.
        val error = event.errorCode?.let { " 错误=${formatErrorCode(it)}" }.orEmpty()
        val resource = event.resourceId?.let { " 资源=$it" }.orEmpty()
        val version = event.resourceVersion?.let { " 版本=$it" }.orEmpty()
        val location = event.safeRemoteLocation?.let { " 地址=$it" }.orEmpty()
        // The final line follows the order "[namespace][stage] " + message, then resource,
        // version, error and address.
        val namespace = event.namespace.value
        ("[$namespace][$stage] " + translateMessage(event.message) + resource + version + error + location).logD(TAG)
    }

    private fun shouldSkipVerboseSuccess(event: ResourceDiagnosticEvent): Boolean {
        // Returns true only when there is no error code, a resource id is set and the stage is
        // DOWNLOAD, VERIFY or RESOLVE. SYNC and CLEANUP events, and any event that has an error,
        // are always logged. The when has no else branch, so adding a new stage will not compile
        // until it is handled here.
        return event.errorCode == null &&
            event.resourceId != null &&
            when (event.stage) {
                ResourceDiagnosticStage.SYNC,
                ResourceDiagnosticStage.CLEANUP -> false
                ResourceDiagnosticStage.DOWNLOAD,
                ResourceDiagnosticStage.VERIFY,
                ResourceDiagnosticStage.RESOLVE -> true
            }
    }

    private fun formatStage(stage: ResourceDiagnosticStage): String {
        // Exhaustive over the stages with no else branch, so every stage gets its own fixed label.
        return when (stage) {
            ResourceDiagnosticStage.SYNC -> "清单同步"
            ResourceDiagnosticStage.DOWNLOAD -> "下载"
            ResourceDiagnosticStage.VERIFY -> "校验"
            ResourceDiagnosticStage.CLEANUP -> "清理"
            ResourceDiagnosticStage.RESOLVE -> "寻址"
        }
    }

    private fun formatErrorCode(code: ResourceErrorCode): String {
        // Maps each ResourceErrorCode to a Chinese label. With no else branch, a new code must be
        // added here before the code compiles.
        return when (code) {
            ResourceErrorCode.NAMESPACE_NOT_REGISTERED -> "命名空间未注册"
            ResourceErrorCode.NAMESPACE_ALREADY_REGISTERED -> "命名空间已注册"
            ResourceErrorCode.INVALID_ARGUMENT -> "参数无效"
            ResourceErrorCode.RESOURCE_NOT_FOUND -> "资源不存在"
            ResourceErrorCode.RESOURCE_DISABLED -> "资源已禁用"
            ResourceErrorCode.MANIFEST_SYNC_FAILED -> "清单同步失败"
            ResourceErrorCode.DOWNLOAD_FAILED -> "下载失败"
            ResourceErrorCode.STORAGE_INSUFFICIENT -> "存储空间不足"
            ResourceErrorCode.STORAGE_UNAVAILABLE -> "存储不可用"
            ResourceErrorCode.STATE_TRANSITION_REJECTED -> "状态流转被拒绝"
            ResourceErrorCode.RESOURCE_IN_USE -> "文件使用中"
            ResourceErrorCode.NETWORK_UNAVAILABLE -> "网络不可用"
            ResourceErrorCode.NETWORK_TIMEOUT -> "网络超时"
            ResourceErrorCode.SERVER_ERROR -> "服务端错误"
            ResourceErrorCode.INVALID_RESPONSE -> "响应无效"
            ResourceErrorCode.MANIFEST_INVALID -> "清单无效"
            ResourceErrorCode.CHECKSUM_MISMATCH -> "校验和不匹配"
            ResourceErrorCode.UNKNOWN -> "未知错误"
        }
    }

    private fun translateMessage(message: String): String {
        // Exact matches are checked before prefix matches, so the bare "Resource download
        // completed." hits the earlier branch. A longer message with that prefix keeps its trimmed
        // remainder after the label; for example, "Resource download stream opened 200" becomes
        // the label followed by " 200". Messages that match nothing are logged unchanged.
        return when {
            message == "Manifest is up to date." -> "清单已是最新"
            message == "Manifest synchronization completed." -> "清单同步完成"
            message == "Manifest synchronization failed." -> "清单同步失败"
            message == "Resource download completed." -> "资源文件下载完成"
            message.startsWith("Resource download completed.") ->
                "资源文件下载完成 " + message.removePrefix("Resource download completed.").trim()
            message.startsWith("Resource download stream opened") ->
                "下载连接已打开 " + message.removePrefix("Resource download stream opened").trim()
            message.startsWith("Resource download stream written") ->
                "文件流读取完成 " + message.removePrefix("Resource download stream written").trim()
            message == "Resource download task completed." -> "下载任务完成"
            message == "Resource download task failed." -> "下载任务失败"
            message == "Resource verification completed." -> "文件校验通过"
            message == "Unexpected resource download failure." -> "下载发生意外错误"
            message == "Unexpected manifest synchronization failure." -> "清单同步发生意外错误"
            else -> message
        }
    }

    private companion object {
        const val TAG = "ResourceSDK"
    }
}
