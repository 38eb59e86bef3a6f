/*
 * Tags for the screen a flow started from, each pairing a name string with an integer code that
 * callers can compare or pass along.
 */
package uni.UNIE7FC6F0.enums;

public enum ActivityFrom {
    UserDeviceList("UserEquipmentListActivity", 41),
    MainFragment("MainFragment", 11),
    HeartEquipment("HeartEquipmentActivity", 51),
    Normal("normal", 0),
    RecommendConnect("RecommendFragment", 110),
    AddHeartInfo("AddHeartInfoActivity", 1001),
    DeviceTrain("DeviceTrain", 61),
    WebView("WebViewActivity", 71),
    LiveVideoList("LiveVideoListActivity", 81),
    LiveVideo("LiveVideoActivity", 91);

    public String activityName;
    public int code;

    ActivityFrom(String activityName, int activityCode) {
        this.activityName = activityName;
        this.code = activityCode;
    }

    /**
     * Only three names are recognised. Any other string, including other constants' names such as
     * "WebViewActivity", falls back to Normal, and a null argument throws NullPointerException.
     */
    public static ActivityFrom getActivityFrom(String activityName) {
        if (activityName.equals(ActivityFrom.MainFragment.getActivityName())) {
            return MainFragment;
        } else if (activityName.equals(ActivityFrom.UserDeviceList.getActivityName())) {
            return UserDeviceList;
        } else if (activityName.equals(ActivityFrom.HeartEquipment.getActivityName())) {
            return HeartEquipment;
        } else {
            return ActivityFrom.Normal;
        }
    }

    public int getCode() {
        return code;
    }

    /**
     * The setters change the shared enum constant itself, so every user sees the new value. A
     * renamed constant also changes what getActivityFrom matches.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }
}
