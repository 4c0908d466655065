/*
 * Shows a one-button modal notice whose check box is read when OK is tapped. The window is 80% of
 * the screen width, and neither back nor an outside tap closes it.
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
import android.widget.CheckBox;

import cn.calnovo.shw.R;
import cn.calnovo.shw.util.SharePreUtil;

/**
 * The tip MainActivity shows on start while the stored "tip_check" is 0. Closing it with
 * "不再提示" checked stores 1, so it is not shown again.
 */
public class TipDialog extends DialogFragment {

    public static TipDialog newInstance() {
        return new TipDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        if(getDialog() == null){
            return;
        }
        Window window = getDialog().getWindow();
        // Only the button closes it, so the check box is always read.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        if(window == null){
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        double width = dm.widthPixels * 0.8;
        // For example, a 1080 px screen gives 864 px; the height follows the layout.
        window.setLayout((int)width, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_tip, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // final so the click handler can read the box's state at tap time.
        final CheckBox cbCheck = view.findViewById(R.id.cb_tip_check);
        view.findViewById(R.id.tv_tip_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unchecked box leaves the stored value as it was, so the tip appears again on
                // the next start.
                if(cbCheck.isChecked()){
                    // This goes into SharePreUtil's "config" store, the same store BleScan reads
                    // bleId from.
                    SharePreUtil.getPreferences("config").putInt("tip_check", 1);
                }
                dismiss();
            }
        });
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        // A show made while the dialog is already added is ignored.
        if (!isAdded()){
            super.show(fm, tag);
        }
    }
}
