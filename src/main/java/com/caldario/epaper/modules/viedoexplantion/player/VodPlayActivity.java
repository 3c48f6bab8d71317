/*
 * Plays one on-demand video, from a downloaded file when the download center holds a matching
 * record, otherwise from the stream parameters in the intent. init reads those parameters, builds
 * the skin video view and looks for a local copy. It then starts playback, or asks first when a
 * network is up but is not Wi-Fi. Player callbacks reach onPlayerState, which sets isPlaying and
 * restarts a one-second buffer check on the shared handler; that check shows a dialog after about
 * 16 seconds of buffering. isLocalVideoReady must run before setPlayerDataSource, because it
 * stores the path that picks the source.
 */
package com.caldario.epaper.modules.viedoexplantion.player;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.caldario.epaper.DrawableIds;
import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.viedoexplantion.utils.VideoLayoutUtils;
import com.caldario.epaper.util.DensityUtils;
import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.activity.DelayedTaskScheduler;
import com.caldario.mobilelib.listener.GoBackListener;
import com.caldario.mobilelib.ui.BaseActivity;
import com.caldario.mobilelib.widget.MessageDialog;
import com.lecloud.sdk.download.control.DownloadCenter;
import com.lecloud.sdk.download.info.LeDownloadInfo;
import com.lecloud.sdk.videoview.IMediaDataVideoView;
import com.lecloud.sdk.videoview.VideoViewListener;

import java.io.File;
import java.util.List;

public class VodPlayActivity extends BaseActivity {

	private final int requestCode = 105;
	/**
	 * Static so NetChangeReceiver can reach it directly; it holds the view made by the latest init
	 * and stays null until an init gets past the bundle check.
	 */
	static IMediaDataVideoView videoView;
	private RelativeLayout videoContainer;

	private Context activityContext;
	private String videoUuid;
	String videoVuid;
	private Bundle playParams;
	private BroadcastReceiver netChangeReceiver;

	private int buttonFlag = -1;

	// 本地已下载视频的路径
	private String localFilePath;

	private DownloadCenter downloadCenter;
	private List<LeDownloadInfo> downloadInfos;

	/**
	 * Same object as videoView, kept with its concrete type for layout params and
	 * forwardViewState; it stays null after an early return from init, which is why the lifecycle
	 * methods check it.
	 */
	private com.lecloud.skin.videoview.vod.VodSkinView skinVideoView;

	String playId;

	/**
	 * Listens for the app's own net_change action; the receiver is kept in a field so onDestroy
	 * can unregister it.
	 */
	private void registerNetReceiver() {
		netChangeReceiver = new NetChangeReceiver(this);
		IntentFilter filter = new IntentFilter("net_change");
		registerReceiver(netChangeReceiver, filter);
	}

	/**
	 * Starts true so a buffer check that runs before any buffering state does nothing.
	 */
	boolean isPlaying = true;

	private VideoViewListener videoViewListener = new VideoStateListener(this);

	@Override
	protected int setView() {
		return LayoutIds.activity_vod_play;
	}

