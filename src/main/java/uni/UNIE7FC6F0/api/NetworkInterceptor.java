package uni.UNIE7FC6F0.api;

import com.evvevik.common.utils.NetUtil;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import uni.UNIE7FC6F0.MyApplication;

public class NetworkInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!NetUtil.isConnected(MyApplication.instance)) {
            //没有网络的情况下
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }
        Response originalResponse = chain.proceed(request);
        // OkHttp answers 504 when a forced-cache request finds nothing stored, so an offline cache
        // miss ends here as an error.
        if (originalResponse.code() == 504) {
            throw new IOException("网络连接错误");
        }
        if (NetUtil.isConnected(MyApplication.instance)) {
            int networkMaxAge = 0;
            originalResponse = originalResponse.newBuilder()
                    .header("Cache-Control", "public, max-age=" + networkMaxAge)
                    .removeHeader("Pragma")
                    .build();
        } else {
            // 60*60*24*7*3 = 1,814,400 seconds.
            int offlineMaxTime = 60 * 60 * 24 * 7 * 3; //离线缓存3星期
            originalResponse = originalResponse.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + offlineMaxTime)
                    .removeHeader("Pragma")
                    .build();
        }
        return originalResponse;
    }
}
