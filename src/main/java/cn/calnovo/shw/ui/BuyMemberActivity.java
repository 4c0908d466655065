/*
 * Shows the membership plans fetched from the server and takes the user through paying for one
 * with WeChat Pay or Alipay. onCreate sets the member or non-member banner from UserUtil, binds an
 * adapter over mDatas and then fills mDatas from ApiService.vipList. Tapping a plan's price opens
 * a bottom sheet where the pay type is chosen, and commit asks the server for an order and hands
 * its response to ali or wxpay. Alipay results come back through mHandler on the main thread,
 * while a WeChat success is only noticed in onResume through a shared preference flag. Either
 * success path sets RESULT_OK and leaves the screen.
 */
package cn.calnovo.shw.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calnovo.shw.R;
import cn.calnovo.shw.aliapi.PayResult;
import cn.calnovo.shw.common.ApiService;
import cn.calnovo.shw.support.BaseActivity;
import cn.calnovo.shw.util.ConfigUtil;
import cn.calnovo.shw.util.LogUtil;
import cn.calnovo.shw.util.MapUtil;
import cn.calnovo.shw.util.SharePreUtil;
import cn.calnovo.shw.util.T;
import cn.calnovo.shw.util.UserUtil;

import com.alipay.sdk.app.PayTask;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BuyMemberActivity extends BaseActivity {

    /**
     * Message.what value that marks an Alipay result posted from the pay thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_vip)
    TextView mTvMember;
    @BindView(R.id.tv_no_vip)
    TextView mTvNotMember;
    @BindView(R.id.tv_des)
    TextView mTvDes;
    /**
     * Backing list shared with the adapter; loading clears and refills it in place, so the adapter
     * keeps the same list reference.
     */
    private List<Map<String, Object>> mDatas = new ArrayList<>();
    private CommonAdapter<Map<String, Object>> mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_member);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // Only members see mTvMember, filled with their vip info; everyone else sees mTvNotMember
        // instead.
        boolean isVip = UserUtil.isVip();
        if (isVip) {
            mTvMember.setVisibility(View.VISIBLE);
            mTvNotMember.setVisibility(View.GONE);
            mTvMember.setText(UserUtil.getVipInfo());
        } else {
            mTvMember.setVisibility(View.GONE);
            mTvNotMember.setVisibility(View.VISIBLE);
        }
        // The description text comes from the "vipmsg" entry of the config map.
        mTvDes.setText(MapUtil.getString(ConfigUtil.getConfigMap().get("vipmsg")));
        mAdapter = new CommonAdapter<Map<String, Object>>(this, R.layout.item_buy_vip, mDatas) {
            @Override
            protected void convert(ViewHolder holder, Map<String, Object> map, int position) {
                // Each row is one map from the vip list response; price and id are captured as
                // finals so the buy click passes this row's own plan. The price gets a yuan sign,
                // the discount a trailing 折 and the cycle a trailing 天内享受.
                final String price = MapUtil.getString(map.get("price"));
                final String id = MapUtil.getString(map.get("id"));
                holder.setText(R.id.tv_title, MapUtil.getString(map.get("des")));
                holder.setText(R.id.tv_buy, "¥" + price);
                holder.setText(R.id.tv_dis, MapUtil.getString(map.get("discount")) + "折");
                holder.setText(R.id.tv_cycle, MapUtil.getString(map.get("cycle")) + "天内享受");
                holder.setOnClickListener(R.id.tv_buy, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBuyDailog(id,price);
                    }
                });

                // Only the first row shows the tv_rec badge; the else branch is needed because
                // rows are recycled, and a reused first-row view would otherwise keep the badge.
                if (position == 0) {
                    holder.setVisible(R.id.tv_rec, true);
                } else {
                    holder.setVisible(R.id.tv_rec, false);
                }
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        initDate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A WeChat payment finishes outside this activity, so success is read from the
        // isWxVipSuccess preference when the screen resumes. The flag is cleared before leaving so
        // that a later visit does not close at once.
        if(SharePreUtil.getPreferences("config").getBoolean("isWxVipSuccess",false)){
            SharePreUtil.getPreferences("config").putBoolean("isWxVipSuccess",false);
            setResult(RESULT_OK);
            onBackPressed();
        }
    }

    /**
     * Replaces the plan list with the server's and refreshes the adapter; only the success
     * callback is handled, so on any other outcome the list stays as it was.
     */
    private void initDate() {
        ApiService.vipList(new ApiService.PostHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                mDatas.clear();
                // The response is cast directly to a list of maps, one per plan row.
                mDatas.addAll((List<Map<String, Object>>) response);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds a bottom sheet for one plan: the two check boxes act as a radio pair that writes the
     * choice into payType, and commit creates the order for id with that choice.
     */
    private void showBuyDailog(final String id,String price) {
        // "1" = WeChat Pay, "0" = Alipay
        final String[] payType = {"1"};
        // payType is a one-element array so the anonymous listeners can change the choice while
        // the variable stays final; it starts as WeChat.
        final QMUIBottomSheet sheet = new QMUIBottomSheet(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_buy_member, null);
        TextView tvMoney = dialogView.findViewById(R.id.tv_money);
        TextView btnCommit = dialogView.findViewById(R.id.btn_commit);
        final CheckBox cbMoneyWx = dialogView.findViewById(R.id.cb_money_wx);
        final CheckBox cbMoneyAli = dialogView.findViewById(R.id.cb_money_ali);
        // Each click sets both boxes explicitly, so exactly one stays checked even when the
        // already-checked box is tapped again.
        cbMoneyWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType[0] = "1";
                cbMoneyWx.setChecked(true);
                cbMoneyAli.setChecked(false);
            }
        });
        cbMoneyAli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType[0] = "0";
                cbMoneyWx.setChecked(false);
                cbMoneyAli.setChecked(true);
            }
        });
        tvMoney.setText("需要支付：¥" + price);
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String pay = payType[0];
                ApiService.createPayVip(pay, id, new ApiService.PostHttpCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        sheet.dismiss();
                        // The response has a different shape for each type. Alipay gets an order
                        // string and WeChat gets a map of PayReq fields. The choice is the one
                        // made when commit was tapped.
                        if ("0".equals(pay)) {
                            ali(MapUtil.getString(o));
                        } else if ("1".equals(pay)) {
                            wxpay(o);
                        }
                    }
                });
            }
        });

        sheet.setContentView(dialogView);
        sheet.show();
    }

    /**
     * Created in a field initializer, so it is bound to the main thread's looper; it carries the
     * Alipay result from the pay thread back to the UI.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only resultStatus 9000 counts as success; every other status shows the
                    // failure toast and keeps the screen open.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        T.showToastShort(BuyMemberActivity.this,"支付成功");
                        setResult(RESULT_OK);
                        onBackPressed();
                    } else {
                        T.showToastShort(BuyMemberActivity.this,"支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and its result
     * map is posted to mHandler as an SDK_PAY_FLAG message.
     */
    private void ali(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(BuyMemberActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                LogUtil.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void wxpay(Object o) {
        // Marks in the config preferences that a WeChat membership payment was started; this class
        // itself reads back only isWxVipSuccess.
        SharePreUtil.getPreferences("config").putBoolean("isWxVip",true);
        // The order response is read as a map of PayReq fields; its app id both registers the
        // WeChat API and fills the request.
        Map<String, String> map = (Map<String, String>) o;
        LogUtil.log("===========" + map);
        String appId = map.get("appid");
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, appId);
        wxapi.registerApp(appId);
        PayReq request = new PayReq();
        request.appId = map.get("appid");
        request.partnerId = map.get("partnerid");
        request.prepayId = map.get("prepayid");
        request.nonceStr = map.get("noncestr");
        request.timeStamp = map.get("timestamp");
        request.packageValue = map.get("package");
        request.sign = map.get("sign");
        // sendReq only hands off to WeChat; the outcome is not returned here and is picked up in
        // onResume.
        wxapi.sendReq(request);
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        onBackPressed();
    }
}
