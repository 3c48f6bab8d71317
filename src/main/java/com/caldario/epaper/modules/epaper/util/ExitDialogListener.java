package com.caldario.epaper.modules.epaper.util;

/** Choice made in the network-lost dialog: leave the screen or carry on. */
public interface ExitDialogListener {
    void finishScreen();

    void onSkip();
}
