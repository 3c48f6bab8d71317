/*
 * Runs a camera screen that feeds a SurfaceView preview into a zxing-based decode handler and
 * routes each result by the scan mode stored in the shared CameraManager. Mode 2 collects
 * photographed answer cards, mode 3 accepts only brand QR links, and every other mode treats
 * decoded text as a QR link or as plain text. The camera opens in onResume when the surface
 * already exists, or in surfaceCreated otherwise, and onPause closes it together with the decode
 * handler. In mode 2, reaching two captured cards in AnswerCardManager's singleton opens the
 * answer-card flow, and a later ScanSubmitTask event commits homework built from that session's
 * exam code and class. Class and exam-code dialogs pause the preview, and dismissing the code
 * dialog resumes it.
 */
package com.caldario.epaper.modules.scan.ui;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.caldario.event.BusRegistry;
import com.caldario.epaper.AnimRes;
import com.caldario.epaper.DrawableIds;
import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.SoundResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.epaper.bean.ModuleContent;
import com.caldario.epaper.modules.epaper.bean.ModuleInfo;
import com.caldario.epaper.modules.me.bean.Clazz;
import com.caldario.epaper.modules.scan.bean.HomeWorkCommitInfo;
import com.caldario.epaper.modules.scan.event.ScanCloseEvent;
import com.caldario.epaper.modules.scan.event.ScanSubmitTask;
import com.caldario.epaper.modules.scan.nav.AnswerCardManager;
import com.caldario.epaper.modules.scan.nav.AnswerSession;
import com.caldario.epaper.modules.scan.nav.CodeTextWatcher;
import com.caldario.epaper.modules.scan.nav.ScanDialogHelper;
import com.caldario.epaper.modules.scan.nav.ScanNavigator;
import com.caldario.epaper.modules.scan.request.ScanManager;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.libs.audio.play.AudioPlayer;
import com.caldario.libs.utils.CWLog;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.libs.utils.NetworkUtils;
import com.caldario.libs.widget.CWToast;
import com.caldario.mobilelib.activity.ActivityLifecycle;
import com.caldario.mobilelib.activity.IntentHelper;
import com.caldario.mobilelib.activity.UrlChecker;
import com.caldario.mobilelib.application.BaseApplication;
import com.caldario.mobilelib.listener.ClickListener;
import com.caldario.mobilelib.ui.BaseActivity;
import com.caldario.mobilelib.widget.MessageDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zxing.callback.CaptureCallback;
import com.zxing.camera.CameraManager;
import com.zxing.camera.ImageUtils;
import com.zxing.decoding.CaptureActivityHandler;
import com.zxing.decoding.InactivityTimer;
import com.zxing.view.ViewfinderView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Camera screen that scans QR codes and answer cards.
 */
