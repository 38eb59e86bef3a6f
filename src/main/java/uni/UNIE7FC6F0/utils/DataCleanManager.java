package uni.UNIE7FC6F0.utils;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's caches: the internal and external cache directories and the contents of the
 * extra directories named by the caller (the settings screen passes the video cache directory).
 * The directories themselves stay.
 */
public class DataCleanManager {

    public static void cleanApplicationData(Context context, String... filePaths) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        if (filePaths != null) {
            for (String filePath : filePaths) {
                if (filePath != null) {
                    deleteContents(new File(filePath));
                }
            }
        }
    }

    private static void deleteContents(File directory) {
        if (directory == null || !directory.isDirectory()) {
            return;
        }
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
