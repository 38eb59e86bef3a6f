package uni.UNIE7FC6F0.view.webscoket;

import java.io.Serializable;

/**
 * Barrage (bullet comment) data of a live course; ApiService.getBulletMessage replies with a list
 * of BulletMessage. Members are added together with the screens that read them.
 * As a socket message it carries one comment under "bullet_message".
 */
public class BarrageBean implements Serializable {
    private int com_type;
    private int id;
    private BulletMessage bullet_message;

    public BulletMessage getBullet_message() {
        return bullet_message;
    }

    /**
     * One comment. msg_type 3 marks the user's own comment (the live screens set it for messages
     * whose uid or userId is the signed-in account); bulletTime is the play second it belongs to.
     */
    public static class BulletMessage implements Serializable {
        private int msg_type;
        private String nickname = "";
        private String avatar = "";
        private int bulletTime;
        private String content = "";
        private String uid = "";
        private String userId = "";

        public BulletMessage() {
        }

        public BulletMessage(int msg_type, String nickname, int bulletTime, String content, String userId) {
            this.msg_type = msg_type;
            this.nickname = nickname;
            this.bulletTime = bulletTime;
            this.content = content;
            this.userId = userId;
        }

        public int getMsg_type() {
            return msg_type;
        }

        public void setMsg_type(int msg_type) {
            this.msg_type = msg_type;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getBulletTime() {
            return bulletTime;
        }

        public void setBulletTime(int bulletTime) {
            this.bulletTime = bulletTime;
        }

        public String getContent() {
            return content;
        }

        public String getUid() {
            return uid;
        }

        public String getUserId() {
            return userId;
        }
    }
}
