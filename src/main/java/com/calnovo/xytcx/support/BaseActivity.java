/*
 * Common base for the app's screens. On creation each activity registers itself with AppManager,
 * locks to portrait and makes the status bar translucent. On destruction it cancels its RxBus
 * subscription and deregisters. Overriding setContentView(int) binds ButterKnife fields right
 * after inflation, so subclasses must call it before touching any bound view.
 */
package com.calnovo.xytcx.support;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.calnovo.xytcx.AppManager;
import com.calnovo.xytcx.util.RxBus;

import rx.Subscription;
import rx.functions.Action1;

public class BaseActivity extends AppCompatActivity {

    /**
     * Each regist call overwrites this field, so unregist cancels only the subscription from the
     * most recent regist call.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        QMUIStatusBarHelper.translucent(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregist();
        AppManager.getAppManager().removeActivity(this);
    }

    @Override
    public void setContentView(@LayoutRes int resID) {
        super.setContentView(resID);
        ButterKnife.bind(this);
    }

    public <T> void regist(Class<T> clazz, Action1<T> action){
        subscription = RxBus.getDefault().toObservable(clazz).subscribe(action);
    }

    public void unregist(){
        if (subscription!=null) {
            subscription.unsubscribe();
        }
    }
}
