/*
 * Handles the lookup of a class by its apply code before joining. A found class is shown in a
 * dialog titled with the class name and carrying the school name. OK hands the same code to
 * joinClassByCode through JoinClassConfirmListener, and Cancel only closes the dialog. A null
 * class is handled as a plain failure.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.bean.Clazz;
import com.caldario.mobilelib.callback.RequestCallback;
import com.caldario.mobilelib.widget.MessageDialog;

class JoinClassPreviewCallback extends RequestCallback {

    final JoinClassActivity activity;
    final String code;

    JoinClassPreviewCallback(JoinClassActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void success(Object object) {
        Clazz clazz = (Clazz) object;
        if (clazz != null) {
            // ask the user to confirm the found class before joining
            MessageDialog dialog = new MessageDialog(activity);
            dialog.setTitle(clazz.getClassName());
            dialog.setMessage(clazz.getSchool().getSchoolName());
            dialog.setPositiveButton(android.R.string.ok,
                    new JoinClassConfirmListener(this));
            dialog.setNegativeButton(android.R.string.cancel, null);
            // Not cancelable, so back or outside taps do nothing and only the two buttons close
            // it.
            dialog.setCancelable(false);
            dialog.show();
        } else
            failed(null);
    }

    @Override
    public void failed(int status, Object object) {
        activity.hideMiddleProgressBar();
        // Shows the response object as text; String.valueOf turns a null object into the word
        // null.
        activity.showToastError(String.valueOf(object));
    }

    @Override
    public void failed(Object object) {
        activity.hideMiddleProgressBar();
        // Failures without a status show the fixed connection message instead.
        activity.showToastError(StringResourceIds.connect_disable);
    }
}
