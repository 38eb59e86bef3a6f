/*
 * Content provider used only as a startup hook: Android creates providers while the app process
 * starts, so onCreate passes the application context to SuperApp.onCreate and keeps the returned
 * instance. Every data method is a stub that returns null or 0, so the provider serves no data.
 */
package cn.lorlerel.init;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * 初始化内容提供者
 */

public class InitProvider extends ContentProvider {
    private SuperApp superApp;

    @Override
    public boolean onCreate() {
        superApp = SuperApp.onCreate((Application) getContext().getApplicationContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] strings, String s, String[] strings1, String s1) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        return 0;
    }
}
