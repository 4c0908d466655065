package cn.calnovo.shw.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.calnovo.shw.R;

/**
 * Tells the user a coupon was added to the account; after a share it says the share earned it.
 * Only MainActivityBack shows it.
 */
public class GetCouponDialog extends DialogFragment {

    private boolean isShare = false;

    public static GetCouponDialog newInstance() {
        return new GetCouponDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        if(getDialog() == null){
            return;
        }
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        if(window == null){
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        double width = dm.widthPixels * 0.8;
        window.setLayout((int)width, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_get_coupon, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(isShare){
            ((TextView) view.findViewById(R.id.tv_get_coupon_msg)).setText("分享成功，优惠券已放入您的账户");
        }
        view.findViewById(R.id.tv_get_coupon_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public GetCouponDialog setShare(boolean share){
        isShare = share;
        return this;
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        if (!isAdded()){
            super.show(fm, tag);
        }
    }
}
