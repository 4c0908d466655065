/*
 * A return-point confirmation dialog that shows the site, the time kept, the time cost, a total
 * derived from the user's money and the price, and an optional membership or card line. The caller
 * chains setters for sid, site, price, keep, roll data and coordinates before show; setLayout
 * reads them once, when the view is created. Commit sends a return request through ApiService. On
 * success it updates local state and, if the dialog is still attached, opens MainActivity.
 */
package cn.calnovo.shw.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calnovo.shw.R;
import cn.calnovo.shw.common.ApiService;
import cn.calnovo.shw.common.BleScan;
import cn.calnovo.shw.ui.MainActivity;
import cn.calnovo.shw.util.DateUtil;
import cn.calnovo.shw.util.MapUtil;
import cn.calnovo.shw.util.SharePreUtil;
import cn.calnovo.shw.util.SoundPlayUtil;
import cn.calnovo.shw.util.UserUtil;

public class ReturnCarPointDialog extends DialogFragment {

    @BindView(R.id.tv_site)
    TextView mTvSite;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_time_money)
    TextView mTvTimeMoney;
    @BindView(R.id.tv_card_roll)
    TextView mTvCardRoll;

    /**
     * site, price and keep have no defaults, while the fields below start as empty strings so that
     * comparisons and the return request never receive null from an unset setter.
     */
    private String sid, site , price, keep;
    private String lat = "", lng = "";
    /**
     * vip selects the card type ("0" means none), vipstate must be exactly "true" for the card
     * line to show, and a non-empty content replaces that card text entirely.
     */
    private String vip = "", outtime = "", vipstate = "", content = "";

    public static ReturnCarPointDialog newInstance() {
        return new ReturnCarPointDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if(dialog == null){
            return;
        }
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        if(window == null){
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is 95% of the screen width, truncated.
        double width = dm.widthPixels * 0.95;
        window.setLayout((int)width, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_return_car_point, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setLayout();
    }

    private void setLayout() {
        // Without a sid the views keep the layout's default text and no user data is read.
        if(TextUtils.isEmpty(sid)){
            return;
        }

        if (TextUtils.isEmpty(content)) {
            // The card line appears only when vip is not "0" and vipstate is "true"; for example,
            // vip "2" with vipstate "true" gives "季卡 " plus the date plus "到期".
            if(!"0".equals(vip) && "true".equals(vipstate)){
                mTvCardRoll.setVisibility(View.VISIBLE);
                // outtime must be at least 10 characters long, or substring throws. A value shaped
                // like "YYYY-MM-DD hh:mm" becomes "YYYY/MM/DD". The result is stored back into the
                // field, and a second pass leaves it unchanged.
                outtime = outtime.substring(0, 10).replace("-", "/");
                // A vip value other than "1", "2" or "3" leaves the view visible with whatever
                // text it already has.
                switch (vip) {
                    case "1":
                        //月卡
                        mTvCardRoll.setText("月卡 " + outtime + "到期");
                        break;
                    case "2":
                        //季卡
                        mTvCardRoll.setText("季卡 " + outtime + "到期");
                        break;
                    case "3":
                        //年卡
                        mTvCardRoll.setText("年卡 " + outtime + "到期");
                        break;
                }
            }else{
                mTvCardRoll.setVisibility(View.GONE);
            }
        }else{
            mTvCardRoll.setVisibility(View.VISIBLE);
            mTvCardRoll.setText(content);
        }
        mTvSite.setText(site);
        mTvTime.setText(DateUtil.timeFormat(keep));
        mTvTimeMoney.setText("¥" + MapUtil.getStringDouble(price));
        // The user map must contain a "money" entry, because toString is called on it directly.
        String money = UserUtil.getUserMap().get("money").toString();
        // The total is MapUtil.less applied to the user's money and the price, prefixed with a
        // yuan sign.
        mTvTotal.setText("¥" + MapUtil.less(money, price));
    }

    public ReturnCarPointDialog setSid(String sid){
        this.sid = sid;
        return this;
    }

    public ReturnCarPointDialog setSite(String site){
        this.site = site;
        return this;
    }


    public ReturnCarPointDialog setPrice(String price){
        this.price = price;
        return this;
    }

    public ReturnCarPointDialog setKeep(String keep){
        this.keep = keep;
        return this;
    }

    /**
     * Sets all four roll values together; content takes priority over vip, outtime and vipstate in
     * setLayout.
     */
    public ReturnCarPointDialog setRoll(String vip, String outtime, String vipstate, String content){
        this.vip = vip;
        this.outtime = outtime;
        this.vipstate = vipstate;
        this.content = content;
        return this;
    }

    /**
     * When this is not called, the return request sends empty strings for the coordinates.
     */
    public ReturnCarPointDialog setLatLng(String lat, String lng){
        this.lat = lat;
        this.lng = lng;
        return this;
    }


    @OnClick(R.id.iv_close)
    public void clickClose(){
        dismiss();
    }

    @OnClick(R.id.btn_commit)
    public void commit(){
        // The first and sixth arguments are always empty and the fifth is "0"; only lat, lng and
        // sid come from the setters.
        ApiService.returnBike("", lat, lng, sid, "0", "", new ApiService.PostHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                SoundPlayUtil.play(2);
                // Both config flags are set to true after a successful return.
                SharePreUtil.getPreferences("config").putBoolean("isLock", true);
                SharePreUtil.getPreferences("config").putBoolean("isUpdate", true);
                BleScan.mbleManager.artifClose();
                // The callback can arrive after the dialog is detached, when getActivity would be
                // null, so the navigation is guarded.
                if (isAdded()) {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    public void show(FragmentManager fm, String tag) {
        if (!isAdded()){
            super.show(fm, tag);
        }
    }
}
