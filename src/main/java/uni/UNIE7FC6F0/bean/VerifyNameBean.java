/*
 * Holds a text with replacements applied and the list of words that triggered them. The underscore
 * field names carry into the accessors, and the list stays null if never set.
 */
package uni.UNIE7FC6F0.bean;

import java.util.List;

public class VerifyNameBean {

    private String replaced_content;
    private List<String> sensitive_words;

    public String getReplaced_content() {
        return replaced_content;
    }

    public void setReplaced_content(String replaced_content) {
        this.replaced_content = replaced_content;
    }

    public List<String> getSensitive_words() {
        return sensitive_words;
    }

    public void setSensitive_words(List<String> sensitive_words) {
        this.sensitive_words = sensitive_words;
    }
}
