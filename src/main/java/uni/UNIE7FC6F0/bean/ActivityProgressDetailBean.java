/*
 * Holds a challenge's ranking reply: one page of ranked rows, the user's own row, and the
 * activity's look and ranking settings. PageBean wraps the list, RecordsBean is one row, and
 * ActivityInfoBean carries colours, images and showNumber. Because myRank has the same type as the
 * rows in the list, the same code can handle the user's row and the list rows.
 */
package uni.UNIE7FC6F0.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply data of ApiService.getActivityRank. Its members are added together with the screens that read them.
 */
public class ActivityProgressDetailBean implements Serializable {
    /**
     * Has the same type as a list row, and is null when the reply has no myRank object.
     */
    private PageBean.RecordsBean myRank;
    private ActivityInfoBean activityInfo;
    /**
     * The page wrapper. The rows sit in page.records, not directly on this bean.
     */
    private PageBean page;

    public PageBean.RecordsBean getMyRank() {
        return myRank;
    }

    public void setMyRank(PageBean.RecordsBean myRank) {
        this.myRank = myRank;
    }

    public ActivityInfoBean getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(ActivityInfoBean activityInfo) {
        this.activityInfo = activityInfo;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }


    /**
     * Keeps only the page's records. No other paging fields are mapped in this class.
     */
    public static class PageBean implements Serializable {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

    
        /** One row of the ranking (also the user's own row). */
        public static class RecordsBean implements Serializable {
            /**
             * Rank is a number while score stays text, so any arithmetic on scores needs parsing
             * first.
             */
            private int rank;
            private String avatar;
            private String nickName;
            private String score;

            public int getRank() {
                return rank;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickName() {
                return nickName;
            }

            public String getScore() {
                return score;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setScore(String score) {
                this.score = score;
            }
        }
}
    /** The activity's look and ranking settings (colours are "#rrggbb" text). */
    public static class ActivityInfoBean implements Serializable {
        private String rankBackgroundColor;
        /**
         * An int that reads 0 when the reply leaves it out.
         */
        private int showNumber;
        private String mainFigure;
        private String cornerMark;
        private String deepColor;
        private String lightColor;

        public String getRankBackgroundColor() {
            return rankBackgroundColor;
        }

        public int getShowNumber() {
            return showNumber;
        }

        public String getMainFigure() {
            return mainFigure;
        }

        public String getCornerMark() {
            return cornerMark;
        }

        public String getDeepColor() {
            return deepColor;
        }

        public String getLightColor() {
            return lightColor;
        }

        public void setRankBackgroundColor(String rankBackgroundColor) {
            this.rankBackgroundColor = rankBackgroundColor;
        }

        public void setShowNumber(int showNumber) {
            this.showNumber = showNumber;
        }

        public void setMainFigure(String mainFigure) {
            this.mainFigure = mainFigure;
        }

        public void setCornerMark(String cornerMark) {
            this.cornerMark = cornerMark;
        }

        public void setDeepColor(String deepColor) {
            this.deepColor = deepColor;
        }

        public void setLightColor(String lightColor) {
            this.lightColor = lightColor;
        }
    }
}
