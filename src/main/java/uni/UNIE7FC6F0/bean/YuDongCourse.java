/*
 * Plain data holder for one course record, covering its live schedule, coach, review and online
 * state, equipment, lesson plan and on-demand video fields. Each field is private, with a matching
 * getter and setter that read or assign it directly, with no validation, defaults or derived
 * values. Numeric status fields hold codes whose display names sit in separate String fields, and
 * no method keeps a code and its name in step. There is no constructor, so ints start at 0 and
 * objects, including the Long ids and the lists, start at null until set.
 */
package uni.UNIE7FC6F0.bean;

import java.util.List;

public class YuDongCourse{

    /**
     * Fixed at 1 and returned by the static getSerialVersionUID at the end of the class.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Both id and courseId are free-form Strings; nothing here relates one to the other or checks
     * either for null or blank.
     */
    private String id;
    private String courseId; //课程id
    private String courseName; //课程名称
    private String courseGrade; //课程等级
    /**
     * Stored as a plain int with no unit conversion; a course that never had these set reads 0 for
     * both the duration and the kcal.
     */
    private int courseTime; //课程时长
    private int consumeKcal; //消耗千卡
    /**
     * A Long wrapper rather than long, so an unset coach id stays null, and a caller that unboxes
     * it into a long gets a NullPointerException.
     */
    private Long coachInfoId; //教练id
    private String coachInfoName; //教练名称

    private String title; //直播标题
    private String coachInfoImage; //教练照片
    /**
     * Starts at 0, which by the code list means not followed, so a course built without calling
     * the setter reads as unfollowed.
     */
    private int isCoachFollow; //教练是否被当前用户关注:0=未关注；1=已关注
    private String coachInfoIntroduce; //教练简介
    /**
     * The setter stores the list reference it is given and the getter hands back that same object,
     * so a change made through either side is seen by the other; both avatar lists are null until
     * set.
     */
    private List<String> reservationUserInfoAvatarList; //预约列表的用户头像列表
    private List<String> favoritesUserInfoAvatarList; //收藏列表的用户头像列表
    private String categoryIconUrl; //分类图标
    /**
     * The three start-live strings are ready-made display text; nothing here computes them from
     * createTime, onlineTime or any other field, so the caller has to set each one.
     */
    private String startLiveTime; //预定时间文字（xxxx后开始直播）
    private String startLiveTimeBefore; //预定时间文字（距离xxxx结束）
    private String startLiveTimeAfter; //预定时间文字（已开始xxxx）
    private int isVip; //是否会员
    private Long createBy; //创建用户id
    /**
     * All timestamps in this class are Strings stored without parsing or format checks, so
     * ordering or comparing them is left to the caller.
     */
    private String createTime; //创建时间
    private Long updateBy; //修改用户id
    private String updateTime; //修改时间
    private String reviewTime; //审核时间
    private String onlineTime; //上线时间
    private String offlineTime; //下线时间
    private int isDelete; //是否删除

    /**
     * Defaults to 0, the first code in the list, so an instance that never had setLiveStatus
     * called reports the pending state, while liveStatusName stays null because it is never filled
     * in from this code.
     */
    private int liveStatus; //直播间状态:0=待直播；1=直播中；2=已结束；3=回看中；4=下线
    private String liveStatusName; //直播间状态名称
    /**
     * isMerit and isMeritName form another code and label pair; updating one leaves the other
     * unchanged.
     */
    private int isMerit; //是否优选

    private String isMeritName; //是否优选名称
    /**
     * The same holds for difficultyType and difficultyTypeName: the setter for one never touches
     * the other.
     */
    private int difficultyType; //类型
    private String difficultyTypeName; //类型名称
    private String courseIntroduction; //课程简介
    /**
     * Counts are stored as given and are not tied to the sizes of the avatar lists, so a
     * reservationNums of 12 can sit beside a list of three avatars or a null list.
     */
    private int reservationNums; //预约数量
    private int favoritesNums; //收藏数量

