package com.caldario.epaper.modules.me.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.epaper.modules.me.bean.SchoolDetail;

/**
 * A tap on a school row selects it (a second tap clears the selection).
 */
class SchoolItemClickListener implements AdapterView.OnItemClickListener {

    final ChooseSchoolActivity activity;

    SchoolItemClickListener(ChooseSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof SchoolDetail) {
            activity.schoolAdapter.toggleSelected((SchoolDetail) item);
        }
    }
}
