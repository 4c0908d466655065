/*
 * A reward-style popup built on DialogFragment that shows a title, an amount and an optional tip,
 * and closes through its commit button. The caller creates it with newInstance, sets values
 * through the chained setters, then calls show. The setters only store fields; setLayout copies
 * them into the views once the view exists, so all setters must run before the view is created.
 * ButterKnife fills the four view fields during onCreateView.
 */
package cn.calnovo.shw.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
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

import cn.calnovo.shw.R;

public class RedDialog extends DialogFragment {

    @BindView(R.id.tv_red_title)
    TextView mTvTitle;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.btn_commit)
    TextView mBtnCommit;

    private String title;
    private String money;
    /**
     * When true, setLayout hides the tip view with GONE; false leaves the layout's own visibility
     * unchanged.
     */
    private boolean isHideTip = false;
    /**
     * Optional; when null the commit button only dismisses.
     */
    private View.OnClickListener onClickListener;


    public static RedDialog newInstance() {
        return new RedDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Before the dialog exists there is nothing to size or configure.
        if(getDialog() == null){
            return;
        }
        Window window = getDialog().getWindow();
        // Back and outside touches cannot close this dialog, so the commit button is how the user
        // dismisses it.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        if(window == null){
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is 80% of the screen width in pixels, truncated; for example 1080 px becomes
        // 864.0 and then 864.
        double width = dm.widthPixels * 0.8;
        window.setLayout((int)width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background lets the layout's own background define the visible
        // shape.
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Feature id 1 is Window.FEATURE_NO_TITLE, and it must be requested before the content
        // view is set.
        getDialog().requestWindowFeature(1);
        View view = inflater.inflate(R.layout.dialog_red, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setLayout();
    }

    private void setLayout() {
        // Empty or null values keep the text that the layout defines.
        if(!TextUtils.isEmpty(title)){
            mTvTitle.setText(title);
        }
        if(!TextUtils.isEmpty(money)){
            mTvMoney.setText(money);
        }
        if(isHideTip){
            mTvTip.setVisibility(View.GONE);
        }
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs before dismiss, so it still sees the dialog attached.
                if(onClickListener != null){
                    onClickListener.onClick(v);
                }
                dismiss();
            }
        });
    }

    public RedDialog setHideTip(boolean hideTip){
        isHideTip = hideTip;
        return this;
    }


    public RedDialog setTitle(String title){
        // Only an exact empty string is ignored, which keeps an earlier title; null is stored, and
        // setLayout then skips it.
        if(!"".equals(title)){
            this.title = title;
        }
        return this;
    }

    public RedDialog setMoney(String money){
        // Follows the same rule as setTitle: an empty string keeps the earlier value.
        if(!"".equals(money)){
            this.money = money;
        }
        return this;
    }

    public RedDialog setCommitListener(View.OnClickListener clickListener){
        this.onClickListener = clickListener;
        return this;
    }


    @Override
    public void show(FragmentManager fm, String tag) {
        // If this instance is already added, the call does nothing instead of adding the same
        // fragment a second time.
        if (!isAdded()){
            super.show(fm, tag);
        }
    }
}
