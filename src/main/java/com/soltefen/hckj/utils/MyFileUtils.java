/*
 * Makes a unique jpg path in the app cache and a Uri for a file that can be handed to another app
 * such as a camera.
 */
package com.soltefen.hckj.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 文件工具类
 */
public class MyFileUtils {

    //缓存目录下新图片文件的路径
    public static String getNewCacheFilePath(Context context, int index) {
        // Millisecond time plus index keeps names apart when several files are made at once, e.g.
        // IMG_<millis>_0.jpg and IMG_<millis>_1.jpg.
        return new File(context.getCacheDir(), "IMG_" + System.currentTimeMillis() + "_" + index + ".jpg").getAbsolutePath();
    }

    //Android N及以上用FileProvider
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
