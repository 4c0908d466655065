/*
 * Shows the fare breakdown of a finished payment from a map passed in the "data" extra. onCreate
 * reads the map once, and onResume redraws it every time the screen comes back. The order, time
 * and fee lines are always filled. The move-fee, llDisFee, llQxkFee and llTqkFee rows appear only
 * when their values show a non-zero amount. The wallet row opens MyWalletActivity and closes this
 * screen.
 */
package com.calnovo.xytcx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.calnovo.xytcx.R;
import com.calnovo.xytcx.support.BaseActivity;

import java.util.Map;

public class PayResultActivity extends BaseActivity {

    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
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
    @BindView(R.id.tv_tqk_fee)
    TextView tvTqkFee;
    @BindView(R.id.tv_total_fee)
    TextView tvTotalFee;
    @BindView(R.id.ll_move_fee)
    LinearLayout llMoveFee;
    @BindView(R.id.ll_dis_fee)
    LinearLayout llDisFee;
    @BindView(R.id.ll_qxk_fee)
    LinearLayout llQxkFee;
    @BindView(R.id.ll_tqk_fee)
    LinearLayout llTqkFee;
    @BindView(R.id.tv_my_qianbao)
    TextView tvQianbao;

    /**
     * Null when the extra is missing, in which case initData leaves the views untouched.
     */
    private Map<String, Object> data;
    @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_pay_result);
        QMUIStatusBarHelper.setStatusBarLightMode(PayResultActivity.this);

        data = (Map<String, Object>) getIntent().getSerializableExtra("data");

        }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData(){
        if(data != null) {
            // String.valueOf turns a missing key into the text "null".
            tvOrderNo.setText(String.valueOf(data.get("orderId")));
            tvRideTime.setText(String.valueOf(data.get("keep")));
            tvRideFee.setText(String.valueOf(data.get("cyclePrice")));

            // The value is compared as text, so only a value whose string form is exactly "0"
            // hides the row.
            if (!"0".equals(String.valueOf(data.get("movebikeprice")))) {
                llMoveFee.setVisibility(View.VISIBLE);
                tvMoveFee.setText(String.valueOf(data.get("movebikeprice")));
            } else {
                llMoveFee.setVisibility(View.GONE);
            }

            // All three optional rows hide together when rideCardDeductionKeep is "0", rprice
            // equals price and discountSavePrice is not positive. For example, rprice 2.5 and
            // price 2.5 give (25000 - 25000) / 10000 = 0. parseDouble throws if any of these keys
            // is absent, because it then receives "null".
            if ("0".equals(String.valueOf(data.get("rideCardDeductionKeep")))
                    && ((Double.parseDouble(String.valueOf(data.get("rprice"))) * 10000
                    - Double.parseDouble(String.valueOf(data.get("price"))) * 10000) / 10000 == 0)
                    && !(Double.parseDouble(String.valueOf(data.get("discountSavePrice"))) > 0)) {
                llDisFee.setVisibility(View.GONE);
                llQxkFee.setVisibility(View.GONE);
                llTqkFee.setVisibility(View.GONE);
            } else {
                // The row shows when rprice and price differ. For example, rprice 2.0 and price
                // 2.5 give -0.5, which is not 0. The text shown is discountMoney, not this
                // difference.
                if ((Double.parseDouble(String.valueOf(data.get("rprice"))) * 10000
                        - Double.parseDouble(String.valueOf(data.get("price"))) * 10000) / 10000 != 0) {
                    llDisFee.setVisibility(View.VISIBLE);
                    tvDisFee.setText(String.valueOf(data.get("discountMoney")));
                } else {
                    llDisFee.setVisibility(View.GONE);
                }

                if (!"0".equals(String.valueOf(data.get("rideCardDeductionKeep")))) {
                    llQxkFee.setVisibility(View.VISIBLE);
                    tvQxkFee.setText(String.valueOf(data.get("rideCardDeductionKeep")));
                } else {
                    llQxkFee.setVisibility(View.GONE);
                }

                if (Double.parseDouble(String.valueOf(data.get("discountSavePrice"))) > 0) {
                    llTqkFee.setVisibility(View.VISIBLE);
                    tvTqkFee.setText(String.valueOf(data.get("discountSavePrice")));
                } else {
                    llTqkFee.setVisibility(View.GONE);
                }
            }

            // Plain concatenation, so a missing value prints as "null". The key balabceMoney is
            // read exactly as spelled.
            tvDes.setText("钱包扣款" + data.get("rprice") + "元");
            tvQianbao.setText(data.get("balabceMoney") + "元");
        }
    }

    @OnClick(R.id.tv_back)
    public void clickBack(){
        onBackPressed();
    }

    @OnClick(R.id.ll_qianbao)
    public void clickQianbao(){
        startActivity(new Intent(PayResultActivity.this, MyWalletActivity.class));
        // Finishing here means Back from the wallet does not return to this result.
        finish();
    }
}