    private String coursePlan; //课程安排
    private String tabooPeople; //人群禁忌
    /**
     * Unlike liveStatus and reviewStatus, onlineStatus has no code list; only its paired name
     * field describes it.
     */
    private int onlineStatus; //课程状态
    private String onlineStatusName; //课程状态名称
    /**
     * Reads 0, awaiting review, both when set so and before any set; reviewBackReason is a
     * separate field that nothing clears when this code changes.
     */
    private int reviewStatus; // 审核状态:0=待审核；1=审核通过；2=打回修改
    private String reviewStatusName; // 审核状态名称
    private String courseImageUrl; //课程照片
    /**
     * No unit is recorded for distance or maxSpeed, and both are whole numbers, so a fractional
     * value has to be rounded before it is set.
     */
    private int distance; //距离
    private int maxSpeed; //最大速度

    private String exercisePart; //锻炼部位
    /**
     * The equipment type id is a String while the equipment info id is a nullable Long, so the two
     * ids are held and compared in different forms.
     */
    private String equEquipmentTypeId;
    private String equEquipmentTypeName;
    private Long equEquipmentInfoId;
    private String equEquipmentInfoName;

    /**
     * lessonPlanList and the lessonPlan String are independent; setting one neither builds nor
     * clears the other, and the list is kept by reference like the avatar lists.
     */
    private List<YuDongLessonPlan> lessonPlanList; //课程计划列表
    private String lessonPlan; //课程计划
    /**
     * userFavoritesStatus and userReservationStatus are ints with no code list; each reads 0 until
     * set.
     */
    private int userFavoritesStatus; //用户收藏状态
    private String suitablePeople; //适用人群
    private int userReservationStatus; //用户预约状态
    private String hotWordName; //热门分类标签名称
    private String trainIntervalTime; //训练时间为周几几点到几点
    private String reviewBackReason; //审核被打回的 修改意见

    /**
     * courseEquInfo is a single String kept apart from the four equipment fields above, and
     * nothing keeps them consistent.
     */
    private String courseEquInfo;
    /**
     * vodStatus, vodVideoId and the video list are independent, so a vodVideoId can be set while
     * the list stays null.
     */
    private int vodStatus;
    private String vodVideoId;
    private List<YuDongCourseVodVideo> yuDongCourseVodVideoList;

    /**
     * trainUserNum and directorStatus are plain ints, 0 until set, with no meaning or range given.
     */
    private int trainUserNum;

    private int directorStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseGrade() {
        return courseGrade;
    }

    public void setCourseGrade(String courseGrade) {
        this.courseGrade = courseGrade;
    }

    public int getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(int courseTime) {
        this.courseTime = courseTime;
    }

    public int getConsumeKcal() {
        return consumeKcal;
    }

    public void setConsumeKcal(int consumeKcal) {
        this.consumeKcal = consumeKcal;
    }

    public Long getCoachInfoId() {
        return coachInfoId;
    }

    /**
     * Accepts null, which is the only way to return the coach id to its unset state.
     */
    public void setCoachInfoId(Long coachInfoId) {
        this.coachInfoId = coachInfoId;
    }

    public String getCoachInfoName() {
        return coachInfoName;
    }

