/*
 * Shared click handler for the two buttons of a submitted child row, holding the work and content
 * from the bind that created it. It tells the buttons apart by view id. The audio button asks the
 * fragment to load the content's resources; the again button re-enters the work with its service
 * type, work id, content, do-work id and class id.
 */
package com.caldario.epaper.modules.me.adapter;

import android.view.View;

import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.modules.me.bean.MyWork;
import com.caldario.epaper.modules.me.bean.WorkContents;

class RepeatClickListener implements View.OnClickListener {
    final MyWorkAdapter adapter;
    private MyWork work;
    private WorkContents contents;

    public RepeatClickListener(MyWorkAdapter adapter, MyWork work, WorkContents contents) {
        this.adapter = adapter;
        this.work = work;
        this.contents = contents;
    }

    @Override
    public void onClick(View v) {
        // A click from any other view id does nothing.
        int id = v.getId();
        if (id == ResourceIds.item_my_work_repeat_audio) {//听录音
            adapter.repeatHandler.loadWorkResources(contents);
        } else if (id == ResourceIds.item_my_work_repeat_again) {//重做作业
            adapter.repeatHandler.enterWork(
                    work.getServiceType(),
                    work.getWorkId(),
                    contents,
                    work.getDoWorkId(),
                    work.getClassId());
        }
    }
}
