/*
 * Keeps the application Context in a static field when the app is created; getContext returns null
 * until onCreate has run.
 */
package cn.calnovo.shw;

import android.app.Application;
import android.content.Context;

/**
 * Application入口，保存全局Context（SharePreUtil、FileStorage使用）
 */
public class App extends Application {

    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }

    public static Context getContext() {
        return mContext;
    }
}
