package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's BMapManager (not the real library): hands out the application
 * context given to SDKInitializer.initialize, or, before that, the running application.
 */
public class BMapManager {

    static Context context;

    public static Context getContext() {
        if (context == null) {
            try {
                // 未初始化时取当前进程的 Application
                context = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                return null;
            }
        }
        return context;
    }
}
