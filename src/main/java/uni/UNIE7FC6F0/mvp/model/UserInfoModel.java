/*
 * Handles profile edits, file upload, logout, name verification and feedback for
 * UserInfoContract.Model. Most methods forward their argument to the API service and compose with
 * RxSchedulers.switchThread(). uploadFile first wraps the file as a multipart part.
 */
package uni.UNIE7FC6F0.mvp.model;

import com.evvevik.common.bean.BaseResponse;

import io.reactivex.Observable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import uni.UNIE7FC6F0.api.ApiEngine;
import uni.UNIE7FC6F0.mvp.contract.UserInfoContract;
import uni.UNIE7FC6F0.net.RxSchedulers;

public class UserInfoModel implements UserInfoContract.Model {
    /**
     * Takes a String-valued map, unlike the Object-valued map used by feedBack.
     */
    @Override
    public Observable<BaseResponse> getAlterData(HashMap<String, String> hashMap) {
        return ApiEngine.getInstance().getApiService().AlterUserInfo(hashMap)
                .compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<BaseResponse> uploadFile(File myFile) {
        // 创建 RequestBody，用于封装构建RequestBody
        MediaType MEDIA_TYPE_IMAGE = MediaType.parse("multipart/form-data");
        // okhttp reads the file when the body is written, so a missing file surfaces on the
        // request rather than here.
        RequestBody requestFile = RequestBody.create(MEDIA_TYPE_IMAGE, myFile);

        String filename2 = "";
        try {
            // Encodes the name as UTF-8 form text; for example, my photo.png becomes my+photo.png.
            filename2 = URLEncoder.encode(myFile.getName(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // On failure, the name keeps its empty initial value and the upload still proceeds.
            e.printStackTrace();
        }

        // The form field is named file, and the service side has to expect that name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", filename2, requestFile);
        return ApiEngine.getInstance().getApiService().uploadFile(body)
                .compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<BaseResponse> LoginOut(int segmentPositionTmp) {
        return ApiEngine.getInstance().getApiService().LoginOut(segmentPositionTmp)
                .compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<BaseResponse> verifyName(HashMap<String, String> stringHashMap) {
        return ApiEngine.getInstance().getApiService().verifyName(stringHashMap)
                .compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<BaseResponse> feedBack(HashMap<String, Object> hashMap) {

        return ApiEngine.getInstance().getApiService().feedBack(hashMap)
                .compose(RxSchedulers.switchThread());
    }


}
