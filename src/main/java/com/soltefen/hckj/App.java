/*
 * Keeps the running Application in a static field, set in onCreate, so SPUtils can open
 * preferences without being passed a Context; getInstance gives null until onCreate has run.
 */
package com.soltefen.hckj;

import android.app.Application;

/**
 * 应用入口，供工具类取得全局Context
 */
public class App extends Application {
    private static App sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public static App getInstance() {
        return sInstance;
    }
}
