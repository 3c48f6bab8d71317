/*
 * Opens the member list of the activity's current class when any row is tapped; position and id
 * are ignored, so every row leads to the same screen.
 */
package com.caldario.epaper.modules.me.ui.clazz;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;

class ClassItemClickListener implements AdapterView.OnItemClickListener {

    final ClassDetailActivity activity;
    
    ClassItemClickListener(ClassDetailActivity classDetailActivity) {
	activity = classDetailActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	ActivityNavigator.openClassMembers(activity,StringResourceIds.go_back, activity.clazz);
    }

}
