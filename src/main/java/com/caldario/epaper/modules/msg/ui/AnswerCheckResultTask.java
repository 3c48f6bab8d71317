package com.caldario.epaper.modules.msg.ui;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.epaper.util.ActivityNavigator;

/**
 * An answer of this work that failed to upload is waiting in the study record: the user is sent
 * there; otherwise the work opens.
 */
class AnswerCheckResultTask implements Runnable {
   final AnswerExistenceChecker checker;
   final Answer answer;

   AnswerCheckResultTask(AnswerExistenceChecker checker, Answer answer) {
      this.checker = checker;
      this.answer = answer;
   }

   public void run() {
      if (this.answer != null) {
         this.checker.activity.showToastError("该作业有未提交成功的答案，请到学习记录中重新提交");
      } else {
         ActivityNavigator.startDoWorkBrowserWithComment(StringResourceIds.go_back, this.checker.activity, 2,
               this.checker.downloadHelper, this.checker.module, this.checker.moduleIndex, this.checker.title,
               this.checker.workContents.getDoWorkId(), this.checker.workContents.getCheckedResource(),
               this.checker.workContents.getCommentContent());
      }
   }
}
