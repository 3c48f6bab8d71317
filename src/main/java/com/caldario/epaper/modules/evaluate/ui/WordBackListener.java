/*
 * Routes the go-back event registered through setGoBackListener to WordReadActivity.goBack.
 */
package com.caldario.epaper.modules.evaluate.ui;

import com.caldario.mobilelib.listener.GoBackListener;

final class WordBackListener implements GoBackListener {
    private final WordReadActivity activity;

    WordBackListener(WordReadActivity wordReadActivity) {
        activity = wordReadActivity;
    }

    @Override
    public void goBack() {
        activity.goBack();
    }
}
