/*
 * Shows the result of a sign-in. setContent stores three strings before show, and onViewCreated
 * formats them into the layout. onSaveInstanceState writes them to the Bundle, so a recreated
 * dialog shows them again. The OK button only dismisses, and outside taps and back also close it.
 */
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
 * The result of a daily sign-in: the points earned, the days signed in a row and the server's
 * description.
 */
public class SignTipDialog extends DialogFragment {

    /**
     * All three are kept as display strings and inserted as given; nothing is parsed.
     */
    private String signdays;
    private String point;
    private String des;

    public static SignTipDialog newInstance() {
        return new SignTipDialog();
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
        // The width is 80% of the screen width, for example 720 px → 576 px.
        double width = dm.widthPixels * 0.8;
        window.setLayout((int)width, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_sign_tip, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated instance never got setContent, so its fields are null until the saved Bundle
        // refills them. The text is then formatted; for example, point "5" and signdays "3" show
        // as "+5积分" and "已连续签到3天".
        if (savedInstanceState != null) {
            signdays = savedInstanceState.getString("signdays");
            point = savedInstanceState.getString("point");
            des = savedInstanceState.getString("des");
        }
        ((TextView) view.findViewById(R.id.tv_sign_point)).setText("+" + point + "积分");
        ((TextView) view.findViewById(R.id.tv_sign_days)).setText("已连续签到" + signdays + "天");
        ((TextView) view.findViewById(R.id.tv_sign_des)).setText(des);
        view.findViewById(R.id.tv_sign_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onViewCreated; renaming one side loses the value
        // on recreation.
        outState.putString("signdays", signdays);
        outState.putString("point", point);
        outState.putString("des", des);
    }

    /**
     * Chainable. It must come before show, because the text is set once, when the view is created.
     */
    public SignTipDialog setContent(String signdays, String point, String des){
        this.signdays = signdays;
        this.point = point;
        this.des = des;
        return this;
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        if (!isAdded()){
            super.show(fm, tag);
        }
    }
}
