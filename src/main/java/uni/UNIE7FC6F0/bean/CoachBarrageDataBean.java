/*
 * Holds two lists from one reply: interactInfos, each entry a name paired with an id, and
 * messages, a list of plain strings. The setters store the list they are given, not a copy, so a
 * caller that later changes that list also changes the bean.
 */
package uni.UNIE7FC6F0.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply data of ApiService.getCoachBarrageData. Its members are added together with the screens that read them.
 */
public class CoachBarrageDataBean implements Serializable {
    private List<InteractInfosDTO> interactInfos;
    private List<String> messages;

    public List<InteractInfosDTO> getInteractInfos() {
        return interactInfos;
    }

    public void setInteractInfos(List<InteractInfosDTO> interactInfos) {
        this.interactInfos = interactInfos;
    }

    public List<String> getMessages() {
        return messages;
    }

    public void setMessages(List<String> messages) {
        this.messages = messages;
    }


    /**
     * Element type of interactInfos. Both fields are Strings and stay null until set.
     */
    public static class InteractInfosDTO implements Serializable {
        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

    }
}
