/*
 * Shows a modal message box. Its title, message, button texts and listeners are set through
 * chainable setters before show. onViewCreated copies those fields into the layout once, and each
 * button runs its listener if one is set, then dismisses. Touching outside does not close it, but
 * back does, without calling either listener.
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

import cn.calnovo.shw.R;

/**
 * A title, a message and two buttons. Either button runs its listener, if any, and then closes
 * the dialog. Without a title the title row is hidden.
 */
public class AlertDialog extends DialogFragment {

    /**
     * These are read only once, in setLayout; changes made after the view exists are not shown.
     */
    private String title;
    private String message;
    private String negativeText;
    private String positiveText;
    private View.OnClickListener negativeListener;
    private View.OnClickListener positiveListener;

    public static AlertDialog newInstance() {
        return new AlertDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        if(getDialog() == null){
            return;
        }
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(true);
        if(window == null){
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        // The default display's metrics give the full screen width in pixels.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Dialog width is 80% of the screen width. The height wraps the content.
        double width = dm.widthPixels * 0.8;
        // For a 1080 px wide screen, 1080 × 0.8 = 864 px; the cast drops any fraction, for example
        // 1079 × 0.8 = 863.2 → 863.
        window.setLayout((int)width, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title bar is removed before the layout is inflated, because window features must be
        // requested before content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_alert, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setLayout(view);
    }

    private void setLayout(View view) {
        TextView tvTitle = view.findViewById(R.id.tv_alert_title);
        TextView tvMessage = view.findViewById(R.id.tv_alert_message);
        TextView tvNegative = view.findViewById(R.id.tv_alert_negative);
        TextView tvPositive = view.findViewById(R.id.tv_alert_positive);

        // A null or empty title hides the title view as GONE, which also removes its space.
        if(TextUtils.isEmpty(title)){
            tvTitle.setVisibility(View.GONE);
        }else {
            tvTitle.setText(title);
        }
        tvMessage.setText(message);
        // Both buttons are always visible; a button given no text shows an empty label.
        tvNegative.setText(negativeText);
        tvPositive.setText(positiveText);

        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, the button only closes the dialog.
                if(negativeListener != null){
                    negativeListener.onClick(v);
                }
                // Dismiss runs after the listener, so the listener still runs while the dialog is
                // attached.
                dismiss();
            }
        });
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(positiveListener != null){
                    positiveListener.onClick(v);
                }
                dismiss();
            }
        });
    }

    /**
     * The setters return this so calls chain, for example
     * newInstance().setMessage(m).setPositiveButton(t, l).show(fm, tag).
     */
    public AlertDialog setTitle(String title){
        this.title = title;
        return this;
    }

    public AlertDialog setMessage(String message){
        this.message = message;
        return this;
    }

    /**
     * A null listener is allowed; the button then only dismisses.
     */
    public AlertDialog setNegativeButton(String text, View.OnClickListener clickListener){
        this.negativeText = text;
        this.negativeListener = clickListener;
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener clickListener){
        this.positiveText = text;
        this.positiveListener = clickListener;
        return this;
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        // Skips showing a dialog that is already added, so repeated calls don't add it twice.
        if (!isAdded()){
            // Only a call made while the dialog is not yet added shows it.
            super.show(fm, tag);
        }
    }
}
