/*
 * Uploads a local file to Alibaba Cloud OSS through a chain of backend requests, then records the
 * upload with the backend and runs one follow-up request chosen by type. setFileUpLoad drives the
 * chain. uploadSignature stores STS credentials in the object's fields, and getPath stores the
 * target path and bucket. ossUpLoad then reads those fields to build a client and put the file,
 * after which upLoadCallback runs, followed by upLoadHead, setUserSetting or upLoadFeedFile.
 * Because the steps pass data only through this singleton's mutable fields, each step relies on
 * the one before having written them, and every new call overwrites them. Each backend request
 * keeps its Disposable in a numbered field so that onDispose can cancel it.
 */
package uni.UNIE7FC6F0.utils

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.BaseResponse
import com.evvevik.common.utils.isTablet
import com.v.base.utils.vbToast
import com.v.log.util.log
import io.reactivex.disposables.Disposable
import java.io.File
import java.math.BigInteger
import uni.UNIE7FC6F0.api.ApiEngine
import uni.UNIE7FC6F0.bean.PathBean
import uni.UNIE7FC6F0.bean.UpLoadSignatureBean
import uni.UNIE7FC6F0.net.BaseObserver
import uni.UNIE7FC6F0.net.BaseObserverFormat
import uni.UNIE7FC6F0.net.RxSchedulers

object OssUtils {

    /**
     * Credential fields are written by uploadSignature and read only by ossUpLoad. They stay null
     * until a signature request succeeds.
     */
    private var accessKeyId: String? = null
    private var accessKeySecret: String? = null
    private var securitySignature: String? = null
    private var endpoint : String? = null
    /**
     * path and bucket are written by getPath, and fileUrl holds the URL from the last successful
     * put. They are public, so other code can read the values left by the last upload.
     */
    var path : String? = null
    var bucket : String? = null
    var fileUrl : String? = null
    /**
     * Holds the last value from getUserLogSetting, which is false when the server returned null
     * data.
     */
    var mUserSetting : Boolean? = null
    /**
     * Each numbered field keeps the latest subscription of one request: 1 signature, 2 path, 3
     * user setting, 4 feedback file, 5 upload callback, 6 head, 7 setUserSetting, 8 push token. A
     * new call replaces the reference without disposing the previous one.
     */
    var disposable1:Disposable? = null
    var disposable2:Disposable? = null
    var disposable3:Disposable? = null
    var disposable4:Disposable? = null
    var disposable5:Disposable? = null
    var disposable6:Disposable? = null
    var disposable7:Disposable? = null
    var disposable8:Disposable? = null

    /**
     * 获取上传签名
     */
    private fun uploadSignature( error: (()->Unit)? = null,onSuccess:(()->Unit)? = null) {
        // All four credential fields are overwritten before onSuccess runs, so the later ossUpLoad
        // sees the new values. On failure the server message is dropped and error gets no
        // argument.
        disposable1 = ApiEngine.getInstance().getApiService().getUploadSignature()
            .compose(RxSchedulers.switchThread())
            .subscribeWith(object : BaseObserver<BaseResponse<UpLoadSignatureBean>>() {
                override fun onSuccess(response: BaseResponse<UpLoadSignatureBean>) {
                    accessKeyId = response.data.accessKeyId
                    accessKeySecret = response.data.accessKeySecret
                    endpoint = response.data.endpoint
                    securitySignature = response.data.securitySignature
                    "$accessKeyId  $endpoint".log("oss-my")
                    onSuccess?.invoke()
                }

                override fun onFailure(errorMsg: String) {
                    error?.invoke()
                }

            })
    }

    /**
     * 获取文件路径
     * @param fileName 文件名
     * @param type 业务资源类型
     */
    private fun getPath(fileName :String,type:Int,error:((String)->Unit)? = null,onSuccess:(()->Unit)? = null){
        // Unlike the other requests this one uses BaseObserverFormat, and its failure message is
        // forwarded to error.
        disposable2 = ApiEngine.getInstance().getApiService().getUploadPath(fileName,type).compose(RxSchedulers.switchThread())
            .subscribeWith(object : BaseObserverFormat<BaseResponse<PathBean>>() {
                override fun onSuccess(response: BaseResponse<PathBean>) {
                    // Stored on the singleton rather than returned; ossUpLoad and setFileUpLoad
                    // read these fields afterwards.
                    path = response.data.path
                    bucket = response.data.bucket
                    "getPath  ---$path  $bucket ".log("oss-my")
                    onSuccess?.invoke()
                }
                override fun onFailure(errorMsg: String) {
                    "errorMsg  ---$errorMsg ".log("oss-my")
                    error?.invoke(errorMsg)
                }
            })
    }