    public void setCoachInfoName(String coachInfoName) {
        this.coachInfoName = coachInfoName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoachInfoImage() {
        return coachInfoImage;
    }

    public void setCoachInfoImage(String coachInfoImage) {
        this.coachInfoImage = coachInfoImage;
    }

    public int getIsCoachFollow() {
        return isCoachFollow;
    }

    public void setIsCoachFollow(int isCoachFollow) {
        this.isCoachFollow = isCoachFollow;
    }

    public String getCoachInfoIntroduce() {
        return coachInfoIntroduce;
    }

    public void setCoachInfoIntroduce(String coachInfoIntroduce) {
        this.coachInfoIntroduce = coachInfoIntroduce;
    }

    public List<String> getReservationUserInfoAvatarList() {
        return reservationUserInfoAvatarList;
    }

    public void setReservationUserInfoAvatarList(List<String> reservationUserInfoAvatarList) {
        this.reservationUserInfoAvatarList = reservationUserInfoAvatarList;
    }

    public List<String> getFavoritesUserInfoAvatarList() {
        return favoritesUserInfoAvatarList;
    }

    public void setFavoritesUserInfoAvatarList(List<String> favoritesUserInfoAvatarList) {
        this.favoritesUserInfoAvatarList = favoritesUserInfoAvatarList;
    }

    public String getCategoryIconUrl() {
        return categoryIconUrl;
    }

    public void setCategoryIconUrl(String categoryIconUrl) {
        this.categoryIconUrl = categoryIconUrl;
    }

    public String getStartLiveTime() {
        return startLiveTime;
    }

    public void setStartLiveTime(String startLiveTime) {
        this.startLiveTime = startLiveTime;
    }

    public String getStartLiveTimeBefore() {
        return startLiveTimeBefore;
    }

    public void setStartLiveTimeBefore(String startLiveTimeBefore) {
        this.startLiveTimeBefore = startLiveTimeBefore;
    }

    public String getStartLiveTimeAfter() {
        return startLiveTimeAfter;
    }

    public void setStartLiveTimeAfter(String startLiveTimeAfter) {
        this.startLiveTimeAfter = startLiveTimeAfter;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Long getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(Long updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getReviewTime() {
        return reviewTime;
    }

    public void setReviewTime(String reviewTime) {
        this.reviewTime = reviewTime;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public String getOfflineTime() {
        return offlineTime;
    }

    public void setOfflineTime(String offlineTime) {
        this.offlineTime = offlineTime;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    /**
     * Takes any int, including values outside 0 to 4; no range check is made, and liveStatusName
     * is not updated.
     */
    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getLiveStatusName() {
        return liveStatusName;
    }

    public void setLiveStatusName(String liveStatusName) {
        this.liveStatusName = liveStatusName;
    }

    public int getIsMerit() {
        return isMerit;
    }

    public void setIsMerit(int isMerit) {
        this.isMerit = isMerit;
    }

    public String getIsMeritName() {
        return isMeritName;
    }

    public void setIsMeritName(String isMeritName) {
        this.isMeritName = isMeritName;
    }

    public int getDifficultyType() {
        return difficultyType;
    }

    public void setDifficultyType(int difficultyType) {
        this.difficultyType = difficultyType;
    }

    public String getDifficultyTypeName() {
        return difficultyTypeName;
    }

    public void setDifficultyTypeName(String difficultyTypeName) {
        this.difficultyTypeName = difficultyTypeName;
    }

    public String getCourseIntroduction() {
        return courseIntroduction;
    }

    public void setCourseIntroduction(String courseIntroduction) {
        this.courseIntroduction = courseIntroduction;
    }

    public int getReservationNums() {
        return reservationNums;
    }

    public void setReservationNums(int reservationNums) {
        this.reservationNums = reservationNums;
    }

    public int getFavoritesNums() {
        return favoritesNums;
    }

    public void setFavoritesNums(int favoritesNums) {
        this.favoritesNums = favoritesNums;
    }

    public String getCoursePlan() {
        return coursePlan;
    }

    public void setCoursePlan(String coursePlan) {
        this.coursePlan = coursePlan;
    }

    public String getTabooPeople() {
        return tabooPeople;
    }

    public void setTabooPeople(String tabooPeople) {
        this.tabooPeople = tabooPeople;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getOnlineStatusName() {
        return onlineStatusName;
    }

    public void setOnlineStatusName(String onlineStatusName) {
        this.onlineStatusName = onlineStatusName;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }

    /**
     * Any int is stored unchecked, so a code beyond 2 passes through as is, and reviewStatusName
     * keeps its old value.
     */
    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public String getReviewStatusName() {
        return reviewStatusName;
    }

    public void setReviewStatusName(String reviewStatusName) {
        this.reviewStatusName = reviewStatusName;
    }

    public String getCourseImageUrl() {
        return courseImageUrl;
    }

    public void setCourseImageUrl(String courseImageUrl) {
        this.courseImageUrl = courseImageUrl;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public String getExercisePart() {
        return exercisePart;
    }

    public void setExercisePart(String exercisePart) {
        this.exercisePart = exercisePart;
    }

    public String getEquEquipmentTypeId() {
        return equEquipmentTypeId;
    }

    public void setEquEquipmentTypeId(String equEquipmentTypeId) {
        this.equEquipmentTypeId = equEquipmentTypeId;
    }

    public String getEquEquipmentTypeName() {
        return equEquipmentTypeName;
    }

    public void setEquEquipmentTypeName(String equEquipmentTypeName) {
        this.equEquipmentTypeName = equEquipmentTypeName;
    }

    public Long getEquEquipmentInfoId() {
        return equEquipmentInfoId;
    }

    /**
     * Accepts null, which leaves the equipment info id unset again.
     */
    public void setEquEquipmentInfoId(Long equEquipmentInfoId) {
        this.equEquipmentInfoId = equEquipmentInfoId;
    }

    public String getEquEquipmentInfoName() {
        return equEquipmentInfoName;
    }

    public void setEquEquipmentInfoName(String equEquipmentInfoName) {
        this.equEquipmentInfoName = equEquipmentInfoName;
    }

    public List<YuDongLessonPlan> getLessonPlanList() {
        return lessonPlanList;
    }

    /**
     * Keeps the caller's list object itself, so later additions to that list show up in this
     * course.
     */
    public void setLessonPlanList(List<YuDongLessonPlan> lessonPlanList) {
        this.lessonPlanList = lessonPlanList;
    }

    public String getLessonPlan() {
        return lessonPlan;
    }

    public void setLessonPlan(String lessonPlan) {
        this.lessonPlan = lessonPlan;
    }

    public int getUserFavoritesStatus() {
        return userFavoritesStatus;
    }

    public void setUserFavoritesStatus(int userFavoritesStatus) {
        this.userFavoritesStatus = userFavoritesStatus;
    }

    public String getSuitablePeople() {
        return suitablePeople;
    }

    public void setSuitablePeople(String suitablePeople) {
        this.suitablePeople = suitablePeople;
    }

    public int getUserReservationStatus() {
        return userReservationStatus;
    }

    public void setUserReservationStatus(int userReservationStatus) {
        this.userReservationStatus = userReservationStatus;
    }

    public String getHotWordName() {
        return hotWordName;
    }

    public void setHotWordName(String hotWordName) {
        this.hotWordName = hotWordName;
    }

    public String getTrainIntervalTime() {
        return trainIntervalTime;
    }

    public void setTrainIntervalTime(String trainIntervalTime) {
        this.trainIntervalTime = trainIntervalTime;
    }

    public String getReviewBackReason() {
        return reviewBackReason;
    }

    public void setReviewBackReason(String reviewBackReason) {
        this.reviewBackReason = reviewBackReason;
    }

    public String getCourseEquInfo() {
        return courseEquInfo;
    }

    public void setCourseEquInfo(String courseEquInfo) {
        this.courseEquInfo = courseEquInfo;
    }

    public int getVodStatus() {
        return vodStatus;
    }

    public void setVodStatus(int vodStatus) {
        this.vodStatus = vodStatus;
    }

    public String getVodVideoId() {
        return vodVideoId;
    }

    public void setVodVideoId(String vodVideoId) {
        this.vodVideoId = vodVideoId;
    }

    public List<YuDongCourseVodVideo> getYuDongCourseVodVideoList() {
        return yuDongCourseVodVideoList;
    }

    /**
     * Replaces the whole list reference; passing null clears it, and the earlier list object is no
     * longer held by this instance.
     */
    public void setYuDongCourseVodVideoList(List<YuDongCourseVodVideo> yuDongCourseVodVideoList) {
        this.yuDongCourseVodVideoList = yuDongCourseVodVideoList;
    }

    public int getTrainUserNum() {
        return trainUserNum;
    }

    public void setTrainUserNum(int trainUserNum) {
        this.trainUserNum = trainUserNum;
    }

    public int getDirectorStatus() {
        return directorStatus;
    }

    public void setDirectorStatus(int directorStatus) {
        this.directorStatus = directorStatus;
    }

    /**
     * Static, so it is called on the class rather than an instance, and it returns the constant 1.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
