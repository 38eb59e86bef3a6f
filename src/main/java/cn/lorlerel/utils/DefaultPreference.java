package cn.lorlerel.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.lorlerel.interfaces.IPreference;
import cn.lorlerel.interfaces.ISharePreferences;

/**
 * IPreference over the SharedPreferences file named by getPreferenceName(). Writes are
 * collected in one editor until commit() or apply().
 */
public abstract class DefaultPreference implements IPreference {

    private final Context context;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private final ISharePreferences preferences = new ISharePreferences() {
        @Override
        public String getString(String key, String defValue) {
            return sp().getString(key, defValue);
        }

        @Override
        public int getInt(String key, int defValue) {
            return sp().getInt(key, defValue);
        }

        @Override
        public long getLong(String key, long defValue) {
            return sp().getLong(key, defValue);
        }

        @Override
        public boolean getBoolean(String key, boolean defValue) {
            return sp().getBoolean(key, defValue);
        }

        @Override
        public ISharePreferences putString(String key, String value) {
            editor().putString(key, value);
            return this;
        }

        @Override
        public ISharePreferences putInt(String key, int value) {
            editor().putInt(key, value);
            return this;
        }

        @Override
        public ISharePreferences putLong(String key, long value) {
            editor().putLong(key, value);
            return this;
        }

        @Override
        public ISharePreferences putBoolean(String key, boolean value) {
            editor().putBoolean(key, value);
            return this;
        }

        @Override
        public ISharePreferences remove(String key) {
            editor().remove(key);
            return this;
        }

        @Override
        public ISharePreferences clear() {
            editor().clear();
            return this;
        }

        @Override
        public boolean commit() {
            return editor().commit();
        }

        @Override
        public void apply() {
            editor().apply();
        }
    };

    public DefaultPreference(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public abstract String getPreferenceName();

    private SharedPreferences sp() {
        if (sp == null) {
            sp = context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE);
        }
        return sp;
    }

    private SharedPreferences.Editor editor() {
        if (editor == null) {
            editor = sp().edit();
        }
        return editor;
    }

    @Override
    public ISharePreferences getPreferences() {
        return preferences;
    }

    @Override
    public void remove(String key) {
        preferences.remove(key).commit();
    }

    @Override
    public void clear() {
        preferences.clear().commit();
    }

    @Override
    public void commit() {
        preferences.commit();
    }
}
