/*
 * Turns a tap on a ChooseModeDialog button into a screen launch through ActivityNavigator, then
 * closes the dialog. The dialog's moduleId picks one of three branches, and the tapped view id
 * picks an examMode number. All other arguments are read from the dialog's package-visible fields,
 * so the dialog must be fully built before a click arrives.
 */
package com.caldario.epaper.widget;

import android.view.View;

import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.epaper.util.ActivityNavigator;
import com.caldario.mobilelib.listener.ClickListener;

class ChooseModeClickHandler extends ClickListener {

	/**
	 * The dialog that created this handler; its fields supply the launch arguments, and it is
	 * dismissed after the launch.
	 */
	final ChooseModeDialog dialog;

	ChooseModeClickHandler(ChooseModeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void avertRepeatOnClick(View view) {
		int viewID = view.getId();

		int fromWhere = StringResourceIds.go_back;
		String resourceId = "0";

		// Only this branch passes a fixed "0" as the resource id instead of dialog.resourceId.
		if (dialog.moduleId.equals("fcfd6131-cdb6-4eb8-9cb9-031f710a8f15")) {
			// Starts at 2, so a view id that matches neither button still launches with mode 2.
			int examMode = 2;
			if (viewID == ResourceIds.dialog_own_practise) {
				// 自主练习
				examMode = 1;
			} else if (viewID == ResourceIds.dialog_simulate_exam) {
				// 模拟考试
				examMode = 2;
			}
			resourceId = "0";
			
            ActivityNavigator.startListenSpeakWork(fromWhere, dialog.activity, resourceId, dialog.downloadHandler, dialog.module,dialog.position,dialog. extraText, "", examMode, null, -1,dialog.extraId);
        }
        else if(dialog.moduleId.equals("992a5055-e9d0-453f-ab40-666b4d7030bb")){
            // Stays 0 if the tapped id matches none of the three reading buttons, which map to 1,
            // 11 and 21.
            int examMode=0;
            if(viewID == ResourceIds.dialog_read_one_by_one_tv){
                examMode = 1;
            }else if(viewID == ResourceIds.dialog_read_by_all_tv){
                examMode = 11;
            }
            else if(viewID == ResourceIds.dialog_read_a_passage_tv){
            	examMode = 21;
            }
            resourceId = dialog.resourceId;
            ActivityNavigator.startSentenceRead(fromWhere, dialog.activity, resourceId, dialog.downloadHandler, dialog.module,null,"",dialog.position,examMode,dialog.readType,dialog.extraId);
        }		
        else {
			int examMode = 0;
			if (viewID == ResourceIds.dialog_read_word_repeat) {
				// 单词跟读
				examMode = 1;
			} else if (viewID == ResourceIds.dialog_read_word_through) {
				// 通过跟读
				examMode = 2;
			}
            resourceId = dialog.resourceId;
            // Left null when the app has no default class, and startWordRead then receives null.
            String classId = null;
            if(EApplication.initPhotoManager().getDefaultClazz() != null){
            	classId = String.valueOf(EApplication.initPhotoManager().getDefaultClazz().getClassId());
            }
            ActivityNavigator.startWordRead(fromWhere, dialog.activity, resourceId, dialog.downloadHandler, dialog.module,null,"",dialog.position,examMode,dialog.readType,classId,null,dialog.extraId);
        }
		// Runs after whichever launch branch ran, so each handled click closes the dialog.
		dialog.dismiss();
	}
}
