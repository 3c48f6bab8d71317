/*
 * Turns the first help page into the second when the dialog is dismissed. It swaps both images,
 * centers the tip image and raises it by 20dp, pins the button to the bottom with a 15dp margin,
 * and shows the same dialog again. It then removes itself as the dismiss listener and stores false
 * under the per-user help key, so the help does not open again.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.caldario.epaper.DrawableIds;
import com.caldario.libs.utils.CWSys;
import com.caldario.libs.utils.DeviceUtils;

class TipDialogDismissListener implements DialogInterface.OnDismissListener {
    final BookcaseFragment bookcase;
    final ImageView coverView;
    final ImageView blurView;
    final RelativeLayout.LayoutParams coverParams;
    final RelativeLayout.LayoutParams buttonParams;
    final Button knowButton;
    final Dialog helpDialog;
    final String shareKey;

    TipDialogDismissListener(final BookcaseFragment bookcase, final ImageView coverView,
                             final ImageView blurView, final RelativeLayout.LayoutParams coverParams,
                             final RelativeLayout.LayoutParams btnLp, final Button knowButton,
                             final Dialog dialog, final String shareKey) {
        this.bookcase = bookcase;
        this.coverView = coverView;
        this.blurView = blurView;
        this.coverParams = coverParams;
        this.buttonParams = btnLp;
        this.knowButton = knowButton;
        this.helpDialog = dialog;
        this.shareKey = shareKey;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Guarded by the fragment's flag, so only the first dismissal builds the second page.
        if (!bookcase.helpTipShown) {
            bookcase.helpTipShown = true;
            coverView.setImageResource(DrawableIds.bookdest_pc_tip2);
            blurView.setImageResource(DrawableIds.bookdest_bg_tip2);
            coverParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            // A value of 0 removes the first page's top alignment, so CENTER_IN_PARENT takes
            // effect.
            coverParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            coverView.setTranslationY(DeviceUtils.dip2px(-20));
            coverView.setLayoutParams(coverParams);
            // Removes the first page's BELOW rule so the button can be aligned to the bottom.
            buttonParams.addRule(RelativeLayout.BELOW, 0);
            buttonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            buttonParams.bottomMargin = DeviceUtils.dip2px(15);
            knowButton.setLayoutParams(buttonParams);
            // The listener is cleared before show, so dismissing the second page closes the dialog
            // for good.
            helpDialog.setOnDismissListener(null);
            helpDialog.show();
            CWSys.setSharedBoolean(shareKey, false);
        }
    }
}
