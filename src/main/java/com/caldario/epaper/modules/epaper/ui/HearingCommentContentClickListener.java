/*
 * Click listener that shows workContents.getCommentContent() from TheHearingActivity as a top
 * hint. workContents is dereferenced without a null check, so it must be set before any click.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.content.Context;
import android.view.View;

import com.caldario.epaper.util.DialogUtils;

class HearingCommentContentClickListener implements View.OnClickListener {
   final TheHearingActivity activity;

   HearingCommentContentClickListener(TheHearingActivity p_owner) {
      this.activity = p_owner;
   }

   public void onClick(View v) {
      DialogUtils.showTopHint((Context)this.activity, this.activity.workContents.getCommentContent());
   }
}
