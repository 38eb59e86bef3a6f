/*
 * Measures disk usage: getFileSizes recursively sums every regular file under a directory, and
 * getFileSize reads each length through an opened file channel.
 */
package com.v.log.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 文件相关操作类
 */
public class FileUtils {

    // 路径下所有文件总大小
    public static long getFileSizes(File f) {
        File flist[] = f.listFiles();
        // listFiles gives null for a path that is not a directory or cannot be read, so a plain
        // file passed here counts as 0.
        if(flist == null){
            return 0;
        }
        long size = 0;

        if (flist != null) {
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFileSizes(flist[i]);
                } else {
                    size = size + getFileSize(flist[i]);
                }
            }
        }
        return size;
    }

    // 取单个文件大小
    public static long getFileSize(File file) {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                size = fis.getChannel().size();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Close failures are only printed, and the size already read is still returned.
                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return size;
    }

}
