/*
 * Uploads one file as a multipart request through the shared ApiEngine service. The call is
 * switched onto the threads set by RxSchedulers and handled by a BaseObserver.
 */
package uni.UNIE7FC6F0.api;

import android.content.Context;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.evvevik.common.bean.BaseResponse;
import uni.UNIE7FC6F0.net.BaseObserver;
import uni.UNIE7FC6F0.net.RxSchedulers;

/**
 * 描述：文件上传
 */
public class UploadService {
    // 上传单个文件
    public static void uploadSingle(Context context, File file) {
        // The whole file becomes the request body, with its media type set to multipart/form-data.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The server receives the file under the form field "file", together with the file's
        // original name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // Nothing is returned to the caller: the upload runs asynchronously, and its result or
        // failure message goes only to the observer below.
        ApiEngine.getInstance().getApiService().uploadFile(part)
                .compose(RxSchedulers.<BaseResponse>switchThread())
                .subscribeWith(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onFailure(String msg) {

                    }

                    @Override
                    protected void onSuccess(BaseResponse response) {
                    }
                });
    }

    private RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    public void uploadMultiple() {

    }
}
