/*
 * Carries one coach's profile: several text fields, a list of image strings and a nested NumData
 * with two integer counts. Every member is a plain field behind a getter and setter with no
 * checks. Any of them may be null until set, while the NumData counts start at 0.
 */
package uni.UNIE7FC6F0.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply data of ApiService.getCoachInfo. Its members are added together with the screens that read them.
 */
public class CoachInfoBean implements Serializable {
    /**
     * isFollow is held as a String, not a boolean, so callers must compare its text rather than
     * test it directly.
     */
    private String isFollow;
    private String avatar;
    private String cover;
    private String name;
    private String introduce;
    /**
     * Stays null, not empty, when never set, so readers should check it before iterating.
     */
    private List<String> images;
    private NumData numData;
    private String title;

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public NumData getNumData() {
        return numData;
    }

    public void setNumData(NumData numData) {
        this.numData = numData;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Both int counts default to 0, so a missing value can't be told apart from a real zero.
     */
    public static class NumData implements Serializable {
        private int liveNum;
        private int num;

        public int getLiveNum() {
            return liveNum;
        }

        public void setLiveNum(int liveNum) {
            this.liveNum = liveNum;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

    }
}
