/*
 * Handles the module list returned when an answer is opened from the study record, and starts the
 * Cordova web view for module ids 123 and 124. It searches every module's resource list for the
 * resource whose versionId and parentVersionId both equal the answer's, and uses that module and
 * resource index. A work type of 0 is replaced with -101 before launch. The two branches differ
 * only in the third launch argument (0 or 1) and a debug log. Failures show an error toast only
 * for the single-argument overload.
 */
package com.caldario.epaper.modules.me.ui;

import android.util.Log;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.viedoexplantion.utils.VideoActivityLauncher;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.libs.widget.CWToast;

import java.util.List;

class AnswerOpenCallback extends com.caldario.mobilelib.callback.RequestCallback {
    final StudyRecordActivity activity;
    final Answer answer;
    final DownloadInfo downloader;

    AnswerOpenCallback(StudyRecordActivity activity, Answer answer, DownloadInfo downloader) {
        this.activity = activity;
        this.answer = answer;
        this.downloader = downloader;
    }

    @Override
    public void failed(int i, Object obj) {
    }

    @Override
    public void failed(Object obj) {
        // Expects obj to be an Integer string resource id, which is passed to the toast as its
        // message.
        CWToast.makeText(activity, (Integer)obj, 1, true).setToastType(CWToast.TYPE_ERROR).show();
    }

    @Override
    public void success(Object model) {
        List data = (List<Module>)model;
        // A null or empty module list does nothing, and so does any module id other than 123 or
        // 124.
        if (data != null && data.size() > 0) {
            Module module;
            if (answer.getModuleId() == 123) {
                answer.getVersionId();
                answer.getParentVersionId();
                int moduleContentType = 0;
                // These defaults hold only when the loop below finds no match; in that case module
                // ends up as the last module visited and the resource index stays 0.
                module = (Module)data.get(0);
                int i = 0;
                // find the module and resource index matching the answer's version
                search:
                while (true) {
                    // The outer loop walks modules and the inner loop walks each module's
                    // resources; the labeled break leaves both loops at the first match. For
                    // example, with modules A(r0, r1) and B(r0), where only B's r0 matches, the
                    // result is module B with index 0.
                    if (i < data.size()) {
                        module = (Module)data.get(i);
                        int j = 0;
                        while (true) {
                            if (j < module.getResourceList().size()) {
                                if (module.getResourceList().get(j).getVersionId().equals(answer.getVersionId()) && module.getResourceList().get(j).getParentVersionId().equals(answer.getParentVersionId())) {
                                    module = (Module)data.get(i);
                                    moduleContentType = j;
                                    break search;
                                }
                            } else {
                                break;
                            }

                            ++j;
                        }

                        ++i;
                    } else {
                        break;
                    }

                }

                int workType = answer.getWorkType();
                // A work type of 0 is sent to the web view as -101.
                if (workType == 0) {
                    workType = -101;
                }

                // Mode argument 0 is what separates this launch from the 124 branch, which passes
                // 1.
                VideoActivityLauncher.startCordovaWebView(StringResourceIds.go_back, activity, 0, null, downloader, module, moduleContentType, answer, answer.getDoWorkId(), answer.getComment(), answer.getResourceName(), 11, workType, null);
                return;
            }

            // Uses the same search and work type rule as the 123 branch.
            if (answer.getModuleId() == 124) {
                int moduleContentType = 0;
                module = (Module)data.get(0);
                int i = 0;
                search:
                while (true) {
                    if (i < data.size()) {
                        module = (Module)data.get(i);
                        int j = 0;
                        while (true) {
                            if (j < module.getResourceList().size()) {
                                if (module.getResourceList().get(j).getVersionId().equals(answer.getVersionId()) && module.getResourceList().get(j).getParentVersionId().equals(answer.getParentVersionId())) {
                                    module = (Module)data.get(i);
                                    moduleContentType = j;
                                    break search;
                                }
                            } else {
                                break;
                            }

                            ++j;
                        }

                        ++i;
                    } else {
                        break;
                    }

                }

                int workType = answer.getWorkType();
                if (workType == 0) {
                    workType = -101;
                }

                Log.d("caldario", "#######MODULE_ID_ONLINE_ANSWER##########");
                VideoActivityLauncher.startCordovaWebView(StringResourceIds.go_back, activity, 1, null, downloader, module, moduleContentType, answer, answer.getDoWorkId(), answer.getComment(), answer.getResourceName(), 11, workType, null);
            }
        }

    }
}
