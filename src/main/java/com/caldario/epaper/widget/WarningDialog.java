/*
 * Shows a warning message in an untitled dialog that reuses the teacher-comment dialog style with
 * its own warning layout. The message is stored at construction and written into the layout's text
 * view in onCreate.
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

public class WarningDialog extends Dialog
{
    private Context context;
    private String warningText;
    private TextView warningView;

    public WarningDialog(Context context, String message)
    {
        super(context, StyleIds.dialog_teacher_comment);
        this.warningText = message;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle saveInstance)
    {
        super.onCreate(saveInstance);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.dialog_top_warning_msg);
        // The text view can only be looked up after setContentView has inflated the layout.
        warningView = (TextView) findViewById(ResourceIds.tv_warning_text);
        warningView.setText(warningText);
    }
}
