/*
 * Holds the live activities in one static stack behind a single shared instance, so any class can
 * reach the newest activity or close them all. Activities are pushed in the order they are
 * created, and currentActivity returns the one pushed last.
 */
package cn.calnovo.shw;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity栈管理：BaseActivity创建时加入，销毁时移除
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    /**
     * 单一实例
     */
    public static AppManager getAppManager() {
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 从堆栈移除Activity
     */
    public void removeActivity(Activity activity) {
        // Removes the first entry equal to activity; an activity that is not in the stack is
        // ignored.
        activityStack.remove(activity);
    }

    /**
     * 当前Activity（堆栈中最后一个压入的），栈空时为null
     */
    public Activity currentActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.lastElement();
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // 复制一份：finish后onDestroy会从栈中移除
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        // Clears any entries that the finish calls have not yet removed, so the stack is empty at
        // once instead of after each onDestroy.
        activityStack.clear();
    }

    /**
     * 退出应用程序：结束所有Activity，进程交给系统回收
     */
    public void AppExit(Context context) {
        finishAllActivity();
    }
}
