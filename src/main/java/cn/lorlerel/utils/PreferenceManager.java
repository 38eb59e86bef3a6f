package cn.lorlerel.utils;

import android.content.Context;

import cn.lorlerel.init.SuperApp;
import cn.lorlerel.interfaces.IUserPreferences;

/**
 * Holds the user preferences of the application (SuperApp's context unless initPreferences
 * gave another).
 */
public class PreferenceManager {

    private static final PreferenceManager INSTANCE = new PreferenceManager();
    private IUserPreferences userPreferences;

    public static PreferenceManager getInstance() {
        return INSTANCE;
    }

    public void initPreferences(Context context) {
        userPreferences = new UserPreferences(context);
    }

    public IUserPreferences getUserPreferences() {
        if (userPreferences == null) {
            initPreferences(SuperApp.getAppContext());
        }
        return userPreferences;
    }
}
