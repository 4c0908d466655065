/*
 * Common base for the app's activities. On create it registers the activity with AppManager, locks
 * portrait orientation and makes the status bar translucent. On destroy it cancels the stored
 * RxBus subscription and removes the activity from AppManager. Subclasses must call setContentView
 * before touching their annotated views, because that call also binds them with ButterKnife.
 * regist keeps one subscription field, and unregist cancels whichever subscription was stored
 * last.
 */
package cn.calnovo.shw.support;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.calnovo.shw.AppManager;
import cn.calnovo.shw.util.RxBus;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import rx.Subscription;
import rx.functions.Action1;

/**
 *
 * activity基类
 */

public class BaseActivity extends AppCompatActivity {

    private Subscription subscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 添加Activity到堆栈
        AppManager.getAppManager().addActivity(this);
        // 锁定屏幕
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        QMUIStatusBarHelper.translucent(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs before the activity is removed from AppManager, so the bus stops delivering
        // events to an activity that is being destroyed.
        unregist();
        // 结束Activity&从栈中移除该Activity
        AppManager.getAppManager().removeActivity(this);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding right after inflation lets subclasses use their @BindView fields as soon as
        // setContentView returns.
        ButterKnife.bind(this);
    }

    /**
     * RxBus注册
     */
    public  <T> void regist(Class<T> clazz, Action1<T> action){
        subscription = RxBus.getDefault().toObservable(clazz)
                .subscribe(action);
    }

    /**
     * 取消注册
     */
    public void unregist(){
        if (subscription!=null){
            subscription.unsubscribe();
        }

    }
}
