/*
 * Holds one record as a flat set of mutable properties, each read and written through a matching
 * getter and setter that only stores or returns the value. Numeric fields are boxed Integer, so an
 * unset value stays null rather than becoming zero. Every time or date is kept as an unparsed
 * string. Coded status fields sit beside separate name strings, and counts sit beside avatar
 * lists, with nothing in the class keeping either pair consistent. Video entries use the nested
 * static class and are held in a list field of this bean.
 */
package uni.UNIE7FC6F0.bean;

import java.util.List;

/**
 * Every accessor stores or returns the field itself, with no validation, defaulting or copying, so
 * the bean holds exactly what was last set.
 */
public class OldRecordBean {

    /**
     * id and courseId are independent strings; setting one leaves the other untouched, and both
     * are null until assigned.
     */
    private String id;
    private String courseId;
    private String courseName;
    /**
     * Boxed Integer rather than int, so courseGrade and the other Integer fields read as null when
     * never set; unboxing such a null into an int throws NullPointerException.
     */
    private Integer courseGrade;
    private Integer courseTime;
    private Integer consumeKcal;
    private String coachInfoId;
    private String coachInfoName;
    private String title;
    private String coachInfoImage;
    private Integer isCoachFollow;
    private String coachInfoIntroduce;
    private String categoryIconUrl;
    /**
     * The three start-live strings are stored as given; nothing parses them or checks that the
     * before value precedes the after value.
     */
    private String startLiveTime;
    private String startLiveTimeBefore;
    private String startLiveTimeAfter;
    /**
     * isVip holds an Integer code, not a boolean, so null, 0 and 1 are three distinct states a
     * caller may have to handle.
     */
    private Integer isVip;
    private String createBy;
    private String createTime;
    private String updateBy;
    private String updateTime;
    private String reviewTime;
    private String onlineTime;
    private String offlineTime;
    /**
     * isDelete is an Integer flag like isVip, so testing it with == against an int unboxes it and
     * fails on null.
     */
    private Integer isDelete;
    /**
     * liveStatus and liveStatusName are set separately; changing the code does not update the name
     * string, and the reverse holds too.
     */
    private Integer liveStatus;
    private String liveStatusName;
    /**
     * The isMerit code and isMeritName string form another independent code-and-name pair.
     */
    private Integer isMerit;
    private String isMeritName;
    /**
     * difficultyType is the numeric code and difficultyTypeName its text; both must be set to stay
     * in step.
     */
    private Integer difficultyType;
    private String difficultyTypeName;
    private String courseIntroduction;
    /**
     * reservationNums and favoritesNums are stored counts, kept apart from the avatar lists, so
     * their values need not equal those lists' sizes.
     */
    private Integer reservationNums;
    private Integer favoritesNums;
    private String coursePlan;
    private String tabooPeople;
    private Integer onlineStatus;
    private String onlineStatusName;
    /**
     * reviewStatus pairs with reviewStatusName in the same way as the other status codes.
     */
    private Integer reviewStatus;
    private String reviewStatusName;
    private String courseImageUrl;
    /**
     * distance and maxSpeed are boxed integers with no unit, range or sign enforced here.
     */
    private Integer distance;
    private Integer maxSpeed;
    private String exercisePart;
    /**
     * Equipment type and equipment info each come as an id string plus a name string, four
     * independent fields in all.
     */
    private String equEquipmentTypeId;
    private String equEquipmentTypeName;
    private String equEquipmentInfoId;
    private String equEquipmentInfoName;
    private String lessonPlan;
    /**
     * Both per-user status fields are Integer codes and may be null when absent.
     */
    private Integer userFavoritesStatus;
    private String suitablePeople;
    private Integer userReservationStatus;
    private String hotWordName;
    private String trainIntervalTime;
    private String reviewBackReason;
    private String courseEquInfo;
    /**
     * vodStatus is an Integer code; vodVideoId is a separate string, and the two are not checked
     * against each other.
     */
    private Integer vodStatus;
    private String vodVideoId;
    private Integer trainUserNum;
    private Integer directorStatus;
    /**
     * The push and live start and end times are plain strings; no ordering between start and end
     * is enforced.
     */
    private String pushStartTime;
    private String pushEndTime;
    private String liveStartTime;
    private String liveEndTime;
    /**
     * updateType is another boxed Integer code that reads as null until set.
     */
    private Integer updateType;
    /**
     * The wildcard element type means callers read entries only as Object and can add nothing but
     * null through this reference.
     */
    private List<?> reservationUserInfoAvatarList;
    private List<?> favoritesUserInfoAvatarList;
    /**
     * Unlike the avatar lists, this list has a concrete element type, the nested video DTO.
     */
    private List<YuDongCourseVodVideoListDTO> yuDongCourseVodVideoList;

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

