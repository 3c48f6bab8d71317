/*
 * Shows a list dialog, anchored to the bottom and the full window width, for choosing a
 * SelectObject. preCreate reads the candidate list and the current selection from the intent. init
 * relies on those values when it builds the adapter. Cancel closes through CloseClickListener.
 * Confirm and item taps go to listeners that receive this activity and can reach the
 * package-visible selectedObject and objectAdapter.
 */
package com.caldario.epaper.modules.scan.ui;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.ListView;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.bean.SelectObject;
import com.caldario.epaper.modules.me.adapter.SelectObjectAdapter;
import com.caldario.mobilelib.ui.BaseActivity;

import java.util.List;

public class SelectObjectDialogActivity extends BaseActivity {

	private List<SelectObject> objectList;
	SelectObject selectedObject;

	private View cancelView;
	private View confirmView;
	private ListView objectListView;
	SelectObjectAdapter objectAdapter;

	@Override
	protected void preCreate() {
		super.preCreate();
		Intent intent = getIntent();
		// With no intent, both the list and the selection stay null and are handed to the adapter
		// as they are.
		if (intent != null) {
			objectList = (List<SelectObject>) intent
					.getSerializableExtra("INTENT_FLAG_OBJ_LIST");
			selectedObject = (SelectObject) intent
					.getSerializableExtra("INTENT_FLAG_OBJ");
		}

	}

	@Override
	protected int setView() {
		return LayoutIds.activity_select_object_dialog;
	}

	@Override
	protected void findViews() {
		cancelView = findViewById(ResourceIds.select_object_cancel);
		confirmView = findViewById(ResourceIds.select_object_confirm);
		objectListView = (ListView) findViewById(ResourceIds.select_object_lv);
	}

	@Override
	protected void initEvent() {
		cancelView.setOnClickListener(new CloseClickListener(this));
		confirmView.setOnClickListener(new SelectObjectConfirmListener(this));
		objectListView.setOnItemClickListener(new SelectObjectItemClickListener(
				this));
	}

	@Override
	protected void init() {
		// The window is changed to match the parent's width and wrap its content in height, so the
		// layout shows as a bottom sheet rather than a full screen.
		this.getWindow().setGravity(Gravity.BOTTOM);
		LayoutParams lp = this.getWindow().getAttributes();
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		this.getWindow().setAttributes(lp);

		hideTitleBar();

		objectAdapter = new SelectObjectAdapter(this, objectList,
				selectedObject);
		objectListView.setAdapter(objectAdapter);
	}

	/**
	 * Left empty because all input comes from the intent in preCreate.
	 */
	@Override
	protected void loadData() {
	}

}
