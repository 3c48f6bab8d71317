/*
 * Click listener that shows the comment of TheHearingActivity's answer as a top hint. answer is
 * dereferenced without a check, so it must be non-null when the click arrives.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.content.Context;
import android.view.View;

import com.caldario.epaper.util.DialogUtils;

class HearingCommentClickListener implements View.OnClickListener {
   final TheHearingActivity activity;

   HearingCommentClickListener(TheHearingActivity p_owner) {
      this.activity = p_owner;
   }

   public void onClick(View v) {
      DialogUtils.showTopHint((Context)this.activity, this.activity.answer.getComment());
   }
}
