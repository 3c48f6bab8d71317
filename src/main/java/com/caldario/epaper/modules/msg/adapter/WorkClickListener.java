/*
 * Routes clicks on a child row's two buttons to the hosting WorkDetailActivity, using the work and
 * contents captured when the row was bound. The adapter's context is cast to that activity, so the
 * adapter must be built with it or a click throws.
 */
package com.caldario.epaper.modules.msg.adapter;

import android.view.View;

import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.modules.me.bean.MyWork;
import com.caldario.epaper.modules.me.bean.WorkContents;
import com.caldario.epaper.modules.msg.ui.WorkDetailActivity;

class WorkClickListener implements View.OnClickListener {

    final MyWorkAdapter adapter;
    private MyWork work;
    private WorkContents contents;

    public WorkClickListener(MyWorkAdapter adapter, MyWork work, WorkContents contents) {
        this.adapter = adapter;
        this.work = work;
        this.contents = contents;
    }

    @Override
    public void onClick(View v) {
        // The audio button loads the contents' resources and the again button reopens the work.
        // Any other view id does nothing.
        int id = v.getId();
        if (id == ResourceIds.item_my_work_repeat_audio) {
            ((WorkDetailActivity) adapter.context).loadWorkResources(contents);
        } else if (id == ResourceIds.item_my_work_repeat_again) {
            ((WorkDetailActivity) adapter.context).openWork(work.getServiceType(), work.getWorkId(), contents, work.getDoWorkId(), work.getClassId());
        }
    }
}
