/*
 * Shows the breakdown of a finished ride payment from the map passed in the "data" intent extra:
 * order id, ride time, ride fee, optional fee and deduction rows, the amount taken from the wallet
 * and the wallet balance. The map is read once in onCreate, and initData fills the views on every
 * onResume. Tapping ll_qianbao opens MyWalletActivity and closes this screen.
 */
package cn.calnovo.shw.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calnovo.shw.R;
import cn.calnovo.shw.support.BaseActivity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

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

    private Map<String, Object> data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Unchecked cast; without the extra, data stays null and initData leaves every view
        // untouched.
        data = (Map<String, Object>) getIntent().getSerializableExtra("data");

    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        if (data != null) {
            tvOrderNo.setText(String.valueOf(data.get("orderId")));
            tvRideTime.setText(String.valueOf(data.get("keep")));
            tvRideFee.setText(String.valueOf(data.get("cyclePrice")));
            // The test compares text, so only a value that prints as "0" hides the row: an Integer
            // 0 gives "0" and hides it, while a Double 0.0 gives "0.0" and shows it.
            if (!"0".equals(String.valueOf(data.get("movebikeprice")))) {
                llMoveFee.setVisibility(View.VISIBLE);
                tvMoveFee.setText(String.valueOf(data.get("movebikeprice")));
            } else {
                llMoveFee.setVisibility(View.GONE);
            }
            // All three deduction rows are hidden only when there is no ride card deduction,
            // rprice equals price, and discountSavePrice is not above zero. For example, rprice
            // 3.5 and price 3.5 give (35000 - 35000) / 10000 = 0. rprice, price and
            // discountSavePrice must be present and numeric, because a missing one prints as
            // "null" and parseDouble then throws NumberFormatException.
            if ("0".equals(String.valueOf(data.get("rideCardDeductionKeep")))
                    && (Double.parseDouble(String.valueOf(data.get("rprice"))) * 10000 - Double.parseDouble(String.valueOf(data.get("price"))) * 10000) / 10000 == 0
                    && !(Double.parseDouble(String.valueOf(data.get("discountSavePrice"))) > 0)) {
                llDisFee.setVisibility(View.GONE);
                llQxkFee.setVisibility(View.GONE);
                llTqkFee.setVisibility(View.GONE);
            } else {
                // This is the same difference as above: rprice 2 and price 3.5 give (20000 -
                // 35000) / 10000 = -1.5, which is not 0, so the discount row shows discountMoney.
                if ((Double.parseDouble(String.valueOf(data.get("rprice"))) * 10000 - Double.parseDouble(String.valueOf(data.get("price"))) * 10000) / 10000 != 0) {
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
            // String concatenation prints a missing rprice or balabceMoney as "null".
            tvDes.setText("钱包扣款" + data.get("rprice") + "元");
            tvQianbao.setText(data.get("balabceMoney") + "元");
        }
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        onBackPressed();
    }

    @OnClick(R.id.ll_qianbao)
    public void clickQianbao() {
        startActivity(new Intent(this, MyWalletActivity.class));
        // finish removes this screen, so going back from the wallet does not return to it.
        finish();
    }
}
