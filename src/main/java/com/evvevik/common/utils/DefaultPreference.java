/*
 * Wraps one private SharedPreferences file per subclass, whose name the subclass supplies. Reads
 * go straight to the file, while every write made through the shared Store piles up in a single
 * pending editor until some commit ends it. remove and clear on this class commit at once, so they
 * also write out any puts still pending in that editor.
 */
package com.evvevik.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Base of the preference stores: one SharedPreferences file named by {@link #getPreferenceName()},
 * read and written through {@link #getPreferences()} (writes chain and end in commit()).
 */
public abstract class DefaultPreference {
    private final Store store;

    /**
     * getPreferenceName is called here, before the subclass's own field initializers have run, so
     * it must not depend on subclass fields.
     */
    public DefaultPreference(Context context) {
        store = new Store(context.getApplicationContext()
                .getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE));
    }

    public abstract String getPreferenceName();

    public Store getPreferences() {
        return store;
    }

    public void remove(String key) {
        store.remove(key).commit();
    }

    public void clear() {
        store.clear().commit();
    }

    public void commit() {
        store.commit();
    }

    /** Reads from the file; writes go to one pending editor until commit(). */
    public static class Store {
        private final SharedPreferences preferences;
        /**
         * Null when no write is pending; editor() creates it lazily and commit drops it.
         */
        private SharedPreferences.Editor editor;

        Store(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        private SharedPreferences.Editor editor() {
            if (editor == null) {
                editor = preferences.edit();
            }
            return editor;
        }

        /**
         * Reads see only committed values: a putString not yet committed is not returned here.
         */
        public String getString(String key, String defValue) {
            return preferences.getString(key, defValue);
        }

        public boolean getBoolean(String key, boolean defValue) {
            return preferences.getBoolean(key, defValue);
        }

        public int getInt(String key, int defValue) {
            return preferences.getInt(key, defValue);
        }

        public long getLong(String key, long defValue) {
            return preferences.getLong(key, defValue);
        }

        public Store putString(String key, String value) {
            editor().putString(key, value);
            return this;
        }

        public Store putBoolean(String key, boolean value) {
            editor().putBoolean(key, value);
            return this;
        }

        public Store putInt(String key, int value) {
            editor().putInt(key, value);
            return this;
        }

        public Store putLong(String key, long value) {
            editor().putLong(key, value);
            return this;
        }

        public Store remove(String key) {
            editor().remove(key);
            return this;
        }

        public Store clear() {
            editor().clear();
            return this;
        }

        /**
         * With nothing pending this returns true without touching the file; after a commit the
         * editor is cleared, whatever commit returned, so the next put starts a fresh edit.
         */
        public boolean commit() {
            if (editor == null) {
                return true;
            }
            boolean ok = editor.commit();
            editor = null;
            return ok;
        }
    }
}
