/*
 * Lists course filter options: tags, equipment, level and coach. Equipment and level share
 * EquipmentBean, whose name, value and check flag describe one selectable option. Coach is an
 * untyped list.
 */
package uni.UNIE7FC6F0.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply data of the app's requests; members as the screens read them.
 */
public class QueryCourseBean implements Serializable {
    private List<TagBean> tag;
    private List<EquipmentBean> equipment;
    /**
     * Reuses EquipmentBean, so each level option has the same name, value and check fields as an
     * equipment option.
     */
    private List<EquipmentBean> level;
    /**
     * Raw List, so readers must cast each element.
     */
    private List coach;

    public List<TagBean> getTag() {
        return tag;
    }

    public void setTag(List<TagBean> tag) {
        this.tag = tag;
    }

    public List<EquipmentBean> getEquipment() {
        return equipment;
    }

    public void setEquipment(List<EquipmentBean> equipment) {
        this.equipment = equipment;
    }

    public List<EquipmentBean> getLevel() {
        return level;
    }

    public void setLevel(List<EquipmentBean> level) {
        this.level = level;
    }

    public List getCoach() {
        return coach;
    }

    public void setCoach(List coach) {
        this.coach = coach;
    }


    /**
     * Has no fields of its own; its only member is the nested TagListBean type.
     */
    public static class TagBean implements Serializable {
    
        public static class TagListBean implements Serializable {
            private String name;
            /**
             * False until set; unlike EquipmentBean, TagListBean has no value, only a name.
             */
            private boolean check;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
}

    public static class EquipmentBean implements Serializable {
        /**
         * Selection flag, false until set.
         */
        private boolean check;
        private String name;
        /**
         * Stored beside the display name and returned as given.
         */
        private String value;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }
}
