/*
 * Opens a private SharedPreferences file by name through App's static instance and reads strings
 * from it.
 */
package com.soltefen.hckj.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.soltefen.hckj.App;

/**
 * SharedPreferences工具类
 */
public class SPUtils {
    private final SharedPreferences mSp;

    private SPUtils(String name) {
        // Needs App.onCreate to have run first, otherwise App.getInstance() is null and this
        // throws.
        mSp = App.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(String name) {
        return new SPUtils(name);
    }

    public String getString(String key) {
        // An absent key gives "" rather than null.
        return mSp.getString(key, "");
    }
}
