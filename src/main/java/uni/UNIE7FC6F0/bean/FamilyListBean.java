/*
 * Holds one family-list reply: whether the current user is admin, the admin's profile, the member
 * rows and a used count. Each member row is an Items, which extends FamilyUserInfo with a
 * membership id, so members and the admin share every profile field but only member rows carry an
 * id. Every nested type is Serializable, so serializing the whole bean does not fail on its member
 * rows or admin object.
 */
package uni.UNIE7FC6F0.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply data of ApiService.getFamilyList. Its members are added together with the screens that read them.
 */
public class FamilyListBean implements Serializable {
    /**
     * An int flag, not a boolean; it reads 0 until set.
     */
    private int isAdmin;
    /**
     * Null until set; the getter hands back this same list, so changes made through it change the
     * bean.
     */
    private List<Items> items;
    /**
     * Typed as the base FamilyUserInfo, so the admin has no membership id.
     */
    private FamilyUserInfo admin;
    private int usedCount;

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public List<Items> getItems() {
        return items;
    }

    public void setItems(List<Items> items) {
        this.items = items;
    }

    public FamilyUserInfo getAdmin() {
        return admin;
    }

    public void setAdmin(FamilyUserInfo admin) {
        this.admin = admin;
    }

    public int getUsedCount() {
        return usedCount;
    }

    public void setUsedCount(int usedCount) {
        this.usedCount = usedCount;
    }


    /** A family member: the member's user info and the membership id. */
    public static class Items extends FamilyUserInfo {
        /**
         * Membership id, separate from the inherited accountId.
         */
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Items inherits Serializable from here, since Items itself only adds a String.
     */
    public static class FamilyUserInfo implements Serializable {
        private String name;
        private String mobile;
        private String accountId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        private String avatar;
        private String username;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

    }
}
