/*
 * Returns the path of a media directory, ending in a separator, and creates that directory if it
 * does not exist yet.
 */
package yd.superplayer.widget;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class FileUtils {


    public static String getDir(Context context){
        String path;
        //自适应android10以上的路径
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            // From Android 10 on, the path is the app-specific external files dir, which needs no
            // storage permission; earlier versions use the shared DCIM/Camera folder.
            path = context.getExternalFilesDir("") + File.separator + "Media" + File.separator;
        } else {
            path = Environment.getExternalStorageDirectory() + File.separator
                    + Environment.DIRECTORY_DCIM + File.separator
                    + "Camera" + File.separator;
        }
        File file = new File(path);
        if(!file.exists()){
            file.mkdirs();
        }
        return path;
    }

}