	/**
	 * Window features are requested before super.onCreate, because Android requires them before
	 * any content view is set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void findViews() {
	}

	@Override
	protected void initEvent() {
	}

	@Override
	protected void init() {

		activityContext = this;
		Intent intent = getIntent();
		hideTitleBar();
		DelayedTaskScheduler.getInstance().schedule(new PlayerInitRunnable(this), 10);
		setGoBackListener(goBackListener);
		if (intent != null) {
			playParams = intent.getBundleExtra("INTENT_FLAG_OBJ");
			// With no bundle, a toast is shown and init returns before registering the net
			// receiver, leaving skinVideoView and netChangeReceiver null.
			if (playParams == null) {
				Toast.makeText(this, "no data", Toast.LENGTH_LONG).show();
				return;
			}
			playId = playParams.getString("INTENT_FLAG_ID");

			CWLog.d("ListenSpeakVideo", "###### mBundle.getString(PlayerParams.KEY_PLAY_VUID)#######"
					+ playParams.getString("vuid"));
			CWLog.d("ListenSpeakVideo", "###### mBundle.getString(PlayerParams.KEY_PLAY_UUID)#######"
					+ playParams.getString("uuid"));
			// These keys hold the name and id that playVod stored; both are matched against
			// download records.
			videoVuid = playParams.getString("vuid");
			videoUuid = playParams.getString("uuid");
			skinVideoView = new com.lecloud.skin.videoview.vod.VodSkinView(this);
			videoView = skinVideoView;
			videoView.setVideoViewListener(videoViewListener);
			videoContainer = (RelativeLayout) findViewById(ResourceIds.videoContainer);

			buttonFlag = intent.getIntExtra("INTENT_FLAG_BTN", -1);

			// Starts as a 16:9 box at screen width; updateVideoLayout resizes the video and
			// container once state 210 reports the real size.
			videoContainer.addView((View) videoView,
					VideoLayoutUtils.createVideoLayoutParams(this, 16, 9));

			if (!isLocalVideoReady()) {
				setRightBtnBG(DrawableIds.icon_downing);
				setRightBtnEnable(true);
				setRightBtnListener(new RetryClickListener(this));
			}
			// Plays at once when there is a local copy, no network at all, or Wi-Fi; any other
			// connected network shows the confirmation dialog, whose positive button calls
			// setPlayerDataSource. Each isLocalVideoReady call queries the download center again.
			if (isLocalVideoReady()
					|| !com.lecloud.skin.ui.util.NetworkUtils.isNetworkAvailable(this)
					|| com.lecloud.skin.ui.util.NetworkUtils.isWifiConnected(this)) {
				// start play
				setPlayerDataSource();
			} else {
				showNetDialog(this, getString(StringResourceIds.str_3g_tips),
						StringResourceIds.str_continue_watch,
						StringResourceIds.str_cancel_watch);
			}

			// 0 shows the forward control; any other value hides it, including the -1 used when
			// INTENT_FLAG_BTN is missing.
			int type = buttonFlag == 0 ? View.VISIBLE : View.GONE;
			skinVideoView.forwardViewState(new PlaybackExitListener(this), type);

		}

		// Also reached when the intent is null, so the receiver can be registered with no video
		// view; NetChangeReceiver checks the static view for null.
		registerNetReceiver();

	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1009:
				if (isLocalVideoReady()) {
					hideRightBtn();
					setPlayerDataSource();
				}
				break;

			default:
				break;
			}
		} else if (resultCode == Activity.RESULT_CANCELED) {
			setPlayerDataSource();
		}
	}

	/**
	 * Queries the download center and returns true at the first record whose uu and vu end with
	 * this video's uuid and vuid and whose saved file exists, storing that path in localFilePath.
	 * A false result leaves any earlier path in place. A NullPointerException, such as a null id
	 * passed to endsWith, or an SQLiteException gives false.
	 */
	final boolean isLocalVideoReady() {
		try {
			downloadCenter = DownloadCenter.getInstances(getApplicationContext());
			downloadInfos = downloadCenter.getDownloadInfoList();
			try {
				if (downloadInfos != null && downloadInfos.size() > 0) {
					for (int i = 0; i < downloadInfos.size(); i++) {
						LeDownloadInfo info = downloadInfos.get(i);
						// Suffix match: a record uu of abc-42 matches a videoUuid of 42; records
						// whose file no longer exists are skipped.
						if (info != null && info.getUu() != null && info.getVu() != null
								&& info.getFileSavePath() != null
								&& info.getUu().endsWith(videoUuid)
								&& info.getVu().endsWith(videoVuid)
								&& new File(info.getFileSavePath()).exists()) {
							localFilePath = info.getFileSavePath();
							return true;
						}
					}
				}
			} catch (NullPointerException e) {
				// 下载信息不完整时视为本地没有视频
			}
		} catch (SQLiteException e) {
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (skinVideoView != null && !isFinishing()) {
			skinVideoView.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (skinVideoView != null) {
			// activity paused
			skinVideoView.onPause();
		}
	}

	/**
	 * unregisterReceiver runs only if registerNetReceiver did, and the early return in init skips
	 * registration.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (skinVideoView != null) {
			skinVideoView.onDestroy();
		}
		if (netChangeReceiver != null) {
			unregisterReceiver(netChangeReceiver);
		}
		DelayedTaskScheduler.getInstance().schedule(new PlayerInitTask(this), 10);
	}

	@Override
	public void onBackPressed() {
		goBackListener.goBack();
	}

	GoBackListener goBackListener = new BackPressHandler(this);

	/**
	 * Layout is recomputed for the new orientation before the view gets the change; with no video
	 * size yet, updateVideoLayout does nothing.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (videoView != null) {
			updateVideoLayout();
			videoView.onConfigurationChanged(newConfig);
		}
	}

	private int videoWidth;
	private int videoHeight;

	final void onPlayerEvent(int state, Bundle bundle) {

	}

	final void onPlayerStatus(int state, Bundle bundle) {

	}

	final void onPlayerState(int state, Bundle bundle) {
		int code = 0;
		Log.d("ListenSpeakVideo", "###### state#######" + state);
		switch (state) {
		case 200:
			// 与缓冲开始相同，开始计时
			isPlaying = false;
			bufferSeconds = 0;
			// Removing before posting keeps only one check pending, so repeated buffering states
			// restart the count rather than run two chains that would each add a second.
			handler.removeCallbacks(bufferCheckTask);
			handler.postDelayed(bufferCheckTask, 1000);
			break;
		case 210:
			// 视频尺寸
			videoWidth = bundle.getInt("width");
			// getInt gives 0 for a missing key, and updateVideoLayout then skips because it needs
			// both sizes above zero.
			videoHeight = bundle.getInt("height");
			updateVideoLayout();
			break;
		case 208:
			// 开始播放
			isPlaying = true;
			// The loading dialog, which is the buffer dialog from showBufferDialog, is dismissed
			// only when the static view exists.
			if (videoView != null) {
				videoView.onStart();
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
			}
			break;
		case 206:
			// 206:缓冲状态code
			code = bundle.getInt("status_code");
			Log.d("ListenSpeakVideo", "###### code#######" + code);
			switch (code) {
			case 500004: {
				Log.d("ListenSpeakVideo", "###### 缓冲开始#######");
				// 开始缓冲.
				isPlaying = false;
				bufferSeconds = 0;
				handler.removeCallbacks(bufferCheckTask);
				handler.postDelayed(bufferCheckTask, 1000);
				break;
			}
			case 500005: {
				Log.d("ListenSpeakVideo", "###### 缓冲结束#######");
				// 缓冲结束
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				isPlaying = true;
				// Buffer start and buffer end remove the pending check. State 208 just sets isPlaying, which
				// stops the chain at its next run.
				handler.removeCallbacks(bufferCheckTask);
				break;
			}
			default:
				break;
			}
			break;
		default:
			break;
		}

	}

	int bufferSeconds = 0;
	/**
	 * The no-argument constructor binds it to the looper of the thread that creates the activity;
	 * the buffer check chain is posted here.
	 */
	Handler handler = new Handler();
	Runnable bufferCheckTask = new BufferCheckRunnable(this);

	/**
	 * Created on first use by showBufferDialog and reused, so playback start and buffer end can
	 * dismiss it.
	 */
	private MessageDialog loadingDialog;

	/**
	 * Sizes the video and its container from the stored video size and the orientation. Wide
	 * videos fill the screen width; tall ones take half the screen height in portrait or all of it
	 * in landscape. The aspect ratio is kept using integer division, which rounds down.
	 */
	private void updateVideoLayout() {
		// Both sizes must be positive; this guards the divisions and skips calls made before state
		// 210 arrives.
		if ((videoHeight > 0) && (videoWidth > 0)) {
			int orientation = com.lecloud.skin.ui.util.DisplayUtils.getOrientation(this);

			if (orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
				if (videoWidth >= videoHeight) {
					Log.d("ListenSpeakVideo", "竖屏：-----mVideoWidth>=mVidoHeight:----------mVideoWidth"
							+ videoWidth);
					Log.d("ListenSpeakVideo", "###########video mVideoWidth################"
							+ videoHeight);
					// 竖屏 mVideoWidth>=mVidoHeight
					RelativeLayout.LayoutParams layoutParams = skinVideoView.getVideoLayoutParams();
					int	maxWidth = DensityUtils.getScreenWidth(this);
					// E.g. a 1920 × 1080 video on a 1080 px wide screen: 1080 × 1080 / 1920 =
					// 607.5, stored as 607.
					int maxHeight = videoHeight * maxWidth / videoWidth;
					layoutParams.width = maxWidth;
					layoutParams.height = maxHeight;
					skinVideoView.setVideoLayoutParams(layoutParams);
					ViewGroup.LayoutParams pId = videoContainer.getLayoutParams();
					pId.width = maxWidth;
					pId.height = maxHeight;
					videoContainer.setLayoutParams(pId);
					Log.d("ListenSpeakVideo", "###########layoutParams.leftMargin################"
							+ layoutParams.leftMargin);
					Log.d("ListenSpeakVideo", "###########layoutParams.rightMargin################"
							+ layoutParams.rightMargin);
					Log.d("ListenSpeakVideo", "###########width################" + maxWidth);
					Log.d("ListenSpeakVideo", "###########height################" + maxHeight);
				} else {
					Log.d("ListenSpeakVideo", "竖屏：-----mVideoWidth<mVidoHeight:----------mVideoWidth"
							+ videoWidth);
					Log.d("ListenSpeakVideo", "###########video mVideoWidth################"
							+ videoHeight);
					// 竖屏 mVideoWidth<mVidoHeight
					RelativeLayout.LayoutParams layoutParams = skinVideoView.getVideoLayoutParams();
					// E.g. a 720 × 1280 video on a 1920 px tall screen: height 960, width 720 ×
					// 960 / 1280 = 540, while the container keeps full screen width.
					int maxHeight = DensityUtils.getScreenHeight(this) / 2;
					int width = videoWidth * maxHeight / videoHeight;

					layoutParams.width = width;
					layoutParams.height = maxHeight;
					skinVideoView.setVideoLayoutParams(layoutParams);

					// 动态设置容器的宽度
					ViewGroup.LayoutParams pId = videoContainer.getLayoutParams();
					pId.width = DensityUtils.getScreenWidth(this);
					pId.height = maxHeight;
					videoContainer.setLayoutParams(pId);
					Log.d("ListenSpeakVideo", "###########layoutParams.leftMargin################"
							+ layoutParams.leftMargin);
					Log.d("ListenSpeakVideo", "###########layoutParams.rightMargin################"
							+ layoutParams.rightMargin);
					Log.d("ListenSpeakVideo", "###########width################" + width);
					Log.d("ListenSpeakVideo", "###########height################" + maxHeight);

				}
			} else {
				if (videoWidth >= videoHeight) {
					Log.d("ListenSpeakVideo", "横屏：-----mVideoWidth>=mVidoHeight:----------mVideoWidth"
							+ videoWidth);
					Log.d("ListenSpeakVideo", "###########video mVideoHeight################"
							+ videoHeight);
					// mVideoWidth>=mVidoHeight 横屏

					WindowManager.LayoutParams attrs = getWindow().getAttributes();
					// Full-screen and no-limits window flags are added only in this branch.
					attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
					getWindow().setAttributes(attrs);
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
					RelativeLayout.LayoutParams layoutParams = skinVideoView.getVideoLayoutParams();
					int maxWidth = DensityUtils.getScreenWidth(this);
					int maxHeight = videoHeight * maxWidth / videoWidth;

					layoutParams.width = maxWidth;
					layoutParams.height = maxHeight;
					skinVideoView.setVideoLayoutParams(layoutParams);
					// 动态设置容器的宽度
					ViewGroup.LayoutParams pId = videoContainer.getLayoutParams();
					pId.width = maxWidth;
					pId.height = maxHeight;
					videoContainer.setLayoutParams(pId);
					Log.d("ListenSpeakVideo", "###########layoutParams.leftMargin################"
							+ layoutParams.leftMargin);
					Log.d("ListenSpeakVideo", "###########layoutParams.rightMargin################"
							+ layoutParams.rightMargin);
					Log.d("ListenSpeakVideo", "###########width################" + maxWidth);
					Log.d("ListenSpeakVideo", "###########height################" + maxHeight);
				} else {

					Log.d("ListenSpeakVideo", "横屏：-----mVideoWidth<mVidoHeight:----------mVideoWidth"
							+ videoWidth);
					Log.d("ListenSpeakVideo", "###########video mVideoWidth################"
							+ videoHeight);
					// 横屏 mVideoWidth<mVidoHeight
					RelativeLayout.LayoutParams layoutParams = skinVideoView.getVideoLayoutParams();
					// E.g. a 720 × 1280 video on a 1080 px tall screen: width 720 × 1080 / 1280 =
					// 607.
					int maxHeight = DensityUtils.getScreenHeight(this);
					int width = videoWidth * maxHeight / videoHeight;
					layoutParams.width = width;
					layoutParams.height = maxHeight;
					skinVideoView.setVideoLayoutParams(layoutParams);

					// 动态设置容器的宽度
					ViewGroup.LayoutParams pId = videoContainer.getLayoutParams();
					pId.width = DensityUtils.getScreenWidth(this);
					pId.height = maxHeight;
					videoContainer.setLayoutParams(pId);
					Log.d("ListenSpeakVideo", "###########layoutParams.leftMargin################"
							+ layoutParams.leftMargin);
					Log.d("ListenSpeakVideo", "###########layoutParams.rightMargin################"
							+ layoutParams.rightMargin);

					Log.d("ListenSpeakVideo", "###########width################" + width);
					Log.d("ListenSpeakVideo", "###########height################" + maxHeight);
				}

			}
		}

	}

	/**
	 * Builds a new dialog on each call; the positive button reloads the data source and the
	 * negative one finishes this activity, whatever context is passed.
	 */
	public void showNetDialog(Activity context, String content, final int okStringID,
			final int cancelStringID) {
		MessageDialog dialog = new MessageDialog(context);
		dialog.setMessage(content);

		dialog.setPositiveButton(okStringID, new RetryOnClickListener(this))
				.setNegativeButton(cancelStringID, new FinishOnClickListener(this)).show();

	}

	public void showBufferDialog(Activity context, String content, final int okStringID,
			final int cancelStringID, final boolean showCancel) {
		// A single loadingDialog is kept, so later calls replace its message and buttons instead
		// of stacking dialogs.
		if (loadingDialog == null) {
			loadingDialog = new MessageDialog(context);
		}
		loadingDialog.setMessage(content);
		loadingDialog.setPositiveButton(okStringID, new ConfirmDialogListener(this)).setNegativeButton(cancelStringID,
				new ExitDialogListener(this, showCancel)).show();

	}

	/**
	 * A non-empty localFilePath from an earlier true isLocalVideoReady wins over the parameter
	 * bundle; videoView must already be set by init.
	 */
	final void setPlayerDataSource() {
		if (!TextUtils.isEmpty(localFilePath)) {
			videoView.setDataSource(localFilePath);
		} else {
			videoView.setDataSource(playParams);
		}
	}

}
