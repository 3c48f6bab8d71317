/*
 * Looks up a stored answer record for a path and posts the result, together with this object, to
 * AnswerCheckResultTask on the UI thread, which reads the remaining fields to continue. The
 * database call runs on whatever thread runs this Runnable; only the follow-up is moved to the UI
 * thread.
 */
package com.caldario.epaper.modules.msg.ui;

import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.me.bean.WorkContents;
import com.caldario.epaper.modules.me.dao.db.db.StudyRecordDB;
import com.caldario.epaper.util.download.DownloadInfo;

class AnswerExistenceChecker implements Runnable {
   final WorkDetailActivity activity;
   final int index;
   final int moduleIndex;
   final Module module;
   final String path;
   final DownloadInfo downloadHelper;
   final String title;
   final WorkContents workContents;

   AnswerExistenceChecker(WorkDetailActivity activity, String path, DownloadInfo downloadHelper, Module module, int moduleIndex, String title, WorkContents workContents, int index) {
      this.activity = activity;
      this.path = path;
      this.downloadHelper = downloadHelper;
      this.module = module;
      this.moduleIndex = moduleIndex;
      this.title = title;
      this.workContents = workContents;
      this.index = index;
   }

   public void run() {
      Answer answer = StudyRecordDB.answerIsExistFail(this.path);
      this.activity.runOnUiThread(new AnswerCheckResultTask(this, answer));
   }
}
