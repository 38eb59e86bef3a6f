/*
 * Declares preference operations and access to the underlying ISharePreferences store.
 */
package uni.UNIE7FC6F0.utils;

import cn.lorlerel.interfaces.ISharePreferences;

public interface IPreference {
    void remove(String key);

    void commit();

    void clear();

    ISharePreferences getPreferences();
}
