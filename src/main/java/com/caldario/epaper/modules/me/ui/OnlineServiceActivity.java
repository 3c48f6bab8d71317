/*
 * Browser-based online service page. preCreate registers the activity as the close handler. When
 * the page is closed, a cancelable confirmation dialog appears, and its OK and Cancel buttons go
 * to CloseChatDialogClickListener and CancelDialogClickListener.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.StringResourceIds;
import com.caldario.mobilelib.ui.BrowserActivity;
import com.caldario.mobilelib.ui.OnlineServiceCallback;
import com.caldario.mobilelib.widget.MessageDialog;

public class OnlineServiceActivity extends BrowserActivity implements OnlineServiceCallback {

    @Override
    public void preCreate() {
        super.preCreate();
        // Registers this activity as the finish handler so that closing the browser ends up in
        // onPageClosed.
        setCloseHandler(this);
    }

    @Override
    public void onPageLoaded() {
    }

    /**
     * The activity is not finished here; what happens next depends on the dialog button the user
     * picks.
     */
    @Override
    public void onPageClosed() {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setMessage(StringResourceIds.confirm_end_online_service);
        dialog.setCancelable(true);
        dialog.setPositiveButton(android.R.string.ok, new CloseChatDialogClickListener(this))
                .setNegativeButton(android.R.string.cancel, new CancelDialogClickListener(this))
                .show();
    }
}