public class CaptureActivity extends BaseActivity implements
        DialogInterface.OnDismissListener, SurfaceHolder.Callback, CaptureCallback {

    private final String logTag = CaptureActivity.class.getSimpleName();

    /**
     * Created in openCamera and set to null in onPause, so every message sent to it is guarded by
     * a null check.
     */
    CaptureActivityHandler captureHandler;
    ViewfinderView viewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume reads it to decide whether to
     * open the camera at once or wait for the surface callback.
     */
    private boolean hasSurface;
    /**
     * Only ever assigned null in this class, and passed as is to the CaptureActivityHandler
     * constructor.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    /**
     * Recomputed on every resume from the ringer mode: false whenever the ringer is silent or
     * vibrate.
     */
    private boolean playBeep;
    private boolean vibrate;
    /**
     * Acquired in onResume and released in onPause; the two calls must stay paired, or release
     * would run on an unheld lock.
     */
    private PowerManager.WakeLock wakeLock;
    
    private ProgressDialog progressDialog;
    /**
     * Singleton that holds the captured cards, their count and the session; it is cleared in init
     * and again in onDestroy so cards never carry over between screens.
     */
    private AnswerCardManager scanHelper;
    /**
     * Session from scanHelper that carries the answer, exam code id and class read by
     * submitHomework and the code dialog.
     */
    AnswerSession scanData;
    
    
    private ImageView imageView;
    private ViewGroup topLayout;
    private ViewGroup bottomLayout;
    CameraManager cameraManager;
    
    TextView titleView;

    Gallery bottomGallery;
    private String appSuffix = "&app=YOUR_APP";
    private String appIdSuffix = "&appid=YOUR_APP_ID";
    private static int defaultMode = 2;
    /**
     * Both tips are filled in init and swapped into the viewfinder by updateModeView and
     * setScanMode according to the mode.
     */
    private String answerCardTip = "";
    private String qrCardTip = "";
    private ScanNotFoundTask uiHandler = new ScanNotFoundTask(this);

    /**
     * Set to 35dp in pixels in init before initTabs runs; if initTabs came first, the tab layout
     * params would be built with size 0.
     */
    int itemHeight = 0;
    int itemWidth = 0;

    int pendingCount = 0;

    /**
     * Array order defines tab positions: index 0 is the QR-code tab and index 1 the take-picture
     * tab, and initTabs stores that index as each view's tag.
     */
    private int[] tabIconIds = { 
    		DrawableIds.btn_scan_qrcode_selector, 
    		DrawableIds.btn_scan_tack_pic_selector
    		};

    List<ImageView> tabViews = new ArrayList<ImageView>();

    /**
     * Snapshot taken from NetworkUtils in init; checkClassBeforeCapture and captureAndDecode both
     * stop early when it is false.
     */
    boolean isOnline;
    List<Clazz> classList;
    /**
     * While this is false, checkClassBeforeCapture shows a wait toast instead of opening any class
     * dialog.
     */
    boolean classListLoaded = false;
    /**
     * True when the launching intent carried an Answer; it lets captureAndDecode run offline and
     * is passed on to the answer-card screen.
     */
    boolean hasAnswer = false;
    /**
     * Only set once showClassSelectDialog has built its view, which is why onActivityResult checks
     * it for null.
     */
    TextView classNameView;

    private View.OnClickListener closeListener = new CloseClickListener(this);
    
    @Override
    protected int setView() {
        return LayoutIds.activity_capture;
    }

    @Override
    protected void findViews() {
        imageView = (ImageView) findViewById(ResourceIds.iv);

        topLayout = (ViewGroup) findViewById(ResourceIds.top_layout);
        bottomLayout = (ViewGroup) findViewById(ResourceIds.bottom_layout);
        viewfinderView = (ViewfinderView) findViewById(ResourceIds.viewfinder_view);
        bottomGallery = (Gallery) findViewById(ResourceIds.bottom_vp);
        titleView = (TextView) findViewById(ResourceIds.tv_title);

        // Starting false makes the first onResume register for surface callbacks instead of
        // opening the camera on a surface that does not exist yet.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // SCREEN_BRIGHT keeps the display lit at full brightness while held, and ON_AFTER_RELEASE
        // keeps it on briefly after release; the package name serves as the lock tag.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
                getPackageName());

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(StringResourceIds.sao_loading));
        progressDialog.setCanceledOnTouchOutside(false);

        viewfinderView
                .setTopText("将纸质报纸上的二维码放入扫描框内,即可自动识别电子报品牌");

    }

    @Override
    protected void initEvent() {
        // Registers for bus delivery to the two onEventMainThread methods; onDestroy unregisters
        // it.
        BusRegistry.getInstance().register(this);
        findViewById(ResourceIds.btn_close).setOnClickListener(closeListener);

        // 底部切换
        CaptureModeListener listener = new CaptureModeListener(this);
        // One listener handles both item clicks and selection changes, so tapping or flinging to a
        // tab takes the same path.
        bottomGallery.setOnItemClickListener(listener);
        bottomGallery.setOnItemSelectedListener(listener);
    }

    @Override
    protected void init() {
        ActivityLifecycle.setState(1);

        hideTitleBar();

        // The manager is shared, and the scan mode is stored in it so that decode callbacks and
        // later mode switches all read the same value.
        cameraManager = CameraManager.get(getApplication());

        Intent intent = getIntent();
        // A missing extra gives mode 1, the QR branch of updateModeView; 2 is answer-card mode and
        // 3 is brand selection.
        int mode = intent.getIntExtra("INTENT_FLAG_TYPE", 1);
        cameraManager.setScanMode(mode);

        if (cameraManager.getScanMode() == 2) {
            // In answer-card mode the scan line stays off, and startPreview also skips restarting
            // it in mode 2.
            viewfinderView.stopScanLine();
        }

        scanHelper = AnswerCardManager.getInstance();
        scanData = scanHelper.getSession();

        // Drops any cards left in the singleton from an earlier run before this screen starts
        // collecting.
        scanHelper.clear();

        answerCardTip = getString(StringResourceIds.answer_card_tip);
        qrCardTip = getString(StringResourceIds.qr_card_tip);
        itemWidth = itemHeight = DeviceUtils.dip2px(35.0F);

        // A wrong type in the extra throws ClassCastException, which is caught and logged; a null
        // answer is still written into the session.
        try {
            Answer answer = (Answer) intent.getSerializableExtra("intent_flag_answer");
            if (answer != null) {
                hasAnswer = true;
            }
            scanData.setAnswer(answer);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must run before the adapter is set, since the adapter receives tabViews, and after
        // itemWidth is set, since the tab sizes come from it.
        initTabs();

        // 设置显示的图片左右间距
        bottomGallery.setSpacing(20);
        Animation animation = AnimationUtils.loadAnimation(this, AnimRes.scan_tab_in);
        bottomGallery.setAnimation(animation);
        bottomGallery.setAdapter(new CaptureImageGalleryAdapter(this, tabViews));

        // Runs after the adapter is attached, so setSelection(1) in mode 2 acts on a populated
        // gallery.
        updateModeView();

        isOnline = NetworkUtils.isOnline();

        // Listens for the platform connectivity-change broadcast; the receiver is unregistered in
        // onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(connectivityReceiver, filter);
    }

    /**
     * Field initializers run at construction, so this receiver already exists when init registers
     * it.
     */
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

    @Override
    protected void loadData() {
        loadClassList();
    }

    @Override
    protected void onResume() {
        super.onResume();

        SurfaceView surfaceView = (SurfaceView) findViewById(ResourceIds.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();

        // A surface that outlived the last pause lets the camera reopen at once; otherwise
        // surfaceCreated will open it. PUSH_BUFFERS is the surface type camera preview needs on
        // older Android versions.
        if (hasSurface) {
            openCamera(surfaceHolder, 0, 0);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        // These are reset after openCamera, so any handler built in this call received the
        // previous values, which are also null.
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        vibrate = true;

        wakeLock.acquire();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The handler is shut down and dropped before the driver closes, and openCamera builds a
        // fresh handler on the next resume because it only creates one when the field is null.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }

        cameraManager.closeDriver();
        wakeLock.release();
    }

    @Override
    protected void onStop() {
        super.onStop();
        cancelTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // scanHelper is a singleton that outlives this activity, so its cards and count are
        // cleared here along with the other registrations.
        inactivityTimer.shutdown();
        BusRegistry.getInstance().unregister(this);
        scanHelper.clear();
        scanHelper.resetCount();
        AudioPlayer.getInstance().release();

        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
    }

    private void loadClassList() {
        // Reads the cached class list asynchronously; the result arrives through
        // CaptureDataCallback, which holds this activity.
        PreferenceStore.getInstance().loadSerializable("SHARE_KEY_CLASS_LIST", new CaptureDataCallback(this));
    }

    /**
     * Picks the pre-capture dialog. For example, online with a default class and a loaded list of
     * 3 classes gives the code dialog with the class picker shown; 1 class gives it with the
     * picker hidden; 0 classes gives the add-class prompt. Offline, a message appears in the
     * viewfinder instead.
     */
    final void checkClassBeforeCapture() {

        if (isOnline) {
            Clazz clazz = ((EApplication) getApplication()).getDefaultClazz();
            if (clazz != null) {

                if (classListLoaded) {
                    // The session class must be set before showClassSelectDialog, which calls
                    // session.getClazz().getClassName() without a null check.
                    scanHelper.getSession().setClazz(clazz);

                    // A null list counts as empty, which leads to the add-class prompt.
                    int size = classList != null ? classList.size() : 0;
                    if (size > 1) {
                        showClassSelectDialog(true, clazz.getClassName());
                    } else if (size == 1) {
                        showClassSelectDialog(false, clazz.getClassName());
                    } else {
                        showAddClassDialog();
                    }
                } else {
                    Toast.makeText(this, "班级列表正在加载中,请稍后进入", Toast.LENGTH_LONG).show();
                }

            } else {
                showAddClassDialog();
            }
        } else {
            viewfinderView.setText(getString(StringResourceIds.connect_disable));
            viewfinderView.stopScanLine();
        }
    }

    private void showAddClassDialog() {
        MessageDialog builder = new MessageDialog(this, false, false);
        builder.setMessage(StringResourceIds.no_add_class_tip);
        builder.setCancelable(true);
        // The positive button goes through CaptureRestartListener, and the negative button through
        // AddClassCancelListener.
        builder.setPositiveButton(getString(StringResourceIds.add_class), new CaptureRestartListener(this), false)
                .setNegativeButton(getString(StringResourceIds.cancel), new AddClassCancelListener(this)).show();

    }

    private void initTabs() {
        TabClickListener listener = new TabClickListener(this);
        // The gallery keeps focus for itself instead of passing it to the ImageView children, so
        // selection is driven by the gallery.
        bottomGallery.setDescendantFocusability(
                Gallery.FOCUS_BLOCK_DESCENDANTS);

        int index = 0;
        for (int iconResId : tabIconIds) {
            ImageView imageView = new ImageView(getApplicationContext());
            Gallery.LayoutParams params = new Gallery.LayoutParams(itemWidth, itemHeight);

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(iconResId);

            imageView.setLayoutParams(params);
            // 允许焦点
            imageView.setFocusable(true);
            // 可处理点焦点
            imageView.setFocusableInTouchMode(true);
            // 可用的
            imageView.setEnabled(true);
            // 可点击
            imageView.setClickable(true);
            // The tag carries the tab position (0 or 1) that TabClickListener receives through the
            // shared listener.
            imageView.setTag(index);

            imageView.setOnClickListener(listener);

            tabViews.add(imageView);
            index++;
        }
    }

    /**
     * Turns the latest preview frame into an answer-card result. Without an answer it requires a
     * network connection, and it stops at two cards. The frame goes from YUV to JPEG at quality
     * 70, is rotated 90 degrees through ImageUtils, and is wrapped in a text-less Result marked
     * ANSWERCARD. That result then goes through handleDecodeResult just like one from the decoder.
     */
    final void captureAndDecode() {
    	if (!hasAnswer) {
            if (!isOnline) {
                return;
            }
        }
        byte[] bytes = cameraManager.getPreviewData();
        int scanedCount = scanHelper.getCardCount();
        if (bytes != null && scanedCount < 2) {

            CWLog.d(logTag, "开始拍照");
            Camera camera = cameraManager.getCamera();

            ByteArrayOutputStream baos = null;
            try {
                Camera.Parameters parameters = camera.getParameters();
                Camera.Size size = parameters.getPreviewSize(); // 获取预览大小
                final int w = size.width;

                final int h = size.height;
                final int format = parameters.getPreviewFormat();

                // YuvImage accepts only NV21 and YUY2 formats; any other preview format throws
                // IllegalArgumentException, which the catch below logs, and no card is added.
                final YuvImage image = new YuvImage(bytes, format, w, h, null);
                baos = new ByteArrayOutputStream(1024);
                // The rectangle covers the whole frame, so nothing is cropped; the stream grows
                // past its initial 1024 bytes as needed.
                image.compressToJpeg(new Rect(0, 0, image.getWidth(), image.getHeight()), 70, baos);
                byte[] jpeg = baos.toByteArray();

                Bitmap bitmap = ImageUtils.decodeRotated(jpeg, 90);

                Result result = new Result(null, null, null, CaptureActivityHandler.ANSWERCARD);

                handleDecodeResult(result, bitmap);
            } catch (Exception ioe) {
                ioe.printStackTrace();
            } finally {
                if (baos != null) {
                    try {
                        baos.flush();
                        baos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }

    }

    /**
     * Does nothing when the requested tab is already selected. Otherwise frame 0 plays the out
     * animation on child 0 and the in animation on child 1, and frame 1 does the reverse; any
     * other value does nothing.
     */
    public void switchTab(int frameId) {
        if (frameId == bottomGallery.getSelectedItemPosition()) {
            return;
        }
        Animation inAnim = AnimationUtils.loadAnimation(this, AnimRes.scan_tab_in);
        Animation outAnim = AnimationUtils.loadAnimation(this, AnimRes.scan_tab_out);
        ImageView imageView0 = (ImageView) bottomGallery.getChildAt(0);
        ImageView imageView1 = (ImageView) bottomGallery.getChildAt(1);
        if (frameId == 0) {
            imageView0.startAnimation(outAnim);
            imageView1.startAnimation(inAnim);

        } else if (frameId == 1) {
            imageView0.startAnimation(inAnim);
            imageView1.startAnimation(outAnim);

        }
    }

    /**
     * Mode 2 shows the answer-card title and tip, hides both brand views and selects tab 1. Mode 3
     * hides the bottom tabs, shows the brand views and leaves the viewfinder text unchanged. Every
     * other mode shows the QR title and tip.
     */
    final void updateModeView() {
        int mode = cameraManager.getScanMode();
        if (mode == 2) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(StringResourceIds.sao_answer_card);
            viewfinderView.setText(answerCardTip);
            findViewById(ResourceIds.tv_slect_brand_tip).setVisibility(View.INVISIBLE);
            findViewById(ResourceIds.tv_select_brand).setVisibility(View.INVISIBLE);
            bottomGallery.setSelection(1);
        } else if (3 == mode) {
            bottomLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(StringResourceIds.select_ele_brand);

            findViewById(ResourceIds.tv_slect_brand_tip).setVisibility(View.VISIBLE);
            findViewById(ResourceIds.tv_select_brand).setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(StringResourceIds.sao_qrcode);
            viewfinderView.setText(qrCardTip);
            findViewById(ResourceIds.tv_slect_brand_tip).setVisibility(View.INVISIBLE);
            findViewById(ResourceIds.tv_select_brand).setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Bus delivery of a submit request; the task object is passed through so the submit callback
     * can use it.
     */
    public void onEventMainThread(ScanSubmitTask task) {
        submitHomework(task);
    }

    public void onEventMainThread(ScanCloseEvent event) {
        finish();
    }

    /**
     * Commits only when cards have been captured. It builds an Answer from the session's code id
     * and class id, and adds the download info, module and position from the launching intent. Any
     * exception, such as a session with no class, is caught and logged, and nothing is committed.
     */
    private void submitHomework(ScanSubmitTask defaultClazz) {
        try {

            if (scanHelper.hasCards()) {
                long userId = ((BaseApplication) getApplication()).getUserInfo().getUserId();

                Intent intent = getIntent();
                Answer answer = new Answer();
                answer.setCodeId(scanData.getCodeId());

                answer.setClassId(String.valueOf(scanData.getClazz().getClassId()));

                DownloadInfo downloadInfo = (DownloadInfo) intent
                        .getSerializableExtra("INTENT_FLAG_DOWNLOAD_INFO");
                Module module = (Module) intent.getSerializableExtra("INTENT_FLAG_OBJ");
                // Defaults to position 0 when the launching intent lacks the extra.
                int position = intent.getIntExtra("INTENT_FLAG_POSITION", 0);

                // Without a module extra, a stand-alone module is built with module id 5 and a
                // single resource entry.
                if (module == null) {
                    module = new Module();
                    ModuleInfo moduleInfo = new ModuleInfo();
                    moduleInfo.setModuleId(5);
                    List<ModuleContent> moduleResourceList = new ArrayList<ModuleContent>();

                    ModuleContent resourceInfo = new ModuleContent();
                    resourceInfo.setResourceType("1f693f76-02f5-4a40-861d-a8503df5183f");
                    resourceInfo.setResourceName("单元测试");

                    moduleResourceList.add(resourceInfo);
                    module.setModuleInfo(moduleInfo);
                    module.setResourceList(moduleResourceList);
                }

                HomeWorkCommitInfo homeWorkCommitInfo = new HomeWorkCommitInfo();
                homeWorkCommitInfo.setAnswer(answer);
                homeWorkCommitInfo.setmDownLoadInfo(downloadInfo);
                homeWorkCommitInfo.setmModule(module);
                homeWorkCommitInfo.setPosition(position);
                homeWorkCommitInfo.setUserId(userId);

                // The outcome goes to ScanSubmitCallback, which receives both this activity and
                // the original task.
                scanHelper.commit(homeWorkCommitInfo, new ScanSubmitCallback(this, defaultClazz));
            } else {
                CWToast.makeText(this, "还没有扫码", Toast.LENGTH_LONG, true).setToastType(CWToast.TYPE_ALERT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the preview before showing the dialog so that no frames are decoded behind it; the two
     * buttons and cancellation each have their own listener.
     */
    final void showSubmitSuccess() {
        MessageDialog builder = new MessageDialog(this);

        stopPreview();
        cancelTimer();

        builder.setMessage(StringResourceIds.submit_work_success);
        builder.setCancelable(true);
        builder.setOnCancelListener(new CaptureCancelListener(this));

        builder.setPositiveButton(StringResourceIds.look_detail, new CaptureExitListener(this)).setNegativeButton(
                StringResourceIds.i_know, new KnowClickListener(
                        this)).show();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        try {
            // Runs on every focus change, gaining and losing alike, and publishes the current top
            // and bottom bar heights into CameraManager's static fields.
            CameraManager.topLayoutHeight = topLayout.getHeight();
            CameraManager.bottomLayoutHeight = bottomLayout.getHeight();
            int[] location = new int[2];
            titleView.getLocationInWindow(location);
            TextView tvBrandTip = (TextView) findViewById(ResourceIds.tv_slect_brand_tip);
            int margin = DeviceUtils.dip2px(18);
            Rect rect = cameraManager.getFramingRect();
            int top = location[1];
            // The brand tip spans from the bottom of the title down to the top of the framing
            // rectangle, inset 18dp on each side. For example, a title at y=100 with height 48 and
            // a framing top of 400 gives topMargin 148 and height 252.
            Rect finalRect = new Rect(margin, top + titleView.getHeight(), DeviceUtils
                    .getScreenWdith() - margin, rect == null ? 0 : rect.top);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tvBrandTip
                    .getLayoutParams();
            lp.height = finalRect.height();
            lp.topMargin = finalRect.top;
            tvBrandTip.setText(StringResourceIds.select_ele_brand_tip);
            tvBrandTip.setLayoutParams(lp);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showNoCameraPermission() {
        CWToast.makeText(this, StringResourceIds.no_camera_permission, Toast.LENGTH_LONG, true)
                .setToastType(CWToast.TYPE_ERROR).show();
    }

    /**
     * Both IOException and RuntimeException (the latter thrown by Camera.open when the camera is
     * busy or permission is denied) show the permission toast and return before any handler is
     * created. Otherwise a handler is built only if none exists. The last two arguments are passed
     * through to openDriver; every call here passes 0.
     */
    private void openCamera(SurfaceHolder surfaceHolder, int requsetCode, int requestWidth) {
        try {
            cameraManager.openDriver(surfaceHolder, requsetCode, requestWidth);
        } catch (IOException ioe) {
            ioe.printStackTrace();
            showNoCameraPermission();
            return;
        } catch (RuntimeException e) {

            e.printStackTrace();
            showNoCameraPermission();
            return;
        }

        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this, decodeFormats, characterSet, this);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag stops a second open if the callback fires again while the surface still exists.
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder, 0, 0);
        }
        cancelTimer();
        startTimeout(10 * 1000);

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera itself is closed in onPause; here only the flag is cleared, so the next
        // onResume waits for a new surface.
        hasSurface = false;
    }

    @Override
    public ViewfinderView getViewfinder() {
        return viewfinderView;
    }

    @Override
    public Handler getHandler() {
        // May return null after onPause has dropped the handler.
        return captureHandler;
    }

    @Override
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    /**
     * In mode 2, an ANSWERCARD result adds the card and plays a beep. Once a successful add brings
     * the count to 2, the answer-card screen opens with the cards, the session directory and
     * hasAnswer. Any other outcome shows the next-card tip and restarts the preview after 3000 ms.
     * For example, the first card brings the count to 1 and shows the tip; the second opens the
     * screen. Outside mode 2, the decoded text goes to handleScanText.
     */
    @Override
    public void handleDecodeResult(Result result, Bitmap qrBitmap) {

        int mode = cameraManager.getScanMode();
        if (result.getBarcodeFormat() == CaptureActivityHandler.ANSWERCARD && mode == 2) {
            if (mode == 1) {
                recycleBitmap(qrBitmap);
                if (captureHandler != null) {
                    captureHandler.sendEmptyMessage(ResourceIds.restart_preview);
                }
                return;
            }
            boolean success = scanHelper.addCapturedCard(qrBitmap, result);
            
            AudioPlayer.getInstance().play(SoundResourceIds.answer_card_beep,
                    this, null);

            if (success && scanHelper.getCardCount() == 2) {
                ScanNavigator.startAnswerCard(this, scanHelper.getCards(), scanHelper.getSessionDir(),
                        hasAnswer);
                cancelTimer();
                recycleBitmap(qrBitmap);
                return;
            } else {
            	CWToast.makeText(this,StringResourceIds.scan_next_tip, Toast.LENGTH_LONG, true)
				.setToastType(CWToast.TYPE_SUCCESS).show();
            	cancelTimer();
                startTimeout(13000);
                if ( captureHandler != null ) {
                    captureHandler.sendEmptyMessageDelayed(ResourceIds.restart_preview, 3000L);
                }
            }
        } else {
            // In answer-card mode a decoded QR result is dropped: the bitmap is freed and the
            // method returns without scheduling a preview restart.
            if (mode == 2) {
                recycleBitmap(qrBitmap);
                return;
            }
            String resultString = result.getText();

            // 二维码内容
            handleScanText(resultString);
        }
        recycleBitmap(qrBitmap);
    }

    /**
     * Empty text shows an error toast and restarts the preview after 800 ms. Other text beeps and
     * is parsed as a URL; if parsing fails, url and host stay null. Mode 3 accepts only text with
     * the fixed brand prefix; anything else shows a toast and restarts the preview at once, while
     * accepted text only leaves the switch.
     */
    private void handleScanText(String resultString) {

        System.out.println("qrcode content is : " + resultString);

        try {

            if (TextUtils.isEmpty(resultString)) {
                CWToast.makeText(this, StringResourceIds.scan_not_support, Toast.LENGTH_LONG, true)
                            .setToastType(CWToast.TYPE_ERROR).show();
                if ( captureHandler != null ) {
                    captureHandler.sendEmptyMessageDelayed(ResourceIds.restart_preview, 800L);
                }
            } else {
                AudioPlayer.getInstance().play(SoundResourceIds.beep,
                        this, null);
                CWLog.e(logTag, resultString);
                URL url = null;
                String host = null;
                try {
                    url = new URL(resultString);
                    host = url.getHost();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int mode = cameraManager.getScanMode();
                switch (mode) {
                    case 3:
                        if (!resultString.startsWith("http://ew.vendor.example/")) {

                            CWToast.makeText(this, StringResourceIds.scan_brand_tip, Toast.LENGTH_LONG, true).setToastType(CWToast.TYPE_ALERT).show();
                            if ( captureHandler != null ) {
                                captureHandler.sendEmptyMessageDelayed(ResourceIds.restart_preview, 0L);
                            }
                            return;
                        }

                        break;

                    default:
                        // Checks go from most to least specific. The book prefix also starts with
                        // the qr prefix, so it has to be tested inside that branch; otherwise
                        // every book link would reach checkLocalPackage.
                        if (resultString.startsWith("http://ew.vendor.example/qr")) {

                            if (resultString.startsWith("http://ew.vendor.example/qr/book")) {
                                // The last path segment is the paper id. For example,
                                // "…/qr/book/123" gives fetchQrBook("123"), while "…/qr/book/abc"
                                // fails to parse, paperId stays 0, and the raw text opens the QR
                                // info screen.
                                String idstr = resultString
                                        .substring(resultString.lastIndexOf("/") + 1);
                                int paperId = 0;
                                try {
                                    paperId = Integer.valueOf(idstr);
                                } catch (Exception e) {

                                }
                                if (paperId == 0) {
                                    ScanNavigator
                                            .startQRInfo(StringResourceIds.go_back, this, null,
                                                    resultString, true, null);
                                } else {
                                    ScanManager.getInstance().fetchQrBook(this, paperId + "");
                                }
                            } else {
                                ScanManager.getInstance().checkLocalPackage(this, resultString,
                                        null);
                            }
                        } else if (url != null && host != null && !TextUtils.isEmpty(host)
                                && host.contains("qr.vendor.example")) {
                            url.getPath();
                            openUrl(resultString);
                        } else if (resultString.contains("vendor.example")) {
                            openUrl(resultString);
                        } else if (UrlChecker.isUrl(resultString)) {
                            openUrl(resultString);
                        } else {
                            ScanDialogHelper.showTipDialog(this, StringResourceIds.tips, resultString,
                                    android.R.string.ok, new ScanTipListener(
                                            this));
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips null and already-recycled bitmaps, so the several recycle calls along
     * handleDecodeResult's paths cannot recycle the same bitmap twice.
     */
    private void recycleBitmap(Bitmap qrBitmap) {
        if (qrBitmap != null && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
        }
    }

    // 暂不处理
    void startTimeout(int delay) {
    }

    // 暂不处理
    final void cancelTimer() {
    }

    private void openUrl(String content) {
        IntentHelper.startBrowser(this, StringResourceIds.go_back, content, null);
    }

    /**
     * The new mode goes into the shared manager, where handleDecodeResult reads it. Mode 2 shows
     * the answer-card tip and every other value, 3 included, the QR tip; the restart message makes
     * the decoder resume under the new mode.
     */
    final void setScanMode(int what) {
        cameraManager.setScanMode(what);

        viewfinderView.resetScanLine();

        if (what == 2) {
            viewfinderView.setText(answerCardTip);
        } else {
            viewfinderView.setText(qrCardTip);
        }
        // 重新发送一次
        if (captureHandler != null) {
            captureHandler.sendEmptyMessage(ResourceIds.restart_preview);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A true action flag finishes the activity, but the class in the same result is still
        // applied below.
        if (resultCode == RESULT_OK && intent != null) {

            if (intent.getBooleanExtra("INTENT_FLAG_ACTION", false)) {
                finish();
            }

            // If the result has no class while the dialog label exists, getClassName throws and is
            // caught, and the session class stays unchanged; if the label is absent, the session
            // receives null.
            try {
                Clazz clazz = (Clazz) intent.getSerializableExtra("INTENT_FLAG_OBJ");
                if (classNameView != null) {
                    classNameView.setText(clazz.getClassName());
                }

                scanData.setClazz(clazz);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        super.onActivityResult(requestCode, resultCode, intent);

    }

    /**
     * Pauses the preview and resets the card count before building the exam-code dialog. The code
     * field is prefilled only when the session code is non-zero. A non-empty session class name
     * takes precedence over the className argument. When isShowSelect is false, the class picker
     * row is hidden. Dismissing the dialog reaches onDismiss, which restarts the preview.
     */
    private void showClassSelectDialog(boolean isShowSelect, String className) {
        MessageDialog builder = new MessageDialog(this, false, false);
        builder.setOnDismissListener(this);

        stopPreview();
        scanHelper.resetCount();
        cancelTimer();

        View view = LayoutInflater.from(this).inflate(LayoutIds.dialog_exam_code, null);
        EditText editText = (EditText) view.findViewById(ResourceIds.dialog_exam_code_et);
        classNameView = (TextView) view.findViewById(ResourceIds.tv_select_class);
        TextView textView = (TextView) view.findViewById(ResourceIds.tv_test_paper_name);

        CodeTextWatcher watcher = new CodeTextWatcher();

        watcher.setOnTextChangeListener(new CodeTextChangeListener(this, editText, textView));

        // 设置变化监听脂监听事件
        editText.addTextChangedListener(watcher);

        // 填写试卷号
        AnswerSession session = this.scanData;
        if (session.getCodeId() != 0) {
            editText.setText(session.getCodeId() + "");
        }

        String oldClassName = session.getClazz().getClassName();
        if ( !TextUtils.isEmpty(oldClassName)) {
            className = oldClassName;
        }
        classNameView.setText(className);

        if (! isShowSelect) {
            view.findViewById(ResourceIds.ll_select_class).setVisibility(View.GONE);
        }

        builder.setCancelable(true);
        builder.setOnCancelListener(new CodeDialogCancelListener(this));

        builder.setContentView(view);
        builder.setPositiveButton(StringResourceIds.confirm, new CodeInputDialogListener(this, editText,
                textView, builder), false);

        // 取消按钮
        builder.setNegativeButton(StringResourceIds.cancel, new CodeInputCancelListener(this));

        builder.show();
        // The label is the one onActivityResult later updates when a class is chosen, which is why
        // classNameView is kept as a field.
        classNameView.setOnClickListener(new ClassListClickListener(this));
    }

    /**
     * Exceptions such as a camera already closed in onPause are caught and logged, so this can be
     * called in any state.
     */
    public void stopPreview() {
        try {
            viewfinderView.stopScanLine();
            cameraManager.getCamera().stopPreview();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Restarts frames, asks the handler to autofocus when one exists, and turns the scan line back
     * on except in answer-card mode.
     */
    public void startPreview() {
        try {
            cameraManager.getCamera().startPreview();
            if ( captureHandler != null ) {
                captureHandler.sendEmptyMessage(ResourceIds.auto_focus);
            }
            
            if ( cameraManager.getScanMode() != 2 ) {
                viewfinderView.startScanLine();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public void switchService(View view) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        startPreview();
        if ( bottomGallery.getSelectedItemPosition() == 1 ) {
            bottomGallery.setSelection(1);
        }
    }

}
