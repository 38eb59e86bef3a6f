/*
 * Holds the sign-up check reply for a challenge: the user's devices by type, sign-up and
 * membership flags, the remaining and seconds counts, the challenge's own info, its prize list and
 * the user's rank. The top-level members are set through setters, and the nested types describe
 * one device type, one prize with its delivery details, and the challenge. Any key the reply omits
 * leaves an int at 0, a boolean at false and an object or list at null, so readers must null-check
 * the lists and activityInfo.
 */
package uni.UNIE7FC6F0.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply data of ApiService.signUpJudge. Its members are added together with the screens that read them.
 */
public class ActivityBindBean implements Serializable {
    /**
     * One entry per device type. Each entry carries its own list of model ids and a bind status.
     */
    private List<EquipmentInfosBean> allEquipmentInfos;
    private int remaining;
    private ActivityInfoBean activityInfo;
    private int fillInAddress;
    private int isSignUp;
    private int seconds;
    private int isSignUpEnd;
    private int isMember;
    private List<ActivityAwardsListBean> activityPrizeList;
    /**
     * Stays 0 when the reply has no rank, because setMyRank writes only when it finds one.
     */
    private int myRank;

    public List<EquipmentInfosBean> getAllEquipmentInfos() {
        return allEquipmentInfos;
    }

    public void setAllEquipmentInfos(List<EquipmentInfosBean> allEquipmentInfos) {
        this.allEquipmentInfos = allEquipmentInfos;
    }

    public int getRemaining() {
        return remaining;
    }

    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    public ActivityInfoBean getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(ActivityInfoBean activityInfo) {
        this.activityInfo = activityInfo;
    }

    public int isFillInAddress() {
        return fillInAddress;
    }

    public void setFillInAddress(int fillInAddress) {
        this.fillInAddress = fillInAddress;
    }

    public int getIsSignUp() {
        return isSignUp;
    }

    public void setIsSignUp(int isSignUp) {
        this.isSignUp = isSignUp;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public int getIsSignUpEnd() {
        return isSignUpEnd;
    }

    public void setIsSignUpEnd(int isSignUpEnd) {
        this.isSignUpEnd = isSignUpEnd;
    }

    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public List<ActivityAwardsListBean> getActivityPrizeList() {
        return activityPrizeList;
    }

    public void setActivityPrizeList(List<ActivityAwardsListBean> activityPrizeList) {
        this.activityPrizeList = activityPrizeList;
    }

    public int getMyRank() {
        return myRank;
    }

    /** The reply's myRank is the user's rank row (nickName, avatar, score, rank), as the web challenge page reads it: its rank is kept. */
    public void setMyRank(Object myRank) {
        // Takes the rank entry when the value arrives as a Map, such as a parsed JSON object, and
        // otherwise uses the value itself. A row {rank: 4, score: ...} and a bare 4 both yield 4.
        Object rank = myRank instanceof java.util.Map ? ((java.util.Map<?, ?>) myRank).get("rank") : myRank;
        // A missing rank entry or a null value leaves the previous myRank in place, so a fresh
        // bean keeps 0.
        if (rank != null) {
            // Any Number is narrowed to int, so 4.0 becomes 4. A value that is not a Number fails
            // here with a ClassCastException.
            this.myRank = ((Number) rank).intValue();
        }
    }


    /**
     * One device type as the reply lists it: images, type and model names, bind status and the ids
     * of its models. The selected flag starts false and changes only through setSelected.
     */
    public static class EquipmentInfosBean implements Serializable {
        private boolean selected;
        private List<String> bigIconImages;
        private String typeName;
        private String modelNames;
        private int bindStatus;
        private String typeId;
        /**
         * Declared as ArrayList rather than List, so its getter and setter take and return that
         * concrete type.
         */
        private ArrayList<String> modelIdList;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public List<String> getBigIconImages() {
            return bigIconImages;
        }

        public void setBigIconImages(List<String> bigIconImages) {
            this.bigIconImages = bigIconImages;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getModelNames() {
            return modelNames;
        }

        public void setModelNames(String modelNames) {
            this.modelNames = modelNames;
        }

        public int getBindStatus() {
            return bindStatus;
        }

        public void setBindStatus(int bindStatus) {
            this.bindStatus = bindStatus;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public ArrayList<String> getModelIdList() {
            return modelIdList;
        }

        public void setModelIdList(ArrayList<String> modelIdList) {
            this.modelIdList = modelIdList;
        }

    }

    /**
     * One prize of the challenge. Besides what the prize is and how many there are, it carries a
     * recipient name, a phone number, and a province, city, area and street address.
     */
    public static class ActivityAwardsListBean implements Serializable {
        private String prizeImg;
        private int prizeType;
        private String prizeName;
        private int count;
        private String remark;
        private String receptionName;
        private String phone;
        private String province;
        private String city;
        private String area;
        private String address;

        public String getPrizeImg() {
            return prizeImg;
        }

        public void setPrizeImg(String prizeImg) {
            this.prizeImg = prizeImg;
        }

        public int getPrizeType() {
            return prizeType;
        }

        public void setPrizeType(int prizeType) {
            this.prizeType = prizeType;
        }

        public String getPrizeName() {
            return prizeName;
        }

        public void setPrizeName(String prizeName) {
            this.prizeName = prizeName;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getReceptionName() {
            return receptionName;
        }

        public void setReceptionName(String receptionName) {
            this.receptionName = receptionName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

    }
    /** The challenge itself: its plan, state (onlineStatus 1 not started, 2 running) and look. */
    public static class ActivityInfoBean implements Serializable {
        /**
         * These fields have getters only, so nothing in this class changes them after parsing.
         * startTime is kept as the reply's text.
         */
        private String id;
        private String title;
        private int type;
        private int isVip;
        private int onlineStatus;
        private String startTime;
        private String mainFigure;
        private String planId;
        private String planUserId;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public int getIsVip() {
            return isVip;
        }

        public int getOnlineStatus() {
            return onlineStatus;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getMainFigure() {
            return mainFigure;
        }

        public String getPlanId() {
            return planId;
        }

        public String getPlanUserId() {
            return planUserId;
        }
    }
}
