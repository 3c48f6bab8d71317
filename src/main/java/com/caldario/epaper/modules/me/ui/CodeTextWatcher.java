package com.caldario.epaper.modules.me.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the next-step button only while the SMS code input is not empty.
 */
class CodeTextWatcher implements TextWatcher {

    final BindPhoneDetailActivity activity;

    CodeTextWatcher(BindPhoneDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateNextButtonState();
    }
}
