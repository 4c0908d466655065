/*
 * Bottom sheet offering WeChat, Alipay and cancel rows. The setters store the listeners, and
 * onViewCreated wires them to the rows. Each payment row runs its listener if one is set, then
 * dismisses; cancel only dismisses. Tapping outside or pressing back closes it without calling
 * either listener.
 */
package cn.calnovo.shw.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.calnovo.shw.R;

/**
 * Lets the user pick WeChat or Alipay at the bottom of the screen. A choice runs its listener and
 * closes the dialog.
 */
public class PayStyleDialog extends DialogFragment {

    /**
     * Either listener may stay null; the matching row then only closes the dialog.
     */
    private View.OnClickListener aliClickListener;
    private View.OnClickListener wxClickListener;

    public static PayStyleDialog newInstance() {
        return new PayStyleDialog();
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
        // Full width with wrapping height, anchored to the bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title bar is removed before the layout is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_pay_style, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_pay_style_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wxClickListener != null) {
                    // The View passed on is the tapped row.
                    wxClickListener.onClick(v);
                }
                // Closed after the listener, so the listener runs while the dialog is still shown.
                dismiss();
            }
        });
        view.findViewById(R.id.tv_pay_style_ali).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (aliClickListener != null) {
                    aliClickListener.onClick(v);
                }
                dismiss();
            }
        });
        view.findViewById(R.id.tv_pay_style_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Chainable. The row handlers read these fields at click time, so a setter called after show
     * still takes effect.
     */
    public PayStyleDialog setAliClickListener(View.OnClickListener clickListener){
        this.aliClickListener = clickListener;
        return this;
    }

    public PayStyleDialog setWxClickListener(View.OnClickListener clickListener){
        this.wxClickListener = clickListener;
        return this;
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        // A show made while the dialog is already added is ignored.
        if (!isAdded()){
            super.show(fm, tag);
        }
    }
}
