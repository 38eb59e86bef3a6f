/*
 * A callback called when a deletion succeeds, passing a name and an id.
 */
package uni.UNIE7FC6F0.listener;

public interface OnDeleteListener {
    void deleteSuccess(String name, String id);
}
