/*
 * Builds the single Retrofit client behind ApiService and holds the page addresses the app opens.
 * getInstance creates the engine on first call under a class lock. The constructor sets up OkHttp
 * with the shared header interceptor and timeouts, then Retrofit with the FastJson converter and
 * the RxJava 2 call adapter. The address constants are separate from the engine: they are read
 * from AppConstant when this class is first loaded.
 */
package uni.UNIE7FC6F0.api;

import android.content.Context;

import com.evvevik.common.AppConstant;
import com.evvevik.common.net.NetworkHeadInterceptor;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.v.base.net.VBFastJsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit engine of the app module's ApiService. The server address is the one AppConstant
 * reports (the chosen environment's backend in debug builds), read when the engine is built.
 */
public class ApiEngine {

    // Web pages opened with an id appended.
    public static final String CourseInfo = AppConstant.INSTANCE.getURL_COURSE_DETAILS();
    /**
     * Like CourseInfo above, every constant here is read once when the class is initialised, so a
     * later change of AppConstant's environment does not change these strings.
     */
    public static final String ShareDrillInfo = AppConstant.INSTANCE.getURL_SHARE_TRAINING_DETAILS();
    public static final String NewGuide = AppConstant.INSTANCE.getURL_DEVICE_GUIDE();
    public static final String Agreement = AppConstant.INSTANCE.getURL_AGREEMENT();
    public static final String Clause = AppConstant.INSTANCE.getURL_CLAUSE();
    public static final String ACTIVITY_START = AppConstant.INSTANCE.getURL_ACTIVITY_START();
    public static final String ACTIVITY_PROGRESS = AppConstant.INSTANCE.getURL_ACTIVITY_PROGRESS();
    public static final String ACTIVITY_END = AppConstant.INSTANCE.getURL_ACTIVITY_END();
    public static final String ACTIVITY_H5 = AppConstant.INSTANCE.getURL_ACTIVITY_H5();
    public static final String ACTIVITY_REPORT = AppConstant.INSTANCE.getURL_ACTIVITY_REPORT();
    public static final String PRODUCT_ENCYCLOPEDIA = AppConstant.INSTANCE.getURL_PRODUCT_ENCYCLOPEDIA();
    public static final String DEVICE_EXPLAIN = AppConstant.INSTANCE.getURL_DEVICE_EXPLAIN();

    /**
     * Volatile so that a thread skipping the lock in getInstance sees a fully built engine and
     * never a half-constructed one.
     */
    private static volatile ApiEngine apiEngine;

    private final ApiService apiService;

    private ApiEngine() {
        // Every request passes through the shared header interceptor. Connecting may take up to 20
        // seconds, and each read or write up to 15.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new NetworkHeadInterceptor())
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        String baseUrl = AppConstant.INSTANCE.getBaseApiUrl();
        // Retrofit rejects a base URL that lacks a trailing slash, so one is added when missing: a
        // base ending in .../api becomes .../api/, while .../api/ is kept as it is.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client)
                .addConverterFactory(VBFastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    public static ApiEngine getInstance() {
        if (apiEngine == null) {
            synchronized (ApiEngine.class) {
                if (apiEngine == null) {
                    apiEngine = new ApiEngine();
                }
            }
        }
        return apiEngine;
    }

    public ApiService getApiService() {
        return apiService;
    }

    /**
     * Terminal sent to the server: 2 for a tablet, 1 for a phone.
     */
    public static int getTerminal(Context context) {
        return CommonContextUtilsKt.isTablet(context) ? 2 : 1;
    }
}
