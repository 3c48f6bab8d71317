/*
 * Reacts to a tap on a class row only when the row holds a Clazz and the activity's flagType is
 * -1. It marks the class selected in the adapter, makes it the application's default class, and
 * opens the class detail screen with request code 1003.
 */
package com.caldario.epaper.modules.me.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.bean.Clazz;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;

class ClassListItemClickListener implements AdapterView.OnItemClickListener {

    final ClassListActivity activity;

    ClassListItemClickListener(ClassListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Clazz clazz = (Clazz) parent.getItemAtPosition(position);
        if (clazz != null && activity.flagType == -1) {
            activity.classAdapter.setSelected(clazz);
            activity.application.setDefaultClazz(clazz);
            ActivityNavigator.openClassDetail(activity,
                    StringResourceIds.go_back, clazz,
                    1003);
        }
    }
}
