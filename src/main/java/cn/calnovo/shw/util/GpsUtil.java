/*
 * initGPS checks whether the GPS provider is on. Only when it is off, it shows a dialog whose "设置"
 * button opens the system location settings; "取消" just closes the dialog.
 */
package cn.calnovo.shw.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;

import cn.calnovo.shw.dialog.AlertDialog;

/**
 * GPS：未打开时提示去系统设置打开
 */
public class GpsUtil {

    public static void initGPS(final Activity activity) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return;
        }
        // Nothing is returned, so the caller does not learn whether the user turned GPS on. The
        // dialog goes through the Activity's framework FragmentManager under the tag "gps".
        AlertDialog.newInstance()
                .setTitle("温馨提示")
                .setMessage("请打开GPS，以便准确定位您的位置")
                .setNegativeButton("取消", null)
                .setPositiveButton("设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The settings screen is started without asking for a result.
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .show(activity.getFragmentManager(), "gps");
    }
}
