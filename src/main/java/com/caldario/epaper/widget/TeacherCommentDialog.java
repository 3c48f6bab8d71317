/*
 * Shows a teacher's comment in an untitled dialog that uses the dialog_teacher_comment style and
 * layout. The constructor only stores the message. The text reaches the screen in onCreate, after
 * the layout is inflated and its text view exists.
 */
package com.caldario.epaper.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StyleIds;
import com.caldario.libs.utils.CWLog;

public class TeacherCommentDialog extends Dialog {
    private Context context;
    private String  commentText;
    private TextView commentView;
    public TeacherCommentDialog(Context context, String message) {
        super(context, StyleIds.dialog_teacher_comment);
        CWLog.d("dialog", "######TeacherCommentDialog##########");
        this.commentText = message;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        // This must come before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.dialog_teacher_comment);
        CWLog.d("dialog", "######onCreate##########");
        commentView = (TextView) findViewById(ResourceIds.tv_teacher_comment);
        commentView.setText(commentText);
    }
}
