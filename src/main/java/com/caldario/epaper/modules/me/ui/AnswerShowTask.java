/*
 * UI-thread second half of AnswerLoadTask: it reads the fields captured by that task and opens the
 * listen-and-speak work screen with the answer that was looked up.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.epaper.util.ActivityNavigator;

class AnswerShowTask implements Runnable {

    final AnswerLoadTask task;
    final Answer answer;

    AnswerShowTask(AnswerLoadTask task, Answer answer) {
        this.task = task;
        this.answer = answer;
    }

    @Override
    public void run() {
        // Passes the checked resource from the work contents, together with the fixed values 0 and
        // 23, alongside the answer.
        ActivityNavigator.startListenSpeakWork(StringResourceIds.go_back, task.fragment.activity2,
                task.resourceId, task.downloadTask, task.itemModule, task.position, task.title,
                task.contents.getCheckedResource(), 0, answer, 23, task.resourceType);
    }

}
