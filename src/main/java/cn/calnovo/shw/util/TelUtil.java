/*
 * Asks for confirmation in an AlertDialog, added to the activity's fragment manager under the tag
 * "tel", before opening the dialer with a tel: URI; the customer-service entry goes through the
 * same path with the TEL_400 constant.
 */
package cn.calnovo.shw.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.calnovo.shw.dialog.AlertDialog;

/**
 * 拨打电话（打开拨号界面）
 */
public class TelUtil {

    /**
     * 客服电话（代码里没有号码，MainActivity的客服电话同样为空）
     */
    private static final String TEL_400 = "";

    public static void dialogCall(final Activity activity, final String tel) {
        AlertDialog.newInstance()
                .setTitle("拨打电话")
                .setMessage("是否拨打 " + tel)
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL only fills the number into the dialer, so no call permission
                        // is needed and the person still presses call there.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                        activity.startActivity(intent);
                    }
                })
                .show(activity.getFragmentManager(), "tel");
    }

    /**
     * 客服电话
     */
    public static void telDialog400(Activity activity) {
        dialogCall(activity, TEL_400);
    }
}
