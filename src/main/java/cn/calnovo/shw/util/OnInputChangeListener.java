/*
 * Gives TextWatcher empty beforeTextChanged and afterTextChanged, so a subclass only has to supply
 * onTextChanged, which stays abstract.
 */
package cn.calnovo.shw.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入变化监听，只需实现onTextChanged
 */
public abstract class OnInputChangeListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
