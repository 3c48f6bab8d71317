/*
 * Shows the result of a video-explain exercise and submits its answers. loadData reads the intent
 * extras, shows the elapsed time, and shows either a mastery percentage (type 0) or a summed score
 * (type 1) worked out from the JSON answer list. The submit button first requires a default class;
 * if there is none, the user is sent to pick one under request code 1010, and onActivityResult
 * resumes the submission. submit builds an Answer from the activity's fields and hands it to
 * EpaperRequestManager. SubmitBaseCallBack then hides the progress indicator and shows the success
 * dialog, or re-enables the button on failure.
 */
package com.caldario.epaper.modules.cordva;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.caldario.epaper.R;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.epaper.api.EpaperRequestManager;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.epaper.bean.TempWorkAnswers;
import com.caldario.epaper.modules.epaper.bean.VideoExplainWorkAnswers;
import com.caldario.epaper.modules.epaper.util.EpaperTextUtils;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;
import com.caldario.epaper.modules.me.helper.InputValidator;
import com.caldario.epaper.modules.me.bean.Clazz;
import com.caldario.epaper.util.DialogUtils;
import com.caldario.epaper.util.RateCalculator;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.mobilelib.bean.UserInfoBase;
import com.caldario.mobilelib.callback.RequestCallback;
import com.caldario.mobilelib.ui.BaseActivity;
import com.caldario.mobilelib.widget.MessageDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class VideoExplainOnlineAnswerResultActivity extends BaseActivity {
	public static final String TAG = "caldario";
	private DownloadInfo mDownLoadInfo;
	private Module mModule;
	/**
	 * Overwritten by the intent extra in loadData, which may be null; submit turns a null or empty
	 * value back into "0" before sending.
	 */
	private String workId = "0";
	private int position;
	private UserInfoBase userInfo;
	private int totalTime = 0;

	String mJsonSource;
	Button btnSubmit;
	
	private String mDoWorkId;
	private int type;
	
	private TextView tvTime;
	MessageDialog mDialog;
	private TextView tvScore;
	/**
	 * When this is 11, the "look detail" button only closes the screen and does not open the study
	 * record.
	 */
	int mJumpSourcePage;
	private int mServiceId;
	
	/**
	 * Generated once per activity instance, so every submission attempt from this screen sends the
	 * same value.
	 */
	private String uuid = UUID.randomUUID().toString();
	private Gson mGson = new Gson();
	/**
	 * Replaced by the intent extra, which may be null; only a value above 0 is used as the type 1
	 * score.
	 */
	private String score = "0.0";
	
	@Override
	protected int setView() {
		return R.layout.activity_video_explain_online_answer_result;
	}

	@Override
	protected void findViews() {
		tvTime = (TextView) findViewById(R.id.show_total_time);
		btnSubmit = (Button) findViewById(R.id.submit_btn);
		tvScore = (TextView) findViewById(R.id.ls_result_score);

	}
	
	@Override
	protected void initEvent() {
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no answer JSON the tap does nothing and the button stays enabled.
				if (mJsonSource != null) {
					
					// Disabled before submitting to block repeated taps. It is re-enabled when
					// the add-class prompt is cancelled, the class picker returns
					// RESULT_CANCELED, or the submit request fails.
					btnSubmit.setEnabled(false);
					EApplication app = (EApplication) getApplication();
					
					// submit sends nothing without a default class, so the user is asked to add
					// one first.
					if(app.getDefaultClazz() == null) {
						showConfirmAddClassDialog();
					} else {
						submit(mJsonSource);//提交作业
					}
				}
			}
		});
		
	
	}

	final void showConfirmAddClassDialog() {
		final MessageDialog confirmDialog = new MessageDialog(
				this, false, false);
		confirmDialog.setMessage(R.string.no_add_class_tip);
		confirmDialog.setCancelable(true);
		confirmDialog.setNegativeButton(getString(R.string.str_cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						confirmDialog.dismiss();
						btnSubmit.setEnabled(true);
					}
				});
		confirmDialog.setPositiveButton(getString(R.string.add_class),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Request code 1010 is the one onActivityResult checks before resuming the
						// submission.
						ActivityNavigator.openChangeClass(
								R.string.go_back, VideoExplainOnlineAnswerResultActivity.this, 1,
								1010);
					}
				}, true).show();
	}
	
	@Override
	protected void onActivityResult(int requstCode, int resultCode, Intent data) {
		super.onActivityResult(requstCode, resultCode, data);
		// Only RESULT_OK for request 1010 resubmits; RESULT_OK for any other request code is
		// ignored.
		if (resultCode == RESULT_OK) {
			switch (requstCode) {
			case 1010:
				submit(mJsonSource);
				break;
			default:
				break;
			}
		} else if (resultCode == RESULT_CANCELED) {
			btnSubmit.setEnabled(true);
		}
	}
	
	@Override
	protected void init() {
		setTitleText("成绩");
		mDialog = new MessageDialog(this);
		
	}

	@Override
	protected void loadData() {
		
		Intent intent = getIntent();
		// Any value other than 0 or 1, including the default -1, leaves the displayed score as
		// "0.0".
		type = intent.getIntExtra("INTENT_FLAG_TYPE", -1);
		mDoWorkId = getIntent().getStringExtra("INTENT_FLAG_DO_WORK_ID");
		
		// A do-work id of "0" is treated the same as having none.
		if(mDoWorkId != null) {
			if(mDoWorkId.equals("0")) {
				mDoWorkId = null;
			}
		}
		if (intent != null) {
			mDownLoadInfo = (DownloadInfo) intent
					.getSerializableExtra("INTENT_FLAG_DOWNLOAD_INFO");
			mModule = (Module) intent
					.getSerializableExtra("INTENT_FLAG_OBJ");
			workId = intent.getStringExtra("INTENT_FLAG_WORK_ID");
			position = intent.getIntExtra("INTENT_FLAG_POSITION", 0);
			mJsonSource = intent
					.getStringExtra("INTENT_FLAG_STR");
			totalTime = intent.getIntExtra(
					"INTENT_FLAG_WORK_TIME", 0);
			score = intent.getStringExtra("INTENT_FLAG_WORK_SCORE");
		    mJumpSourcePage = intent
					.getIntExtra("INTENT_FLAG_H5_PAGE_TYPE_SOURCE",
							-1);
			mServiceId = getIntent().getIntExtra("INTENT_FLAG_SERVICE_ID", -1);
			Log.d(TAG, "########mJsonSource############" + mJsonSource);
				tvTime.setText(EpaperTextUtils.formatWorkTime(this, totalTime));
				String showScore = "0.0";
				switch (type) {
				case 0:
					float rate = getScoreOrMasterRate(mJsonSource);
					// The rate is already multiplied by 100; for example, 3 mastered out of 4
					// counted items displays as a 75 percentage.
					showScore = InputValidator.formatFloat(rate) + "%";
					break;
					
				case 1:	
					// A positive passed score is shown as given; otherwise the per-question scores
					// in the JSON are summed. Float.valueOf throws NumberFormatException if the
					// extra is not numeric.
					if(score == null || Float.valueOf(score) <= 0) {
						float scoreTemp = getOnlineScore(mJsonSource);
						showScore = getString(R.string.speech_word_score, InputValidator.formatFloat(scoreTemp));
					} else {
						showScore = getString(R.string.speech_word_score, score);
					}
					break;
				}
				SpannableString mss = new SpannableString(showScore);
				// The span stops one character short of the end, so the number is drawn at double
				// size and the final character, such as the "%" in type 0, keeps its normal size.
				mss.setSpan(new RelativeSizeSpan(2f), 0, mss.length() - 1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tvScore.setText(mss);
		}

	}

	

	public void submit(String data) {
		Gson gson = new Gson();
		List<TempWorkAnswers> worPosition = null;
		List<VideoExplainWorkAnswers> worPositionVideoExplain = null;
		
		Answer answer = new Answer();
		EApplication app = (EApplication) getBaseApplication();
		Clazz clazz = app.getDefaultClazz();
		userInfo = app.getUserInfo();
		
		Log.d(TAG, "#######submit#########"+data );
		
		// If any required piece is missing, no request is made.
		if (mModule != null && mDownLoadInfo != null && clazz != null
				&& userInfo != null && data != null 
				) {
			if (workId == null || workId.equals("")) {
				workId = "0";
			}
			answer.setWorkId(workId);
			answer.setWorkLong(totalTime);
			answer.setClassId(String.valueOf(clazz.getClassId()));
			answer.setUserName(userInfo.getRealName());
			answer.setWorkType(mServiceId);
			
			worPosition = new ArrayList<TempWorkAnswers>();
			worPositionVideoExplain = new ArrayList<VideoExplainWorkAnswers>();
			Type lwType = null;
			
			// Type 1 parses the JSON as TempWorkAnswers, and every other type parses it as
			// VideoExplainWorkAnswers, matching how loadData chose the displayed score.
			if(type == 1) {
				lwType = new TypeToken<List<TempWorkAnswers>>() {
				}.getType();
				worPosition = gson.fromJson(data, lwType);

				// A positive passed score is sent as is. Otherwise the per-question scores are
				// summed, matching the display in loadData, which recomputes whenever the score
				// is 0 or less.
				if(score != null && Float.valueOf(score) > 0) {
					answer.setActualScore(Float.valueOf(score));
				} else {
					answer.setActualScore(getOnlineScore(data));
				}
				
				// The parsed list is passed together with the Type it was parsed with. The
				// callback is built with true, so a completed request shows the success dialog
				// instead of just finishing.
				EpaperRequestManager.getInstance().submitWorkWithOptions(getUserInfoBase().getUserId(), uuid,
						answer, worPosition, lwType, 
						mDownLoadInfo,
						mModule, 
						position,
						true,
						123,
						null,
						new SubmitBaseCallBack(
								VideoExplainOnlineAnswerResultActivity.this, true));
			} else {

				lwType = new TypeToken<List<VideoExplainWorkAnswers>>() {
				}.getType();
				worPositionVideoExplain = gson.fromJson(data, lwType);
				// The submitted score is the mastery percentage, the same value loadData displays
				// for type 0.
				answer.setActualScore(getScoreOrMasterRate(data));
				
				EpaperRequestManager.getInstance().submitWorkWithOptions(getUserInfoBase().getUserId(), uuid,
						answer, worPositionVideoExplain, lwType, 
						mDownLoadInfo,
						mModule, 
						position,
						true,
						123,
						null,
						new SubmitBaseCallBack(
								VideoExplainOnlineAnswerResultActivity.this, true));
			}
			Log.d(TAG, "#######start packSubmitAnswer#########");
		}
	}


	
	final void showSubmitingDialog() {
		// mDialog is a single reused instance, and the callback checks isShowing before calling
		// this, so two success callbacks don't stack dialogs.
		mDialog.setMessage(R.string.submit_work_success);
		mDialog.setCancelable(false);
		mDialog.setPositiveButton(R.string.look_detail,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						
						// The result is set before finish so the calling screen receives RESULT_OK
						// whichever button is pressed.
						setResult(RESULT_OK);
						finish();
						if(mJumpSourcePage != 11) {
							ActivityNavigator.openStudyRecord(
									1,
									VideoExplainOnlineAnswerResultActivity.this,
									R.string.go_back,
									0);
						
						}
					}
				})
				.setNegativeButton(R.string.i_know,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog,
									int which) {
								setResult(RESULT_OK);
								finish();
							}
						}).show();

	}
	
	
   /**
    * Sums getScore over the parsed list. A null or empty list gives 0. For example, scores of 2.5,
    * 3 and 4.5 return 10.
    */
   private float getOnlineScore(String data) {
		List<TempWorkAnswers> worPosition = new ArrayList<TempWorkAnswers>();
		float scoreTemp = 0;
		Type lwType = null;
		lwType = new TypeToken<List<TempWorkAnswers>>() {
		}.getType();
		worPosition = mGson.fromJson(data, lwType);

		if(worPosition!= null && worPosition.size() > 0) {
			for(int i = 0; i < worPosition.size(); i++) {
				scoreTemp += worPosition.get(i).getScore();
			}
		}
		return scoreTemp;
	}
    
   /**
    * Counts status 1 as mastered, and statuses 0 and 2 as not mastered; other statuses are not
    * counted. Counting happens only when the module id is 123; otherwise every count stays 0 and
    * the method returns 0.
    */
   private float getScoreOrMasterRate(String data) {
		List<VideoExplainWorkAnswers> worPositionVideoExplain = new ArrayList<VideoExplainWorkAnswers>();
		int remember = 0;
		int remeberNotSure = 0;
		int unreme = 0;
		/******** 获取小题详情，用以完成小题回答的已掌握/不掌握情况 ********/
		Type lwType = null;
		lwType = new TypeToken<List<VideoExplainWorkAnswers>>() {
		}.getType();
		worPositionVideoExplain = mGson.fromJson(data, lwType);
		if(mModule.getModuleInfo().getModuleId() == 123) {
			if (worPositionVideoExplain != null
					&& worPositionVideoExplain.size() > 0) {
				for (int i = 0; i < worPositionVideoExplain.size(); i++) {
					VideoExplainWorkAnswers objTemp = worPositionVideoExplain
							.get(i);
					if(mModule.getModuleInfo().getModuleId() == 123) {
					
						// 未掌握的数目
						if (objTemp.getMasteredStatus() == 0) {
							unreme++;
							// 已掌握的数目
						} else if (objTemp.getMasteredStatus() == 1) {
							remember++;
						} else if (objTemp.getMasteredStatus() == 2) {
							unreme++;
						} 
					}
				}
			}
		}
		
		float rate = 0;
		int allCount = remember  + remeberNotSure + unreme;

		// With nothing counted, the division is skipped and 0 is returned. With 3 mastered out of
		// 4, the share of 3 over 4 is scaled by 100 below.
		if (allCount > 0) {
			rate = (float) RateCalculator.calculateShare(remember, allCount, 2);
		}
		
		return rate*100;
	}
	
	/**
	 * A static class holding an explicit activity reference, so each callback method reaches that
	 * activity's fields and dialogs.
	 */
	static class SubmitBaseCallBack extends RequestCallback {
		final VideoExplainOnlineAnswerResultActivity activity;
		private boolean isShowSubmitingDialog;
		public SubmitBaseCallBack(
				VideoExplainOnlineAnswerResultActivity activity, boolean isShowSubmitingDialog) {			
			this.activity = activity;
			this.isShowSubmitingDialog = isShowSubmitingDialog;
		}
		@Override
		public void success(Object data) {
			Log.d(TAG, "#######提交作业成功 结果回调 doworkID data#########" + data.toString());

			// Skips all UI work if the activity is already closing.
			if (!activity.isFinishing()) {
				activity.hideCricleProgress();
				if (activity.mDialog != null && !activity.mDialog.isShowing()) {
					activity.showSubmitingDialog();
				}
			}
		}
		@Override
		public void success() {
			Log.d(TAG, "#######过程回调，接口没完成调用 #########");
			activity.hideCricleProgress();
			activity.setResult(RESULT_OK);
			
			if(isShowSubmitingDialog) {
				
				if (activity.mDialog != null
						&& !activity.mDialog.isShowing()) {
					activity.showSubmitingDialog();
				}
			} else {
				activity.finish();
			}
		}
		
		@Override
		public void failed(Object data) {
			// Re-enabling lets the user retry after the error dialog.
			activity.btnSubmit.setEnabled(true);
			Log.d(TAG, "#######提交作业失败#########" + data.toString());
			activity.hideCricleProgress();
			DialogUtils.showError(activity, data);
		}
		@Override
		public void failed(int errorCode, Object data) {
			// Error codes are not examined; every failure takes the same path.
			failed(data);
		}
	}


}
