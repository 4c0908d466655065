/*
 * Shows the fare for the ride being ended and submits the return. The first coordinates come from
 * the lat and lon intent extras; once the map reports a location, initData replaces them with the
 * device position. initData runs on each onResume and each location change; it asks
 * ApiService.orderPrice for the bill and stores trackId, cid, keep and outsite in fields.
 * carReturn sends those same fields to returnBikeNew, so a return made before the first price
 * reply carries empty strings. On success the reply map goes to PayResultActivity under the key
 * data.
 */
package com.calnovo.xytcx.ui;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.calnovo.xytcx.R;
import com.calnovo.xytcx.common.ApiService;
import com.calnovo.xytcx.dialog.AlertDialog;
import com.calnovo.xytcx.support.BaseActivity;

import java.io.Serializable;
import java.util.Map;

public class ReturnCarActivity extends BaseActivity implements AMap.OnMyLocationChangeListener {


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
    @BindView(R.id.tv_qxk_fee)
    TextView tvQxkFee;
    @BindView(R.id.tv_dis_fee)
    TextView tvDisFee;
    @BindView(R.id.tv_total_fee)
    TextView tvTotalFee;
    @BindView(R.id.ll_move_fee)
    LinearLayout llMoveFee;
    @BindView(R.id.ll_dis_fee)
    LinearLayout llDisFee;
    @BindView(R.id.ll_qxk_fee)
    LinearLayout llQxkFee;
    @BindView(R.id.map)
    MapView mMapView;

