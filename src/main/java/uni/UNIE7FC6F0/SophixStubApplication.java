/*
 * Starts the Sophix hot-patch library during start-up. When the base context is attached,
 * initSophix reads the installed version name and passes it to the shared SophixManager, along
 * with null secret metadata and a patch-load listener, then calls initialize(). The @SophixEntry
 * annotation on the nested stub names MyApplication as the application class for Sophix. getMsg
 * turns a patch status code into a readable description.
 */
package uni.UNIE7FC6F0;

import android.content.Context;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixStubApplication extends SophixApplication {
    private final String TAG = "V_LOG";
    @Override
    protected void attachBaseContext(Context context) {
        // The base context must be attached first: getPackageManager and getPackageName in
        // initSophix delegate to it and would fail without it.
        super.attachBaseContext(context);
        initSophix();
    }

    private void initSophix() {
        // This fallback is sent to Sophix whenever the lookup below throws; the empty catch keeps
        // it rather than stopping start-up.
        String appVersion = "0.0.0";
        try {
            // Reads the versionName of this app's own installed package, with no extra flags (0).
            appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        final SophixManager instance = SophixManager.getInstance();
        instance.setContext(this)
                .setAppVersion(appVersion)
                .setSecretMetaData(null, null, null)
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {
                        // 补丁加载回调通知
                    }
                }).initialize();
    }


    /**
     * Sophix reads this annotation to find the real application class; the nested class itself
     * needs no members.
     */
    @SophixEntry(MyApplication.class)
    static class RealApplicationStub {
    }


    /**
     * Looks up a description for a patch status code through the switch. A code with no case, for
     * example 2, keeps the default undefined-code text. Codes 31 and 101 both read as an undefined
     * exception.
     */
    private String getMsg(int code) {
        String msg = "未定义的code";
        switch (code){
            case 1:
                msg = "1 加载阶段, 成功";
                break;
            case 4:
                msg = "4 加载阶段, 失败设备不支持";
                break;
            case 22:
                msg = "22 查询阶段, 系统异常";
                break;
            case 105:
                msg = "105 基线dex处理异常";
                break;
            case 6:
                msg = "6 查询阶段, 没有发布新补丁";
                break;
            case 7:
                msg = "7 查询阶段, 补丁不是最新的";
                break;

            case 9:
                msg = "9 查询阶段, 补丁下载成功";
                break;
            case 10:
                msg = "10 查询阶段, 补丁文件损坏下载失败";
                break;
            case 11:
                msg = "11 查询阶段, 补丁解密失败";
                break;
            case 12:
                msg = "12 预加载阶段, 需要重启";
                break;
            case 15:
                msg = "15 查询阶段, appid异常";
                break;
            case 16:
                msg = "16 查询阶段, 签名异常";
                break;
            case 17:
                msg = "17 查询阶段, 系统无效";
                break;
            case 18:
                msg = "18 查询阶段, 一键清除补丁";
                break;
            case 19:
                msg = "19 连续两次请求不能小于3s";
                break;
            case 20:
                msg = "20 加载阶段, 补丁格式非法";
                break;
            case 31:
                msg = "31 未定义异常";
                break;
            case 32:
                msg = "32 连接异常";
                break;
            case 33:
                msg = "33 流异常";
                break;
            case 34:
                msg = "34 请求空异常";
                break;
            case 35:
                msg = "35 请求完整性校验失败异常";
                break;
            case 36:
                msg = "36 请求解析异常";
                break;
            case 37:
                msg = "37 请求缺少必要参数异常";
                break;
            case 100:
                msg = "100 预加载成功";
                break;
            case 101:
                msg = "101 未定义异常";
                break;
            case 102:
                msg = "102 dex加载异常";
                break;
            case 103:
                msg = "103 基线dex非zip格式异常";
                break;

        }
        return msg;
    }
}
