package uni.UNIE7FC6F0;

import android.content.Context;
import android.content.ContextWrapper;

import com.evvevik.common.CommonApp;
import com.evvevik.common.bean.HeartRateWarningBean;
import com.evvevik.common.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

import uni.UNIE7FC6F0.bean.EquipmentTypeBean;

/**
 * The app module's old access point, kept for its callers: a Context over the running
 * application (MyApplication) with the few app-wide values the old screens share.
 */
public class App extends ContextWrapper {

    private static App instance;

    /** Mac address of the bound heart-rate device, "" when none. */
    private String heartMac = "";

    /** Equipment type tabs of the main course page (EquipmentTypeBean items). */
    private List<EquipmentTypeBean> tab = new ArrayList<>();

    private App(Context base) {
        super(base);
    }

    public static synchronized App getInstance() {
        if (instance == null) {
            instance = new App(CommonApp.instance);
        }
        return instance;
    }

    public static App getContext() {
        return getInstance();
    }

    public static boolean isDebug(Context context) {
        return CommonApp.isDebug(context);
    }

    public String getHeartMac() {
        return heartMac;
    }

    public void setHeartMac(String heartMac) {
        this.heartMac = heartMac;
    }

    public List<EquipmentTypeBean> getTab() {
        return tab;
    }

    public void set(List tab) {
        this.tab = tab;
    }

    public UserInfoBean getUserInfoBean() {
        return CommonApp.instance.getUserInfoBean();
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        CommonApp.instance.setUserInfoBean(userInfoBean);
    }

    public HeartRateWarningBean getRateWarningBean() {
        return CommonApp.instance.getRateWarningBean();
    }
}