    private AMap mAMap;
    private String lat="";
    private String lng="";
    private Location mLocation;
    /**
     * trackId, cid, keep and outsite hold String.valueOf of the last orderPrice reply, so a key
     * absent from the reply becomes the text "null".
     */
    private String trackId = "";
    private String cid = "";
    private String keep="";
    private String outsite="";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_car);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        lat = getIntent().getStringExtra("lat");
        // The extra is named lon but stored in lng. Either value is null if the caller left it
        // out, and initData sends that null until a location arrives.
        lng = getIntent().getStringExtra("lon");
        // MapView.onCreate must run before getMap. The MapView calls in onResume, onPause and
        // onDestroy keep the map in step with the activity.
        mMapView.onCreate(savedInstanceState);
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            mAMap.getUiSettings().setZoomControlsEnabled(false);
            mAMap.setOnMyLocationChangeListener(this);
            // Turning on the my-location layer is what makes the map call onMyLocationChange.
            mAMap.setMyLocationEnabled(true);

        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        if (location != null) {
            mLocation = location;

            // Each fix triggers a new orderPrice request, so the fee text refreshes as often as
            // the map reports a location.
            initData();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // Also requested here so the screen fills from the intent coordinates before any fix
        // arrives.
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    private void initData(){
        if (mLocation != null){
            lat = String.valueOf(mLocation.getLatitude());
            lng = String.valueOf(mLocation.getLongitude());
        }
        ApiService.orderPrice(lat, lng, new ApiService.PostHttpCallback(false) {
            @Override
            public void onSuccess(Object data) {
                Map map  = (Map) data;
                trackId = String.valueOf(map.get("trackId"));
                cid = String.valueOf(map.get("cid"));
                keep=String.valueOf(map.get("keep"));
                outsite=String.valueOf(map.get("outsite"));
                // outsite 0 shows the return point name rname; 1 names the movebike fee; any other
                // value names the movebike2 fee. The cast requires outsite to arrive as an
                // Integer.
                if ((Integer) map.get("outsite") == 0){
                    tvDes.setText("当前还车点");
                    tvSite.setText(String.valueOf(map.get("rname")));
                }else if ((Integer) map.get("outsite") == 1){
                    tvDes.setText("当前车辆不在还车点");
                    tvSite.setText("订单将收取"+map.get("movebike")+"元挪车费");
                }else {
                    tvDes.setText("当前车辆不在骑行区域");
                    tvSite.setText("订单将收取"+map.get("movebike2")+"元挪车费");
                }
                // orderType is parsed from its text form, so any number type works. 0 is labelled
                // a normal order, 1 a ride-card order, and anything else a member-card order.
                if (Integer.parseInt(String.valueOf(map.get("orderType"))) == 0){
                    tvOrderType.setText("正常订单");
                }else if (Integer.parseInt(String.valueOf(map.get("orderType"))) == 1){
                    tvOrderType.setText("骑行卡订单");
                }else {
                    tvOrderType.setText("会员卡订单");
                }
                tvRideTime.setText(String.valueOf(map.get("keep")));
                tvRideFee.setText(String.valueOf(map.get("price")));
                // The move-fee row is hidden when outsite is 0; otherwise it shows the same fee
                // that tvSite names.
                if ((Integer) map.get("outsite") == 0){
                    llMoveFee.setVisibility(View.GONE);
                }else {
                    llMoveFee.setVisibility(View.VISIBLE);
                    if ((Integer) map.get("outsite") == 1){
                        tvMoveFee.setText(String.valueOf(map.get("movebike")));
                    }else {
                        tvMoveFee.setText(String.valueOf(map.get("movebike2")));
                    }
                }
                // A cid of 0 hides the discount row; otherwise the row shows the spend condition
                // and the money taken off.
                if ((Integer) map.get("cid") == 0){
                    llDisFee.setVisibility(View.GONE);
                }else {
                    llDisFee.setVisibility(View.VISIBLE);
                    tvDisFee.setText("满"+map.get("condition")+"元减"+map.get("money")+"元");
                }
                // Each value is multiplied by 10000 before subtracting, and the difference is
                // divided back. For example, keep 1.5 and surplusKeep 0.5 give (15000-5000)/10000
                // = 1.0, shown as "1.0". A zero difference hides the row.
                if ((Double.parseDouble(String.valueOf(map.get("keep")))*10000-
                        Double.parseDouble(String.valueOf(map.get("surplusKeep")))*10000)/10000 !=0){
                    llQxkFee.setVisibility(View.VISIBLE);
                    tvQxkFee.setText((Double.parseDouble(String.valueOf(map.get("keep")))*10000-
                            Double.parseDouble(String.valueOf(map.get("surplusKeep")))*10000)/10000+"");
                }else {
                    llQxkFee.setVisibility(View.GONE);
                }
                // The total comes straight from rprice; the rows above are not summed on the
                // client.
                tvTotalFee.setText(String.valueOf(map.get("rprice")));
            }
        });

    }

    @OnClick(2131231281)
    public void clickBack(){
        onBackPressed();
    }

    @OnClick(2131230782)
    public void carReturn(){
        // An outsite of "0" returns at once. Any other value, including the empty starting value,
        // first asks the user to confirm that a move fee will be charged. Both paths send the same
        // arguments.
        if ("0".equals(outsite)){
            // The first and sixth arguments are fixed at "0"; the rest are the coordinates and
            // reply fields stored by the last initData.
            ApiService.returnBikeNew("0",lat,lng,trackId,cid,"0",keep,outsite, new ApiService.PostHttpCallback(false) {
                @Override
                public void onSuccess(Object data) {
                    Map map = (Map) data;
                    Intent intent=new Intent(ReturnCarActivity.this,PayResultActivity.class);
                    // The reply map is cast to Serializable for the intent, so it must be a
                    // serializable map such as HashMap, or the cast throws ClassCastException.
                    intent.putExtra("data", (Serializable) map);
                    startActivity(intent);
                    // finish removes the fare screen, so going back from the result screen does
                    // not return here.
                    finish();
                }
            });
        }else {
            AlertDialog.newInstance()
                    .setTitle("温馨提示")
                    .setMessage("当前不在还车区域，继续还车会收取挪车费，是否继续？")
                    .setNegativeButton("取消",null)
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ApiService.returnBikeNew("0",lat,lng,trackId,cid,"0",keep,outsite, new ApiService.PostHttpCallback(false) {
                                @Override
                                public void onSuccess(Object data) {
                                    Map map = (Map) data;
                                    Intent intent=new Intent(ReturnCarActivity.this,PayResultActivity.class);
                                    intent.putExtra("data", (Serializable) map);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        }
                    }).show(getFragmentManager(),"quit");
        }

    }

    @OnClick(2131230780)
    public void clickCancel(){
        // Unlike clickBack, which goes through onBackPressed, this finishes the activity directly.
        finish();
    }
}