    /**
     * 上传文件
     * filepath 文件路径
     */
    private fun ossUpLoad(filepath : String,error: (() -> Unit)? = null,onSuccess: ((videoUrl: String?) -> Unit)? = null) {
        // A new credential provider and client are built for every upload from the stored fields,
        // so this must run only after uploadSignature has succeeded.
        val credentialProvider: OSSCredentialProvider = OSSStsTokenCredentialProvider(
            accessKeyId,
            accessKeySecret,
            securitySignature
        )

        val oss = OSSClient(
            CommonApp.instance.applicationContext,
            endpoint,
            credentialProvider
        )

        // Copying bucket and path into locals keeps the put and the URL built on success pointing
        // at the same object, even if getPath overwrites the fields meanwhile.
        val mBucket = bucket
        val mPath = path
        val put = PutObjectRequest(mBucket, mPath, filepath)
        val asyncTask = oss.asyncPutObject(put,
            object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(
                    request: PutObjectRequest?,
                    result: PutObjectResult
                ) {
                    // Builds the object's public URL from the same bucket and key that were put,
                    // then stores it in fileUrl before handing it on.
                    val url = oss.presignPublicObjectURL(mBucket, mPath)
                    fileUrl = url
                    "ossUpLoad  ---$url  ".log("oss-my")
                    onSuccess?.invoke(url)
                }

                override fun onFailure(
                    request: PutObjectRequest?,
                    clientExcepion: ClientException,
                    serviceException: ServiceException
                ) {
                    "ossUpLoad  onFailure  ".log("oss-my")
                    // Neither exception is passed on; error is only told that the put failed.
                    error?.invoke()
                }
            })
    }

    /**
     * Fetches the user setting for type. A null data value becomes false, so onSuccess receives
     * the stored mUserSetting.
     */
    fun getUserLogSetting(type: Int,onSuccess: ((mUseSetting: Boolean?) -> Unit)? = null,error: (() -> Unit)? = null){
        disposable3 = ApiEngine.getInstance().getApiService().getUserSetting(type).compose(RxSchedulers.switchThread())
            .subscribeWith(object : BaseObserver<BaseResponse<Boolean>>() {
                override fun onSuccess(response: BaseResponse<Boolean>) {
                    mUserSetting = response.data ?: false
                    onSuccess?.invoke(mUserSetting)
                }
                override fun onFailure(errorMsg: String) {error?.invoke()}
            })
    }

    private fun upLoadFeedFile(fileRealName: String,url: String,bucket: String,error: (() -> Unit)? = null,onSuccess: (() -> Unit)? = null){
        // The feedback record sends the file name, URL and bucket as strings. The result body is
        // ignored and only success or failure is reported.
        val hashMap = HashMap<String, String>()
        hashMap["fileRealName"] = fileRealName
        hashMap["url"] = url
        hashMap["bucket"] = bucket
        disposable4 = ApiEngine.getInstance().getApiService().uploadFeedFile(hashMap)
            .compose(RxSchedulers.switchThread())
            .subscribeWith(object : BaseObserver<BaseResponse<String>>() {
                override fun onSuccess(stringBaseResponse: BaseResponse<String>) {
                    "upLoadFeedFile".log("oss-my")
                    onSuccess?.invoke()
                }
                override fun onFailure(errorMsg: String) {
                    error?.invoke()
                }
            })
    }

    private fun upLoadCallback(userId: String,
                               fileRealName: String,
                               url: String,
                               bucket: String,
                               businessResourceType: Int,
                               fileType: Int,
                               error: (() -> Unit)? = null,
                               onSuccess: (() -> Unit)? = null) {
        val hashMap = HashMap<String, Any>()
        // userId must be a decimal integer string, for example "10086" becomes BigInteger 10086. A
        // non-numeric value throws NumberFormatException here, before any request is made.
        hashMap["userId"] = BigInteger(userId)
        hashMap["fileRealName"] = fileRealName
        hashMap["url"] = url
        hashMap["bucket"] = bucket
        // setFileUpLoad passes its caller's type as businessResourceType and the extension-derived
        // code as fileType, in that argument order.
        hashMap["businessResourceType"] = businessResourceType
        hashMap["fileType"] = fileType
        disposable5 = ApiEngine.getInstance().getApiService().upLoadCallBack(hashMap)
            .compose(RxSchedulers.switchThread())
            .subscribeWith(object : BaseObserver<BaseResponse<String>>() {
                override fun onSuccess(stringBaseResponse: BaseResponse<String>) {
                    "upLoadCallback".log("oss-my")
                    onSuccess?.invoke()
                }
                override fun onFailure(errorMsg: String) {
                    error?.invoke()
                }
            })
    }

    /**
     * 上传头像
     * 把头像返回上去
     */
    private fun upLoadHead(url: String,error: (() -> Unit)? = null,onSuccess: ((str: String) -> Unit)? = null){
        val hashMap = HashMap<String, String>()
        hashMap["url"] = url
        disposable6 = ApiEngine.getInstance().getApiService().upLoadHead(hashMap)
            .compose(RxSchedulers.switchThread())
            .subscribeWith(object : BaseObserver<BaseResponse<String>>() {
                override fun onSuccess(reponse: BaseResponse<String>) {
                    "上传头像成功  ${reponse.message}".log("oss-my")
                    // The server's message string, not the URL, is what reaches onSuccess.
                    onSuccess?.invoke(reponse.message)
                }
                override fun onFailure(errorMsg: String) { error?.invoke() }
            })
    }

    /**
     * 记录用户日志上传成功
     */
    private fun setUserSetting(onSuccess: ((str: String) -> Unit)? = null) {
        val hashMap = HashMap<String, Any>()
        // Fixed body with type 3 and operation 0. Failures are ignored, so onSuccess never runs
        // and the caller's chain ends silently.
        hashMap["type"] = 3
        hashMap["operation"] = 0
        disposable7 = ApiEngine.getInstance().getApiService().userSettting(hashMap)
            .compose(RxSchedulers.switchThread())
            .subscribeWith(object : BaseObserver<BaseResponse<String>>() {
                override fun onSuccess(reponse: BaseResponse<String>) {
                    "setUserSetting  ${reponse.message}".log("oss-my")
                    // No server data is handed on; the caller only learns that the request
                    // succeeded.
                    onSuccess?.invoke("")
                }
                override fun onFailure(errorMsg: String) { }
            })
    }


    /**
     * @param file 上传文件
     * @param fileName  文件名带格式
     * @param type  1表示上传头像 2表示上传日志 3表示上传反馈
     */
    fun setFileUpLoad(file: File, fileName: String,type: Int,userId : String,error: ((String) -> Unit)? = null,onCallBack: ((String) -> Unit)? = null ) {
        "文件  $fileName".log("oss-my")
        "type::$type".log("oss-my")
        // Steps run strictly in order: signature, path, put, upload callback, then the
        // type-specific request. Failures in the signature, path, put and upload callback steps
        // reach error; failures in the type-specific request end the chain without notice.
        uploadSignature(
            { error?.invoke("upload signature failed") },
            {
            // On a path failure the server message goes to error and is also shown as a toast.
            getPath(fileName,type, {
                "getPath  ---$it ".log("oss-my")
                error?.invoke(it)
                it.vbToast()
            },{
               // The bucket is captured right after getPath succeeds and before the put, and this
               // captured value is what upLoadCallback and upLoadFeedFile receive.
               val upBucket = bucket
               ossUpLoad(file.path,{ error?.invoke("upload failed") },{
                   // contains matches anywhere in the name and the checks run in order. So
                   // "log.zip" gives 4, "clip.mp4" gives 3, "a.png" gives 1, "note.txt" gives 2,
                   // and "a.zip.jpg" gives 4 because .zip is tested first.
                   val mBusinessResourceType = if (fileName.contains(".zip")){4} else if (fileName.contains(".mp4")){3} else if (fileName.contains(".jpg") || fileName.contains(".png")){1} else 2
                   // If the put returned a null URL or bucket was null, the chain stops here and
                   // onCallBack is not called.
                   it?.let {cUrl->
                       upBucket?.let {mBucket->
                           upLoadCallback(userId,fileName,cUrl,mBucket,type,mBusinessResourceType,{ error?.invoke("upload callback failed") },{
                               // Each branch passes no error handler, so a failed follow-up
                               // request leaves onCallBack uncalled. A type other than 1, 2 or 3
                               // also ends here without calling onCallBack.
                               if (type == 1){//修改头像
                                   upLoadHead(cUrl,null,{
                                       // Every branch reports the OSS URL rather than the
                                       // follow-up request's response.
                                       onCallBack?.invoke(cUrl)
                                   })
                               }
                               else if (type == 2){//上传用户日志
                                   setUserSetting({
                                       onCallBack?.invoke(cUrl)
                                   })
                               }
                               else if (type == 3){//上传用户反馈
                                   // mBucket here is the bucket captured before the put, not the
                                   // current field value.
                                   upLoadFeedFile(fileName,cUrl,mBucket,null,{
                                       onCallBack?.invoke(cUrl)
                                   })
                               }
                           })
                       }
                   }
               })
            })
        })
    }


    /**
     * 上传字段值  用户推送
     */
    fun setPushReFreshToken(onlineStatus:Int,alias: String){
        val hashMap = HashMap<String, Any>()
        hashMap["alias"] = alias
        // platform is 2 on a tablet and 1 otherwise, while terminal and provider are always 1.
        hashMap["platform"] = if (CommonApp.instance.isTablet()) 2 else 1
        hashMap["terminal"] = 1
        hashMap["provider"] = 1
        hashMap["onlineStatus"] = onlineStatus
        disposable8 = ApiEngine.getInstance().getApiService().postRefreshToken(hashMap)
            .compose(RxSchedulers.switchThread())
            .subscribeWith(object : BaseObserver<BaseResponse<*>>() {
                // Success and failure are both ignored; the call only fires the request.
                override fun onSuccess(stringBaseResponse: BaseResponse<*>){}
                override fun onFailure(errorMsg: String){}
            })
    }
    /**
     * Cancels every stored subscription without clearing the fields. The OSS put task is not
     * tracked here, so an upload already under way is not cancelled.
     */
    fun onDispose(){
        disposable1?.dispose()
        disposable2?.dispose()
        disposable3?.dispose()
        disposable4?.dispose()
        disposable5?.dispose()
        disposable6?.dispose()
        disposable7?.dispose()
        disposable8?.dispose()
    }

}
