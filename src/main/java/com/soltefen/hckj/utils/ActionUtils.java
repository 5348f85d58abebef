/*
 * Reads the picked item's Uri from a system picker's result Intent, giving null when no Intent
 * came back, e.g. after a cancel.
 */
package com.soltefen.hckj.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 系统界面返回结果的工具类
 */
public class ActionUtils {

    //相册返回的图片Uri
    public static Uri getUri(Activity activity, Intent data) {
        return data == null ? null : data.getData();
    }
}
