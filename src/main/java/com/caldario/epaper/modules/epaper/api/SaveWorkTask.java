/*
 * Runnable that fills in an Answer's metadata and writes the work folder's main answer JSON, an
 * optional reference answer and the user answer JSON. It then either records the work in the local
 * database or zips the folder for upload. Outcomes other than the upload are reported by posting
 * notifiers to owner's mainHandler; the upload continues in ZipUploadCallback. The main JSON is
 * written before workAnswers is set, so that file lacks the user answers.
 */
package com.caldario.epaper.modules.epaper.api;

import android.text.TextUtils;

import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.epaper.bean.ModuleContent;
import com.caldario.epaper.modules.me.dao.db.db.StudyRecordDB;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.libs.utils.FileUtils;
import com.caldario.mobilelib.utils.ZipHelper;
import com.caldario.mobilelib.callback.RequestCallback;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

class SaveWorkTask implements Runnable {
	final EpaperRequestManager owner;
final Answer answer;
final Module module;
final int resourceIndex;
final String versionId;
final DownloadInfo packageInfo;
final String workPath;
final Type listType;
final List workList;
final RequestCallback callback;
/**
 * studyTime and flag are only read by ZipUploadCallback, which passes them to AnswerSubmitter.
 */
final long studyTime;
final int flag;
final boolean uploadRequired;


	/**
	 * In the parameter list, uploadRequired comes before studyTime and flag, unlike the field
	 * order.
	 */
	SaveWorkTask(EpaperRequestManager owner, Answer answer, Module module, int resourceIndex, String versionId,
			DownloadInfo packageInfo, String workPath, Type listType, List workList, RequestCallback callback,
			boolean uploadRequired, long studyTime, int flag) {
		this.owner = owner;
		this.answer = answer;
		this.module = module;
		this.resourceIndex = resourceIndex;
		this.versionId = versionId;
		this.packageInfo = packageInfo;
		this.workPath = workPath;
		this.listType = listType;
		this.workList = workList;
		this.callback = callback;
		this.uploadRequired = uploadRequired;
		this.studyTime = studyTime;
		this.flag = flag;
	}

	@Override
	public void run() {
		Gson gson = new Gson();
		String refAnswerPath = null;
		answer.setJsonVersion("1.0");
		answer.setUserAnswer("userAnswer.json");
		answer.setCreateTime(System.currentTimeMillis());
		answer.setBrandId(EApplication.userId);
		if(module != null) {
			// resourceIndex must be a valid index into the module's resource list; otherwise get
			// throws and no notifier is posted.
			ModuleContent moduleContent = module.getResourceList().get(resourceIndex);
			int moduleId = module.getModuleInfo().getModuleId();
			// Module ids 15, 123 and 124 count as student work and get a reference answer; for
			// example, id 20 gets none, so refAnswerPath stays null.
			boolean studentWork = moduleId == 15 || moduleId == 123 || moduleId == 124;
			{
				// A non-empty refAnswerFile is read from the packages directory; when it is null
				// or empty, the data path of the resource file is used instead.
				if(studentWork && moduleContent.getRefAnswerFile() != null && moduleContent.getRefAnswerFile().length() > 0) {
					refAnswerPath = StoragePaths.getPackagesDir() + File.separator + moduleContent.getRefAnswerFile();
					answer.setRefAnswer("refAnswer.json");
				} else if(studentWork) {
					refAnswerPath = StoragePaths.getDataPath(module.getResourceList().get(resourceIndex).getResourceFile());
					answer.setRefAnswer("refAnswer.json");
				}
			}
			answer.setResourceName(moduleContent.getResourceName());
			if(versionId != null) {
				answer.setVersionId(versionId);
			} else {
				answer.setVersionId(moduleContent.getVersionId());
			}
			answer.setParentVersionId(moduleContent.getParentVersionId());
			answer.setModuleId(moduleId);
			answer.setResourceType(moduleContent.getResourceType());
		}
		if(packageInfo != null) {
			answer.setPackageId(packageInfo.getBookId());
			answer.setcId(packageInfo.getChapterId());
		}
		String outerAmswerJson;
		String userAnswerJson;
		try {
			outerAmswerJson = gson.toJson(answer);
			FileUtils.save(outerAmswerJson, StoragePaths.getAnswerMainJsonPath(workPath));
			if(refAnswerPath != null) {
				{
					File mainAnswer = new File(StoragePaths.getRefAnswerJsonPath(workPath));
					if(!mainAnswer.exists()) {
						mainAnswer.createNewFile();
					}
				}
				FileUtils.copyFile(refAnswerPath, StoragePaths.getRefAnswerJsonPath(workPath));
			}
			// With a null listType, Gson uses the runtime class of workList; a given listType
			// fixes the declared element type.
			if(listType == null) {
				userAnswerJson = gson.toJson(workList);
			} else {
				userAnswerJson = gson.toJson(workList, listType);
			}
			FileUtils.save(userAnswerJson, StoragePaths.getUserAnswerJsonPath(workPath));
			if(TextUtils.isEmpty(userAnswerJson)) {
				owner.mainHandler.post(new EmptyWorkNotifier(this));
			} else {
				// workAnswers is set only now, so it reaches the database record or the submission
				// but not the main JSON file.
				answer.setWorkAnswers(userAnswerJson);
				if(uploadRequired) {
					// The zipFolder output is copied into the homework directory and that copy is
					// compressed there; an empty path posts ZipPathEmptyNotifier and goes no
					// further.
					String zipPath = owner.zipFolder(workPath);
					if(!TextUtils.isEmpty(zipPath)) {
						File zipFile = new File(zipPath);
						String localZipPath = StoragePaths.getHomeworkDir() + File.separator + zipFile.getName();
						FileUtils.copyFile(zipPath, localZipPath);
						ZipHelper.getInstance().compress(localZipPath, StoragePaths.getHomeworkDir(), new ZipUploadCallback(this, zipPath));
					} else {
						owner.mainHandler.post(new ZipPathEmptyNotifier(this));
					}
				} else {
					// For a local-only save, the work folder path is stored and the row id
					// returned by insertWorkData goes to SaveSuccessNotifier.
					answer.setDoWorkLocalPath(workPath);
					long doWorkId = StudyRecordDB.insertWorkData(answer);
					owner.mainHandler.post(new SaveSuccessNotifier(this, doWorkId));
				}
			}
		} catch (IOException e) {
			// Any IOException from writing or copying posts SaveFailedNotifier; by then some files
			// may already be written.
			e.printStackTrace();
			owner.mainHandler.post(new SaveFailedNotifier(this));
		}
	}

}
