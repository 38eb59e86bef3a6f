package cn.lorlerel.interfaces;

/**
 * Reads and chained writes of one preference file; writes land on commit() or apply().
 */
public interface ISharePreferences {

    String getString(String key, String defValue);

    int getInt(String key, int defValue);

    long getLong(String key, long defValue);

    boolean getBoolean(String key, boolean defValue);

    ISharePreferences putString(String key, String value);

    ISharePreferences putInt(String key, int value);

    ISharePreferences putLong(String key, long value);

    ISharePreferences putBoolean(String key, boolean value);

    ISharePreferences remove(String key);

    ISharePreferences clear();

    boolean commit();

    void apply();
}
