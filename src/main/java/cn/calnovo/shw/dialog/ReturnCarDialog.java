/*
 * A chooser dialog for returning a car, with two buttons. The first button opens
 * ReturnCarPointDialog, passing along the sid that was set here, and then closes. The second
 * button starts ReturnCarPointActivity with isSitu set to false and leaves this dialog open.
 * setSid must be called before the first button is pressed, because the stored value is forwarded
 * as it is at click time.
 */
package cn.calnovo.shw.dialog;

import android.app.Dialog;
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
import cn.calnovo.shw.ui.ReturnCarPointActivity;

public class ReturnCarDialog extends DialogFragment {

    /**
     * The value is forwarded unchanged to ReturnCarPointDialog, and a null or empty value makes
     * that dialog skip filling its views.
     */
    private String sid;

    public static ReturnCarDialog newInstance() {
        return new ReturnCarDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if(dialog == null){
            return;
        }
        Window window = dialog.getWindow();
        // Both an outside touch and the back key close this dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        if(window == null){
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is 95% of the screen width, truncated; for example 720 px becomes 684.
        double width = dm.widthPixels * 0.95;
        window.setLayout((int)width, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // attachToRoot is false because the DialogFragment adds the returned view to the dialog
        // itself.
        View view = inflater.inflate(R.layout.dialog_return_car, container, false);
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

    public ReturnCarDialog setSid(String sid){
        this.sid = sid;
        return this;
    }

    @OnClick(R.id.btn_return_car0)
    public void clickReturnCar0(){
        // The next dialog is shown through the same fragment manager before this one is dismissed.
        ReturnCarPointDialog.newInstance().setSid(sid).show(getFragmentManager(), "ReturnCarPoint");
        dismiss();
    }
    @OnClick(R.id.btn_return_car1)
    public void clickReturnCar1(){
        Intent intent = new Intent(getActivity(), ReturnCarPointActivity.class);
        // This dialog is not dismissed here, so it remains visible when the user comes back from
        // the activity.
        intent.putExtra("isSitu", false);
        startActivity(intent);
    }


    @Override
    public void show(FragmentManager fm, String tag) {
        if (!isAdded()){
            super.show(fm, tag);
        }
    }
}
