/*
 * Returns the app's internal files directory path ending in a slash, creating the directory first
 * if it does not exist.
 */
package com.welvodor.epstopik;

import android.content.Context;

import java.io.File;

public class getAudioFolder {
    static String folderPath=null;

    public static String getFolderPath(Context context) {

        File dirPath =null;
        try {
            dirPath = new File(context.getFilesDir(), "/");

        } catch (Exception E) {}
        try {
            File p = new File(dirPath.getPath(), "/");
            if (!p.exists()) {
                p.mkdirs();
            }
        } catch (Exception e) {

        }
        // The trailing slash lets callers append a file name directly.
        return dirPath.getPath()+"/";


    }
}
