/*
 * Builds a bottom action sheet from the rows added with addSheetItem before show; the rows are
 * created once, when the view is created. Row names and listeners are kept in two lists matched by
 * index. Each row click runs its listener, then dismisses the sheet. onStart sizes the window to
 * full width at the bottom of the screen with a transparent background.
 */
package cn.calnovo.shw.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.calnovo.shw.R;

/**
 * A sheet at the bottom of the screen: one row per added item, in order, and a cancel row. A row
 * runs its listener and closes the sheet.
 */
public class ActionSheetDialog extends DialogFragment {

    public interface OnSheetItemClickListener {
        void onClick();
    }

    /**
     * addSheetItem keeps these two lists in step: index i of both lists is one row.
     */
    private List<String> itemNames = new ArrayList<>();
    private List<OnSheetItemClickListener> itemListeners = new ArrayList<>();

    public static ActionSheetDialog newInstance() {
        return new ActionSheetDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a dialog there is no window to style.
        if(getDialog() == null){
            return;
        }
        Window window = getDialog().getWindow();
        // Tapping outside or pressing back closes the sheet without running any row listener.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        if(window == null){
            return;
        }
        // Full width, at the bottom of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title bar is removed here, before the content view is set, because window features
        // must be requested first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_action_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setLayout(view);
    }

    private void setLayout(View view) {
        LinearLayout llItems = view.findViewById(R.id.ll_sheet_items);
        // The row height is 50 dp converted to pixels: at density 3.0 that is 150 px.
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < itemNames.size(); i++) {
            // A 1 px divider goes only between rows, so n rows get n − 1 dividers.
            if (i > 0) {
                View line = new View(getActivity());
                line.setBackgroundColor(Color.parseColor("#E5E5E5"));
                llItems.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView item = new TextView(getActivity());
            item.setText(itemNames.get(i));
            item.setTextSize(17);
            item.setTextColor(Color.parseColor("#333333"));
            item.setGravity(Gravity.CENTER);
            // Copied to a final local, so the click handler captures this row's listener.
            final OnSheetItemClickListener listener = itemListeners.get(i);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick();
                    // The listener runs before dismiss, while the sheet is still attached.
                    dismiss();
                }
            });
            llItems.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density)));
        }
        // The cancel row only dismisses.
        view.findViewById(R.id.tv_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Returns this so calls can chain. Call it before show, because rows added after the view
     * exists are not drawn.
     */
    public ActionSheetDialog addSheetItem(String name, OnSheetItemClickListener listener){
        itemNames.add(name);
        itemListeners.add(listener);
        return this;
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        // A second show while the sheet is already added is ignored.
        if (!isAdded()){
            super.show(fm, tag);
        }
    }
}