    /**
     * Returns the boxed value, which may be null; callers needing an int must check before
     * unboxing.
     */
    public Integer getCourseGrade() {
        return courseGrade;
    }

    public void setCourseGrade(Integer courseGrade) {
        this.courseGrade = courseGrade;
    }

    public Integer getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(Integer courseTime) {
        this.courseTime = courseTime;
    }

    public Integer getConsumeKcal() {
        return consumeKcal;
    }

    public void setConsumeKcal(Integer consumeKcal) {
        this.consumeKcal = consumeKcal;
    }

    public String getCoachInfoId() {
        return coachInfoId;
    }

    public void setCoachInfoId(String coachInfoId) {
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

    public Integer getIsCoachFollow() {
        return isCoachFollow;
    }

    public void setIsCoachFollow(Integer isCoachFollow) {
        this.isCoachFollow = isCoachFollow;
    }

    public String getCoachInfoIntroduce() {
        return coachInfoIntroduce;
    }

    public void setCoachInfoIntroduce(String coachInfoIntroduce) {
        this.coachInfoIntroduce = coachInfoIntroduce;
    }

    /**
     * Returns the stored list object itself, or null if it was never set; changes made through a
     * typed reference elsewhere show up here.
     */
    public List<?> getReservationUserInfoAvatarList() {
        return reservationUserInfoAvatarList;
    }

    /**
     * Accepts a list of any element type, for example List<String>, because the parameter is
     * List<?>.
     */
    public void setReservationUserInfoAvatarList(List<?> reservationUserInfoAvatarList) {
        this.reservationUserInfoAvatarList = reservationUserInfoAvatarList;
    }

    public List<?> getFavoritesUserInfoAvatarList() {
        return favoritesUserInfoAvatarList;
    }

    public void setFavoritesUserInfoAvatarList(List<?> favoritesUserInfoAvatarList) {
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

    public Integer getIsVip() {
        return isVip;
    }

    public void setIsVip(Integer isVip) {
        this.isVip = isVip;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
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

    public Integer getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public Integer getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(Integer liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getLiveStatusName() {
        return liveStatusName;
    }

    public void setLiveStatusName(String liveStatusName) {
        this.liveStatusName = liveStatusName;
    }

    public Integer getIsMerit() {
        return isMerit;
    }

    public void setIsMerit(Integer isMerit) {
        this.isMerit = isMerit;
    }

    public String getIsMeritName() {
        return isMeritName;
    }

    public void setIsMeritName(String isMeritName) {
        this.isMeritName = isMeritName;
    }

    public Integer getDifficultyType() {
        return difficultyType;
    }

    public void setDifficultyType(Integer difficultyType) {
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

    /**
     * Returns the stored count as is, with no link to the size of the reservation avatar list.
     */
    public Integer getReservationNums() {
        return reservationNums;
    }

    public void setReservationNums(Integer reservationNums) {
        this.reservationNums = reservationNums;
    }

    public Integer getFavoritesNums() {
        return favoritesNums;
    }

    public void setFavoritesNums(Integer favoritesNums) {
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

    public Integer getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(Integer onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getOnlineStatusName() {
        return onlineStatusName;
    }

    public void setOnlineStatusName(String onlineStatusName) {
        this.onlineStatusName = onlineStatusName;
    }

    public Integer getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(Integer reviewStatus) {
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

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Integer getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(Integer maxSpeed) {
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

    public String getEquEquipmentInfoId() {
        return equEquipmentInfoId;
    }

    public void setEquEquipmentInfoId(String equEquipmentInfoId) {
        this.equEquipmentInfoId = equEquipmentInfoId;
    }

    public String getEquEquipmentInfoName() {
        return equEquipmentInfoName;
    }

    public void setEquEquipmentInfoName(String equEquipmentInfoName) {
        this.equEquipmentInfoName = equEquipmentInfoName;
    }

    public String getLessonPlan() {
        return lessonPlan;
    }

    public void setLessonPlan(String lessonPlan) {
        this.lessonPlan = lessonPlan;
    }

    public Integer getUserFavoritesStatus() {
        return userFavoritesStatus;
    }

    public void setUserFavoritesStatus(Integer userFavoritesStatus) {
        this.userFavoritesStatus = userFavoritesStatus;
    }

    public String getSuitablePeople() {
        return suitablePeople;
    }

    public void setSuitablePeople(String suitablePeople) {
        this.suitablePeople = suitablePeople;
    }

    public Integer getUserReservationStatus() {
        return userReservationStatus;
    }

    public void setUserReservationStatus(Integer userReservationStatus) {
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

    public Integer getVodStatus() {
        return vodStatus;
    }

    public void setVodStatus(Integer vodStatus) {
        this.vodStatus = vodStatus;
    }

    public String getVodVideoId() {
        return vodVideoId;
    }

    public void setVodVideoId(String vodVideoId) {
        this.vodVideoId = vodVideoId;
    }

    /**
     * Returns the stored list reference, so adding or removing entries through it changes this
     * bean's list directly.
     */
    public List<YuDongCourseVodVideoListDTO> getYuDongCourseVodVideoList() {
        return yuDongCourseVodVideoList;
    }

    /**
     * Stores the caller's list reference without copying; later changes to that list are visible
     * through the getter.
     */
    public void setYuDongCourseVodVideoList(List<YuDongCourseVodVideoListDTO> yuDongCourseVodVideoList) {
        this.yuDongCourseVodVideoList = yuDongCourseVodVideoList;
    }

    public Integer getTrainUserNum() {
        return trainUserNum;
    }

    public void setTrainUserNum(Integer trainUserNum) {
        this.trainUserNum = trainUserNum;
    }

    public Integer getDirectorStatus() {
        return directorStatus;
    }

    public void setDirectorStatus(Integer directorStatus) {
        this.directorStatus = directorStatus;
    }

    public String getPushStartTime() {
        return pushStartTime;
    }

    public void setPushStartTime(String pushStartTime) {
        this.pushStartTime = pushStartTime;
    }

    public String getPushEndTime() {
        return pushEndTime;
    }

    public void setPushEndTime(String pushEndTime) {
        this.pushEndTime = pushEndTime;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public String getLiveEndTime() {
        return liveEndTime;
    }

    public void setLiveEndTime(String liveEndTime) {
        this.liveEndTime = liveEndTime;
    }

    public Integer getUpdateType() {
        return updateType;
    }

    public void setUpdateType(Integer updateType) {
        this.updateType = updateType;
    }

    /**
     * Static nested class, so instances can be created without an enclosing record and placed into
     * the video list.
     */
    public static class YuDongCourseVodVideoListDTO {

        private String id;
        private String videoId;
        private String vodUrl;
        private String allVodUrl;
        /**
         * duration is kept as a string, so arithmetic on it needs parsing first.
         */
        private String duration;
        private String creationTime;
        /**
         * definition is stored as an unconstrained string; no set of allowed values is checked
         * here.
         */
        private String definition;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getVodUrl() {
            return vodUrl;
        }

        public void setVodUrl(String vodUrl) {
            this.vodUrl = vodUrl;
        }

        public String getAllVodUrl() {
            return allVodUrl;
        }

        public void setAllVodUrl(String allVodUrl) {
            this.allVodUrl = allVodUrl;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(String creationTime) {
            this.creationTime = creationTime;
        }

        public String getDefinition() {
            return definition;
        }

        public void setDefinition(String definition) {
            this.definition = definition;
        }
    }
}
