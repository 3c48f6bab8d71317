/*
 * Confirm handler for the card-number dialog. It checks the typed code first, then the selected
 * class, then the test paper name, and shows an alert toast for the first check that fails. Only
 * when all three pass does it dismiss the dialog, store the code as the scan's code id and start
 * the activity's timeout.
 */
package com.caldario.epaper.modules.scan.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.caldario.epaper.StringResourceIds;
import com.caldario.libs.widget.CWToast;
import com.caldario.mobilelib.widget.MessageDialog;

/**
 * 答题卡编号输入对话框确定按钮监听器
 */
class CodeInputDialogListener implements DialogInterface.OnClickListener {

    private final CaptureActivity activity;
    private final EditText codeEditText;
    private final TextView testPaperNameView;
    private final MessageDialog dialog;

    CodeInputDialogListener(CaptureActivity activity, EditText codeEditText, TextView testPaperNameView, MessageDialog dialog) {
        this.activity = activity;
        this.codeEditText = codeEditText;
        this.testPaperNameView = testPaperNameView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        String code = codeEditText.getText().toString().trim();
        // The code is trimmed first and must be at least 9 characters: " 12345678 " (8 after
        // trimming) shows the empty-code alert, while "123456789" passes.
        if (TextUtils.isEmpty(code) || code.length() < 9) {
            CWToast.makeText(activity, StringResourceIds.ansercard_code_must_not_empty, Toast.LENGTH_LONG, true).setToastType(CWToast.TYPE_ALERT).show();
        } else {
            if (TextUtils.isEmpty(activity.classNameView.getText())) {
                CWToast.makeText(activity, StringResourceIds.class_is_not_select, Toast.LENGTH_LONG, true).setToastType(CWToast.TYPE_ALERT).show();
                // Each failed check returns before dismiss, so the entered values stay in place
                // for correction.
                return;
            }
            if (TextUtils.isEmpty(testPaperNameView.getText())) {
                CWToast.makeText(activity, StringResourceIds.test_paper_name_must_not_empty, Toast.LENGTH_LONG, true).setToastType(CWToast.TYPE_ALERT).show();
                return;
            }

            dialog.dismiss();
            // Only the length has been checked, so Long.valueOf throws NumberFormatException for
            // non-digit text or a number beyond the long range.
            activity.scanData.setCodeId(Long.valueOf(code));
            // 10 * 1000 gives 10000 as the value passed to startTimeout.
            activity.startTimeout(10 * 1000);
        }
    }

}
