/*
 * Builds a dialog that offers a choice of study modes for one module and passes clicks to a shared
 * ChooseModeClickHandler. The constructor used, together with moduleId, decides which layout is
 * inflated and which buttons get the listener. The fields are package-visible so the handler can
 * read them when it launches the next screen.
 */
package com.caldario.epaper.widget;

import android.app.Activity;
import android.app.Dialog;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StyleIds;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.mobilelib.listener.ClickListener;

public class ChooseModeDialog extends Dialog {
	String resourceId;
	Activity activity;
	/**
	 * Created during field initialisation, before either constructor body runs, so the handler
	 * already holds this dialog when the buttons are bound.
	 */
	private ClickListener clickListener = new ChooseModeClickHandler(this);
	DownloadInfo downloadHandler;
	Module module;
	int position;
	String extraText;
	String moduleId;
	int extraId;
	int readType;
	/**
	 * Inflates the listen-and-speak layout and is the only constructor that sets extraText;
	 * extraId keeps its default of 0.
	 */
	public ChooseModeDialog(Activity activity, String resourceId,
			DownloadInfo downloadHandler, Module module, int position,String moduleId,String extraText,int readType) {
		super(activity, StyleIds.read_choose_dialog);
		this.moduleId =moduleId;
		setContentView(LayoutIds.dialog_choose_listen_speak);
		setCanceledOnTouchOutside(true);
		this.activity = activity;
		this.resourceId = resourceId;
		this.downloadHandler = downloadHandler;
		this.module = module;
		this.position = position;
		this.readType=readType;
		this.extraText=extraText;
		// Must come after setContentView, because findViewById searches the inflated layout.
		bindClickListeners();
	}

	/**
	 * Picks one of two reading layouts from moduleId; extraText stays null here.
	 */
	public ChooseModeDialog(Activity activity, String resourceId,
			DownloadInfo downloadHandler, Module module, int position,String moduleId,int readType,int extraId) {
		super(activity, StyleIds.read_choose_dialog);
		this.moduleId=moduleId;
		this.extraId=extraId;
		if(moduleId.equals("992a5055-e9d0-453f-ab40-666b4d7030bb")){
		setContentView(LayoutIds.dialog_choose_read);
		}
		else setContentView(LayoutIds.dialog_choose_word_read);
		setCanceledOnTouchOutside(true);
		this.activity = activity;
		this.resourceId = resourceId;
		this.downloadHandler = downloadHandler;
		this.module = module;
		this.position = position;
		this.readType=readType;
		bindClickListeners();
	}

	/**
	 * Uses the same moduleId tests as ChooseModeClickHandler, so a new button needs a matching
	 * branch in both places.
	 */
	private void bindClickListeners() {
		if (moduleId.equals("fcfd6131-cdb6-4eb8-9cb9-031f710a8f15")) {
			findViewById(ResourceIds.dialog_own_practise).setOnClickListener(clickListener);
			findViewById(ResourceIds.dialog_simulate_exam).setOnClickListener(clickListener);
		} 
		else if(moduleId.equals("992a5055-e9d0-453f-ab40-666b4d7030bb")){
			findViewById(ResourceIds.dialog_read_one_by_one_tv).setOnClickListener(clickListener);
			findViewById(ResourceIds.dialog_read_by_all_tv).setOnClickListener(clickListener);	
			findViewById(ResourceIds.dialog_read_a_passage_tv).setOnClickListener(clickListener);
		}
		else {
			findViewById(ResourceIds.dialog_read_word_repeat).setOnClickListener(clickListener);
			findViewById(ResourceIds.dialog_read_word_through).setOnClickListener(clickListener);
		}
		
		
	}

	@Override
	public void show() {
		// Set on every show, just before super.show(), and reuses the dialog style as the window
		// animation.
		getWindow().setWindowAnimations(StyleIds.read_choose_dialog);
		super.show();
	}
}
