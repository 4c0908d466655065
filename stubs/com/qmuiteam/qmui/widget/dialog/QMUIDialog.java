// Stand-in for QMUI 1.x's QMUIDialog + MessageDialogBuilder (not served for android.support): a plain Dialog with a message and action buttons.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Floating windows are reset to wrap_content when the content is set: size it here.
        getWindow().setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static class MessageDialogBuilder {
        private Context mContext;
        private CharSequence mMessage;
        private List<QMUIDialogAction> mActions = new ArrayList<>();

        public MessageDialogBuilder(Context context) {
            mContext = context;
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public MessageDialogBuilder addAction(CharSequence text, QMUIDialogAction.ActionListener listener) {
            mActions.add(new QMUIDialogAction(text, listener));
            return this;
        }

        /**
         * Only the message and the action buttons are laid out here, with fixed colors, text sizes
         * and paddings; QMUI's builder takes these from its theme attributes and can also show a
         * title, which this stub cannot.
         */
        public QMUIDialog create() {
            final QMUIDialog dialog = new QMUIDialog(mContext);
            float density = mContext.getResources().getDisplayMetrics().density;
            int padding = (int) (20 * density);

            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(padding, padding, padding, (int) (8 * density));
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(8 * density);
            root.setBackground(background);

            TextView message = new TextView(mContext);
            message.setText(mMessage);
            message.setTextColor(0xFF4A4A4A);
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            root.addView(message);

            LinearLayout actions = new LinearLayout(mContext);
            actions.setOrientation(LinearLayout.HORIZONTAL);
            actions.setGravity(Gravity.END);
            actions.setPadding(0, (int) (12 * density), 0, 0);
            for (int i = 0; i < mActions.size(); i++) {
                final QMUIDialogAction action = mActions.get(i);
                final int index = i;
                TextView button = new TextView(mContext);
                button.setText(action.mText);
                button.setTextColor(0xFF0D6EFF);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                button.setPadding(padding, (int) (10 * density), padding / 2, (int) (10 * density));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        action.mListener.onClick(dialog, index);
                    }
                });
                actions.addView(button);
            }
            root.addView(actions);

            dialog.setContentView(root);
            return dialog;
        }
    }
}
