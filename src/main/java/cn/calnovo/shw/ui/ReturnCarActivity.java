/*
 * Shows a map with the user's position and a breakdown of the current order's charges, then
 * submits the bike return. Coordinates start as the intent extras "lat" and "lon" and are replaced
 * by the map's own location fix. initData runs on every onResume and every non-null fix, calls
 * ApiService.orderPrice, fills the views, and stores trackId, cid, keep and outsite, which
 * carReturn later sends to returnBikeNew. A successful return opens PayResultActivity with the
 * response map and closes this screen; the MapView lifecycle is forwarded from the activity's own
 * callbacks.
 */
package cn.calnovo.shw.ui;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calnovo.shw.R;
import cn.calnovo.shw.common.ApiService;
import cn.calnovo.shw.dialog.AlertDialog;
import cn.calnovo.shw.support.BaseActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.Serializable;
import java.util.Map;

public class ReturnCarActivity extends BaseActivity implements AMap.OnMyLocationChangeListener {

    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_site)
    TextView tvSite;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_ride_time)
    TextView tvRideTime;
    @BindView(R.id.tv_ride_fee)
    TextView tvRideFee;
    @BindView(R.id.tv_move_fee)
    TextView tvMoveFee;
    @BindView(R.id.tv_dis_fee)
    TextView tvDisFee;
    @BindView(R.id.tv_qxk_fee)
    TextView tvQxkFee;
    @BindView(R.id.tv_total_fee)
    TextView tvTotalFee;
    @BindView(R.id.ll_move_fee)
    LinearLayout llMoveFee;
    @BindView(R.id.ll_dis_fee)
    LinearLayout llDisFee;
    @BindView(R.id.ll_qxk_fee)
    LinearLayout llQxkFee;


    /**
     * Latest non-null fix from the map; while it is still null, initData sends the intent
     * coordinates instead.
     */
    private Location mLocation;
    private AMap mAMap;

    /**
     * The "" start values are replaced in onCreate by the extras, and getStringExtra gives null if
     * an extra is absent.
     */
    private String lat = "" ;
    private String lng = "" ;
    /**
     * These four are filled from the orderPrice response with String.valueOf, so a missing key
     * becomes the text "null"; until the first success they stay "".
     */
    private String trackId = "";
    private String cid = "";
    private String keep = "";
    private String outsite ="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_car);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
         // The longitude extra is read under the key "lon", not "lng".
         lat = getIntent().getStringExtra("lat");
         lng = getIntent().getStringExtra("lon");
        mMapView.onCreate(savedInstanceState);
        // A new activity instance starts with mAMap null, so this setup runs once per instance.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            UiSettings settings = mAMap.getUiSettings();
            settings.setZoomControlsEnabled(false);
            // The listener is registered before my-location is turned on, so the first fix already
            // reaches onMyLocationChange.
            mAMap.setOnMyLocationChangeListener(this);
            mAMap.setMyLocationEnabled(true);
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        if (location != null) {
            mLocation = location;
            // Every non-null fix starts a fresh price request, so the views refresh as the user
            // moves.
            initData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // On the first resume no fix has arrived yet, so this request uses the intent coordinates.
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    /**
     * 获取订单金额
     */
    private void initData() {
        // A live fix wins over the intent values, and the lat/lng fields then hold the same values
        // carReturn will send.
        if (mLocation != null){
            lat = String.valueOf(mLocation.getLatitude());
            lng = String.valueOf(mLocation.getLongitude());
        }
        ApiService.orderPrice(lat, lng, new ApiService.PostHttpCallback(false) {
            @Override
            public void onSuccess(Object object) {
                Map<String, Object> orderMap = (Map<String, Object>) object;
                trackId = String.valueOf(orderMap.get("trackId"));
                cid = String.valueOf(orderMap.get("cid"));
                keep = String.valueOf(orderMap.get("keep"));
                outsite = String.valueOf(orderMap.get("outsite"));
                // The (int) casts require outsite to arrive as an Integer. A value of 0 shows the
                // current return point name, 1 shows the movebike fee for being away from a return
                // point, and any other value shows the movebike2 fee for being outside the riding
                // area.
                if ((int)orderMap.get("outsite") == 0){
                    tvDes.setText("当前还车点");
                    tvSite.setText(String.valueOf(orderMap.get("rname")));
                }else if ((int)orderMap.get("outsite") == 1){
                    tvDes.setText("当前车辆不在还车点");
                    tvSite.setText("订单将收取"+orderMap.get("movebike")+"元挪车费");
                }else {
                    tvDes.setText("当前车辆不在骑行区域");
                    tvSite.setText("订单将收取"+orderMap.get("movebike2")+"元挪车费");
                }

                // orderType is parsed from its text form, so both an Integer and a numeric string
                // work; 0 is a normal order, 1 a ride-card order, and anything else a
                // membership-card order.
                if (Integer.parseInt(String.valueOf(orderMap.get("orderType"))) == 0) {
                    tvOrderType.setText("正常订单");
                } else if (Integer.parseInt(String.valueOf(orderMap.get("orderType"))) == 1) {
                    tvOrderType.setText("骑行卡订单");
                }else {
                    tvOrderType.setText("会员卡订单");
                }
                tvRideTime.setText(String.valueOf(orderMap.get("keep")));
                tvRideFee.setText(String.valueOf(orderMap.get("price")));
                // The move-fee row is hidden exactly when the header above shows a return point,
                // and it uses the same movebike/movebike2 choice.
                if ((int)orderMap.get("outsite") == 0){
                    llMoveFee.setVisibility(View.GONE);
                }else {
                    llMoveFee.setVisibility(View.VISIBLE);
                    if ((int)orderMap.get("outsite") == 1) {
                        tvMoveFee.setText(String.valueOf(orderMap.get("movebike")));
                    } else {
                        tvMoveFee.setText(String.valueOf(orderMap.get("movebike2")));
                    }
                }
                // cid 0 means no discount applies. Otherwise the row reads like "满10元减2元" (spend
                // 10, save 2), built from condition and money.
                if ((int)orderMap.get("cid") == 0){
                    llDisFee.setVisibility(View.GONE);
                }else {
                    llDisFee.setVisibility(View.VISIBLE);
                    tvDisFee.setText( "满" + orderMap.get("condition") + "元减" + orderMap.get("money") + "元");
                }

                // The result is keep minus surplusKeep, with both scaled by 10000 before
                // subtracting and divided back afterwards. For example, keep 2.5 and surplusKeep
                // 1.0 give (25000 - 10000) / 10000 = 1.5, which is shown in the row; equal values
                // give 0 and the row is hidden.
                double result = (Double.parseDouble(String.valueOf(orderMap.get("keep"))) * 10000 -
                        Double.parseDouble(String.valueOf(orderMap.get("surplusKeep"))) * 10000) / 10000;
                if (result != 0){
                    llQxkFee.setVisibility(View.VISIBLE);
                    tvQxkFee.setText(
                            String.valueOf((Double.parseDouble(String.valueOf(orderMap.get("keep"))) * 10000 -
                                    Double.parseDouble(String.valueOf(orderMap.get("surplusKeep"))) * 10000) / 10000)
                    ); }else {
                    llQxkFee.setVisibility(View.GONE);
                }
                tvTotalFee.setText(String.valueOf(orderMap.get("rprice")));
            }
        });
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        onBackPressed();
    }

    @OnClick(R.id.btn_confirm)
    public void carReturn() {

        // outsite is "0" only after a response with outsite 0; before any response it is "", so
        // the confirm dialog path is taken.
        if ("0".equals(outsite)){
            ApiService.returnBikeNew("0", lat, lng, trackId, cid, "0", keep,outsite,new ApiService.PostHttpCallback(false) {
                @Override
                public void onSuccess(Object object) {
                    Map<String, Object> map = (Map<String, Object>) object;
                    // The response map goes to PayResultActivity under "data"; the Serializable
                    // cast succeeds only if the map's class implements it.
                    Intent intent = new Intent(ReturnCarActivity.this, PayResultActivity.class);
                    intent.putExtra("data", (Serializable) map);
                    startActivity(intent);
                    // Finishing removes this screen, so going back from the payment result does
                    // not return to an already returned order.
                    finish();
                }
            });
        }else {
            AlertDialog.newInstance()
                    .setTitle("温馨提示")
                    .setMessage("当前不在还车区域，继续还车会收取挪车费，是否继续？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This is the same request as the direct path, sent only after the
                            // user accepts the move-fee warning.
                            ApiService.returnBikeNew("0", lat, lng, trackId, cid, "0", keep,outsite,new ApiService.PostHttpCallback(false) {
                                @Override
                                public void onSuccess(Object object) {
                                    Map<String, Object> map = (Map<String, Object>) object;
                                    Intent intent = new Intent(ReturnCarActivity.this, PayResultActivity.class);
                                    intent.putExtra("data", (Serializable) map);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        }
                    })
                    .show(getFragmentManager(), "quit");
        }
    }


    @OnClick(R.id.btn_cancel)
    public void clickCancel() {
        // Leaves the screen without sending any return request.
        finish();
    }
}
