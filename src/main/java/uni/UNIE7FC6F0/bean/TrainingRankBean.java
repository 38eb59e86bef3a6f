/*
 * The outer class has no fields; its content is the nested RankBODTO row, which is Comparable so a
 * list of rows can be sorted by its data value.
 */
package uni.UNIE7FC6F0.bean;

import java.io.Serializable;

/**
 * Reply data of the app's requests; members as the screens read them.
 */
public class TrainingRankBean implements Serializable {

    /**
     * Rank rows order by data (a number kept as text), highest first, as the rank lists show them.
     */
    public static class RankBODTO implements Serializable, Comparable<RankBODTO> {
        private String data;
        /**
         * Not read by compareTo, so sorting neither follows nor changes this value.
         */
        private int rank;
        private String avatarBox;
        private String avatar;
        private String nickname;
        private String userId;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getAvatarBox() {
            return avatarBox;
        }

        public void setAvatarBox(String avatarBox) {
            this.avatarBox = avatarBox;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public int compareTo(RankBODTO other) {
            // The arguments are swapped to sort descending: with this.data "12.5" and other.data
            // "8", Double.compare(8.0, 12.5) returns -1, so this row comes first. Equal values
            // return 0. A null data throws NullPointerException, and non-numeric text throws
            // NumberFormatException during the sort.
            return Double.compare(Double.parseDouble(other.data), Double.parseDouble(data));
        }

    }
}
