/*
 * Returns the tapped position to the caller as INTENT_FLAG_ID with RESULT_OK and closes
 * SelectQuestionActivity, but only when selections holds false for that position; taps on entries
 * marked true do nothing.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SelectQuestionItemClickListener implements AdapterView.OnItemClickListener {
   final SelectQuestionActivity activity;

   SelectQuestionItemClickListener(SelectQuestionActivity activity) {
      this.activity = activity;
   }

   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      if(!this.activity.selections.get(position).booleanValue()) {
         Intent intent = new Intent();
         intent.putExtra("INTENT_FLAG_ID", position);
         this.activity.setResult(Activity.RESULT_OK, intent);
         this.activity.finish();
      }

   }
}
