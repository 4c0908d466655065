/*
 * A refund prompt dialog with three actions: refund, which runs the caller's listener and closes;
 * a description link, which opens BuyMemberActivity and closes; and a close icon. ButterKnife
 * routes clicks on the layout's views to the annotated methods. The back key can close the dialog,
 * but a touch outside it cannot.
 */
package cn.calnovo.shw.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calnovo.shw.R;
import cn.calnovo.shw.ui.BuyMemberActivity;

public class RefundDialog extends DialogFragment {

    private View.OnClickListener onClickListener;
    public static RefundDialog newInstance() {
        return new RefundDialog();
    }


    @Override
    public void onStart() {
        super.onStart();
        if(getDialog() == null){
            return;
        }
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(false);
        // Unlike RedDialog, this dialog can be cancelled with the back key.
        getDialog().setCancelable(true);
        if(window == null){
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is 90% of the screen width, truncated; for example 1080 px becomes 972.
        double width = dm.widthPixels * 0.9;
        window.setLayout((int)width, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Feature 1 (no title) has to be requested before the content is inflated and set.
        getDialog().requestWindowFeature(1);
        View view = inflater.inflate(R.layout.dialog_refund, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setLayout();
    }

    private void setLayout() {

    }

    public RefundDialog setRefundButton(View.OnClickListener onClickListener){
        // Passing null keeps any listener set earlier instead of clearing it.
        if(onClickListener != null){
            this.onClickListener = onClickListener;
        }
        return this;
    }

    @OnClick(R.id.tv_refund)
    public void refund(View v){
        // The listener is optional, and the dialog is dismissed after it runs either way.
        if(onClickListener != null){
            onClickListener.onClick(v);
        }
        dismiss();
    }

    @OnClick(R.id.tv_desc)
    public void desc(View v){
        // The activity is started before dismissing, while getActivity is still non-null.
        startActivity(new Intent(getActivity(), BuyMemberActivity.class));
        dismiss();
    }

    @OnClick(R.id.iv_close)
    public void close(){
        dismiss();
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        // Prevents a second add of an instance that is already attached.
        if (!isAdded()){
            super.show(fm, tag);
        }
    }
}
