/*
 * Shows the user's bookcase as a horizontal Gallery, with an enlarged cover, the name and a free
 * badge for the selected book, and a blurred cover behind them. The book list is read from a
 * serialized local store through callbacks and rebuilt in mergeBookLists, which then restores the
 * selection, refreshes the panel and starts cover loading. Cover loading runs off the UI thread:
 * CoverUrlLoader builds one CoverViewHolder per book in coverTasks, and CoverBitmapTask reads a
 * cached blurred file or falls back to prepareCover, which downloads, blurs and caches the cover.
 * Only the holder whose index equals selectedIndex is applied on the UI thread. onActivityCreated
 * must set up views, listeners and the adapter before any list is loaded.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldario.event.BusRegistry;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.DrawableIds;
import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.StyleIds;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.bean.AddEvent;
import com.caldario.epaper.modules.epaper.adapter.GridBookAdapter;
import com.caldario.epaper.modules.epaper.api.EpaperRequestManager;
import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.caldario.epaper.modules.me.bean.ServiceDetail;
import com.caldario.epaper.ui.MainActivity;
import com.caldario.epaper.ui.ProgressToastFragment;
import com.caldario.epaper.util.ImageDisplayConfig;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.libs.utils.CWLog;
import com.caldario.libs.utils.CWSys;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.mobilelib.activity.DelayedTaskScheduler;
import com.caldario.mobilelib.activity.ImageBlurUtil;
import com.caldario.mobilelib.activity.ImageFileUtils;
import com.caldario.mobilelib.activity.download.ImageDownloader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookcaseFragment extends ProgressToastFragment {
    private int pageNo = 1;
    private boolean isLoaded = false;
    EApplication app;
    private View rootView;
    /**
     * Snapshot of the adapter's books, taken in syncBookList just before the server list is
     * requested.
     */
    List<EpaperInfo> localBookList;
    GridBookAdapter bookAdapter;
    private boolean isFirstLogin;
    /**
     * One holder per book index, rebuilt by CoverUrlLoader on a scheduler thread; it is cleared
     * and filled only inside blocks that synchronize on this list.
     */
    List<CoverViewHolder> coverTasks;

    ImageView selectedCoverView;
    Gallery bookGallery;
    private ImageView bottomBlurView;
    ImageView blurView;
    /**
     * Gallery position of the selected book, written by the gallery listener and reset to 0 by
     * clearSelectedBook; applyCover compares a finished holder's state against it.
     */
    int selectedIndex;
    int screenWidth;
    /**
     * Display height minus 92dp, set in initGallery and also used by the gallery listener to size
     * the enlarged cover.
     */
    int screenHeight;

    AlphaAnimation fadeAnimation;
    /**
     * Bitmaps that were replaced in the bottom blur view, collected by showBlurBackground and
     * removed by clearBlurBitmaps.
     */
    private List<Bitmap> blurBitmaps;

    View noDataView;
    View noNetView;
    Button tipButton;
    /**
     * Set by TipDialogDismissListener, so the second help page is shown at most once per fragment
     * instance.
     */
    boolean helpTipShown;

    ImageDownloader downloader = ImageDownloader.getInstance();

    View contentLayout;

    View titleLayout;

    EpaperInfo selectedBook;

    private TextView bookNameView;

    private View freeBadge;

    private View addBookButton;

    private TextView tipText;

    private Button refreshButton;

    private AdapterView.OnItemSelectedListener gallerySelectListener;

    private Dialog progressDialog;


    private List<ServiceDetail> serviceDetails = new ArrayList<ServiceDetail>();
    private boolean isShowTip = false;

    public BookcaseFragment() {
        coverTasks = new ArrayList<CoverViewHolder>();
        // Created here, but attached to the gallery only in bindListeners.
        this.gallerySelectListener = new BookcaseGallerySelectListener(this);
    }

    private String getBookIdShareKey() {
        // The per-user suffix keeps a separate last-selected book for each account.
        return "SHARE_KEY_BOOK_ID" + PreferenceStore.getInstance().getUserSuffix(true);
    }

    public static BookcaseFragment newInstance() {
        return new BookcaseFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_bookcase, container, false);
        // Fades from fully transparent to opaque over 1000 ms, and the final opacity is not kept
        // after the animation ends.
        fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeAnimation.setDuration(1000L);
        fadeAnimation.setFillAfter(false);
        blurBitmaps = new ArrayList<Bitmap>();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters. bindListeners needs the views and fadeAnimation, and initGallery creates
        // bookAdapter, which the load callbacks started by reloadBooks write into.
        initViews();
        bindListeners();
        initGallery();
        reloadBooks();
        // Registration lets onEventMainThread receive AddEvent posts; onDestroy undoes it.
        BusRegistry.getInstance().register(this);
    }

    private void initViews() {
        bookGallery = (Gallery) rootView.findViewById(ResourceIds.bookcase_gallery);
        selectedCoverView = (ImageView) rootView.findViewById(ResourceIds.bookcase_gallery_selected_iv);
        blurView = (ImageView) rootView.findViewById(ResourceIds.bookcase_blur_iv);
        bottomBlurView = (ImageView) rootView.findViewById(ResourceIds.bottom_blur_iv);
        bookNameView = (TextView) rootView.findViewById(ResourceIds.item_bookcase_name_tv);
        freeBadge = rootView.findViewById(ResourceIds.img_free);
        addBookButton = rootView.findViewById(ResourceIds.right_add_book_btn);
        contentLayout = rootView.findViewById(ResourceIds.content_layout);
        noDataView = rootView.findViewById(ResourceIds.no_data);
        noNetView = rootView.findViewById(ResourceIds.no_net);
        tipText = (TextView) rootView.findViewById(ResourceIds.tv_tip);
        tipButton = (Button) rootView.findViewById(ResourceIds.btn_tip);
        refreshButton = (Button) rootView.findViewById(ResourceIds.btn_ref);
        titleLayout = rootView.findViewById(ResourceIds.bookcase_title_layout);

    }

    protected void bindListeners() {
        selectedCoverView.setOnClickListener(new ServiceButtonClickListener(this));
        bookGallery.setOnItemSelectedListener(gallerySelectListener);
        bookGallery.setOnItemClickListener(new EpaperItemClickListener(this));
        bookGallery.setOnItemLongClickListener(new EpaperItemLongClickListener(this));
        addBookButton.setOnClickListener(new OpenAddBookClickListener(this));
        fadeAnimation.setAnimationListener(new FadeAnimationListener(this));
        tipButton.setOnClickListener(new GotoAddBookClickListener(this));
        refreshButton.setOnClickListener(new RetryClickListener(this));
    }

    // 配置Gallery图书
    protected void initGallery() {
        app = (EApplication) activity.getApplication();
        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // The 92dp subtracted here is excluded from the space that all the following proportions
        // use.
        screenHeight = activity.getResources().getDisplayMetrics().heightPixels - DeviceUtils.dip2px(92);
        float galleryHeight = screenHeight * 0.4f;
        // Example: if screenWidth is 1080 and screenHeight is 1650, galleryHeight is 660, imgWidth
        // is 297, imgHeight is 421, shadowHeight is 182 and margin is 66, giving a spacing of 61.
        float imgWidth = screenWidth * 27f / 98f;
        float imgHeight = galleryHeight * 37f / 58f;
        float shadowHeight = galleryHeight * 8f / 29f;
        float spw = screenWidth * 3f / 49f;
        int margin = (int) spw;
        bookGallery.setSpacing(margin - 5);
        bookGallery.setUnselectedAlpha(0.5f);
        // The adapter starts empty; books arrive later through setBooks or addBook.
        List<EpaperInfo> bookList = new ArrayList<EpaperInfo>();
        bookAdapter = new GridBookAdapter(activity, bookList, (int) imgWidth,
                (int) imgHeight, (int) shadowHeight, margin);
        bookGallery.setAdapter(bookAdapter);
    }

    // 初始化帮助页面
    public void showHelpTipIfNeeded(boolean isCountinue) {
        // Shows the help tip only when the adapter has books and neither isShowTip nor
        // isFirstLogin is true; otherwise it returns, after writing the first-show-tip flag for
        // this user. With isCountinue false and the per-user help key still true, it opens a
        // two-page help dialog. With isCountinue true, it clicks the tip button once per user.
        isFirstLogin = PreferenceStore.getInstance().isFirstLogin(true);
        isShowTip = PreferenceStore.getInstance().isFirstShowTip(true);

        CWLog.i("TAT", "【EpaperFrgament】---isShowTip=    " + isShowTip);
        CWLog.i("TAT", "【EpaperFrgament】---isFirstLogin=     " + isFirstLogin);
        if (bookAdapter.getBooks() == null || bookAdapter.getBooks().size() == 0) {
            return;
        } else {
            if (isShowTip || isFirstLogin) {
                return;
            }
            CWSys.setSharedBoolean("SHARE_KEY_IS_FIRST_SHOW_TIP" + PreferenceStore.getInstance().getUserSuffix(true), true);

        }

        String uuidKey = "SHARE_KEY_BOOKCASE_HELP_TIP" + PreferenceStore.getInstance().getUserSuffix(true);
        // Defaults to true, so a user who has never finished the help dialog sees it.
        boolean showTip = CWSys.getSharedBoolean(uuidKey, true);
        if (showTip && isCountinue == false) {
            final Dialog showDialog = new Dialog(activity, StyleIds.BookcaseDialogStyle2);
            showDialog.setCancelable(false);
            showDialog.setContentView(LayoutIds.dialog_repeat_read_tip);
            WindowManager.LayoutParams attr = showDialog.getWindow().getAttributes();
            // A dim amount of 0 leaves the screen behind undarkened, even though FLAG_DIM_BEHIND
            // is set next.
            attr.dimAmount = 0.0f;
            showDialog.getWindow().setAttributes(attr);
            showDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            final ImageView pcImg = (ImageView) showDialog
                    .findViewById(ResourceIds.tip_iv);
            final ImageView bgImg = (ImageView) showDialog
                    .findViewById(ResourceIds.tip_alpha_iv);
            // These are the first-page images; TipDialogDismissListener swaps in the second page
            // using these same views and LayoutParams.
            pcImg.setImageResource(DrawableIds.bookdest_pc_tip1);
            bgImg.setImageResource(DrawableIds.bookdest_bg_tip1);
            bgImg.setVisibility(View.VISIBLE);
            final RelativeLayout.LayoutParams imgLp = (RelativeLayout.LayoutParams) pcImg
                    .getLayoutParams();
            imgLp.topMargin = DeviceUtils.dip2px(70);
            imgLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            imgLp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            pcImg.setLayoutParams(imgLp);
            final Button btn = (Button) showDialog.findViewById(ResourceIds.btn_i_know);
            final RelativeLayout.LayoutParams btnLp = (RelativeLayout.LayoutParams) btn.getLayoutParams();
            // Passing 0 removes the bottom-alignment rule, so the BELOW rule places the button
            // 30dp under the tip image.
            btnLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            btnLp.addRule(RelativeLayout.BELOW, ResourceIds.tip_iv);
            btnLp.topMargin = DeviceUtils.dip2px(30);
            btn.setLayoutParams(btnLp);

            btn.setOnClickListener(new DialogDismissClickListener(this, showDialog));
            // Dismissing, for example through the button, reopens the dialog as the second page
            // rather than closing it.
            showDialog.setOnDismissListener(new TipDialogDismissListener(this, pcImg, bgImg, imgLp,
                    btnLp, btn, showDialog, uuidKey));

            showDialog.show();
        } else if (isCountinue) {
            String tipKey = "SHARE_KEY_BOOKCASE_AUTO_SERVICE_SHOP"
                    + PreferenceStore.getInstance().getUserSuffix(true);
            boolean auto = CWSys.getSharedBoolean(tipKey, true);
            if (auto) {
                tipButton.performClick();
                // Clearing the key limits the automatic click to once per user.
                CWSys.setSharedBoolean(tipKey, false);
            }
        }
    }

    /**
     * Restores the gallery to the book saved in onPause. The saved package id is matched through
     * EpaperInfo.equals against a probe that carries only that id. If no id is saved or no book
     * matches, the first book is selected.
     */
    private void restoreSelection() {
        int index = 0;
        String bookId = CWSys
                .getSharedString(getBookIdShareKey(), null);
        if (!TextUtils.isEmpty(bookId)) {
            EpaperInfo bookBean = new EpaperInfo();
            bookBean.setPackageId(bookId);

            index = bookAdapter.getBooks().indexOf(bookBean);
            if (index == -1) {
                index = 0;
            }
        }

        bookGallery.setSelection(index);
    }


    public void reloadBooks() {
        loadBooks(false);
    }

    private String getBookcaseShareKey() {
        return "SHARE_KEY_BOOKCASE";
    }

    @Override
    public void onResume() {
        super.onResume();
        CWLog.e("TAT", "【Fragement】----onResume");
        StatService.onResume(this);
        // The help tip is considered only while this fragment is MainActivity's current page; the
        // cast requires the host to be MainActivity.
        if (((MainActivity) activity).getCurrentFragment() instanceof BookcaseFragment) {
            showHelpTipIfNeeded(false);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        // Stores null when no book is selected, so restoreSelection later falls back to index 0.
        CWSys.setSharedString(getBookIdShareKey(), selectedBook == null ? null : selectedBook.getPackageId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusRegistry.getInstance().unregister(this);
    }

    public void onEventMainThread(AddEvent event) {
        // Every AddEvent reloads the stored list through BookListCallback; event code 1 only adds
        // a log line.
        if (event.getEvent() == 1) {
            CWLog.e("TAT", "Fragment刷新成功");
        }
        PreferenceStore.getInstance().loadSerializable(getBookcaseShareKey(), new BookListCallback(this));
    }


    void updateEmptyState(boolean empty) {
        tipText.setHint(StringResourceIds.no_bookcase);
        tipText.setCompoundDrawablesWithIntrinsicBounds(0, DrawableIds.icon_empty, 0, 0);
        tipButton.setText(StringResourceIds.goto_add_book);
        // When the list is empty, the no-data view is shown and the add button, content and title
        // are hidden; when it is not empty, the reverse happens. The title always mirrors the
        // content's visibility.
        noDataView.setVisibility(empty ? View.VISIBLE : View.GONE);
        addBookButton.setVisibility(noDataView.getVisibility() == View.VISIBLE ? View.GONE
                : View.VISIBLE);
        contentLayout.setVisibility(noDataView.getVisibility() == View.VISIBLE ? View.GONE
                : View.VISIBLE);
        titleLayout.setVisibility(contentLayout.getVisibility());

        if (empty) {
            clearSelectedBook();
        }

    }

    public void reloadBooksForced() {
        loadBooks(true);
    }

    private void loadBooks(boolean refreshCover) {
        // Both reloadBooks and reloadBooksForced end here with the same storage read.
        readBookListFromStorage();
    }

    /**
     * Rebuilds the adapter from a new list. With targetList and save true, each target book that
     * is found in sourceList takes that book's added flag and is kept only if it is added; target
     * books missing from sourceList are dropped. Without save, target books are kept only if they
     * are already marked added. Without targetList, the added books of sourceList are appended.
     * Example: local [A added, B not], server [A, B, C], save true, keeps only A. If none are
     * kept, the save branch marks all target books added and shows them. It then restores the
     * selection, refreshes the panel, loads covers and hides the progress indicator.
     */
    final void mergeBookLists(List<EpaperInfo> sourceList, List<EpaperInfo> targetList,
                              boolean save) {
        if (sourceList == null) {
            sourceList = bookAdapter.getBooks();
        }

        if (targetList != null) {
            bookAdapter.clear();

            for (Object obj : targetList) {
                EpaperInfo bookBean = (EpaperInfo) obj;
                if (save) {
                    int index = sourceList
                            .indexOf(bookBean);
                    if (index != -1) {
                        EpaperInfo localBook = sourceList
                                .get(index);
                        bookBean.setAdded(localBook.isAdded());
                        if (bookBean.isAdded()) {
                            bookAdapter.addBook(bookBean);
                        }
                    }
                } else {
                    if (bookBean.isAdded()) {
                        bookAdapter.addBook(bookBean);
                    }
                }
            }
        } else {
            for (Object obj : sourceList) {
                EpaperInfo bookBean = (EpaperInfo) obj;
                if (bookBean.isAdded()) {
                    bookAdapter.addBook(bookBean);
                }
            }
        }

        if (save) {
            // What is persisted is targetList as received, written before the fallback below marks
            // its books as added.
            PreferenceStore.getInstance().saveSerializable(getBookcaseShareKey(), (Serializable) targetList);
            if (targetList != null && bookAdapter.getBooks().isEmpty()) {
                for (Object obj : targetList) {
                    EpaperInfo bookBean = (EpaperInfo) obj;
                    bookBean.setAdded(true);
                    bookAdapter.addBook(bookBean);
                }
            }
        }
        restoreSelection();
        refreshSelectedBook();
        loadCoverImages(bookAdapter.getBooks());
        hideProgress();
    }

    void loadCoverImages(List<EpaperInfo> sources) {
        // A null or empty list leaves the existing cover holders untouched.
        if (sources != null && !sources.isEmpty()) {
            synchronized (coverTasks) {
                coverTasks.clear();
            }

            // Holder creation runs later on the scheduler, with a delay argument of 5, rather than
            // on the calling thread.
            DelayedTaskScheduler.getInstance().schedule(
                    new CoverUrlLoader(this, sources), 5);
        }
    }

    void loadCoverAsync(CoverViewHolder coverInfo) {
        CoverBitmapTask task = new CoverBitmapTask(this, coverInfo);
        downloader.submit(task);
    }

    /**
     * Runs when no cached blurred file exists for the URL. If the bitmap cannot be obtained, it
     * only asks the downloader to fetch the URL and stops without blurring; a later load attempt
     * can then find the file.
     */
    void prepareCover(final CoverViewHolder coverInfo) {
        System.err.println("info:" + coverInfo.url);
        Bitmap bitmap = ImageFileUtils.downloadBitmap(coverInfo.url);
        if (bitmap == null) {
            downloader.download(coverInfo.url);
        } else {
            if (bitmap != null && !bitmap.isRecycled()) {
                coverInfo.originalBitmap = StoragePaths.compressBitmap(bitmap);
            }

            blurAndCacheCover(coverInfo);
        }
    }

    private void blurAndCacheCover(final CoverViewHolder coverInfo) {
        Bitmap bitmap = ImageBlurUtil
                .blur(activity, coverInfo.originalBitmap, 20);
        if (bitmap != null && !bitmap.isRecycled()) {
            ImageFileUtils.saveBitmap(bitmap, coverInfo.url);
        }

        applyCover(coverInfo);
        if (bitmap != null && !bitmap.isRecycled()) {
            System.gc();
        }
    }

    /**
     * 选中项的封面在UI线程显示，其余释放位图
     */
    final void applyCover(final CoverViewHolder coverInfo) {
        // state is the book's list index set by CoverUrlLoader. This method is reached from
        // background tasks, so the null check skips UI work once the fragment has no activity.
        if (selectedIndex == coverInfo.state) {
            if (activity != null) {
                activity.runOnUiThread(new CoverBitmapApplier(this, coverInfo));
            }
        } else {
            recycleCover(coverInfo);
        }
    }

    private void recycleCover(final CoverViewHolder info) {
        // Only drops the holder's reference and hints a GC; the memory is freed once no other
        // reference to the bitmap remains.
        if (info != null && info.bitmap != null && !info.bitmap.isRecycled()) {
            info.bitmap = null;
            System.gc();
        }
    }

    final void clearBlurBitmaps() {
        Log.i("BookcaseBlur", "size=" + blurBitmaps.size());
        // The loop walks backwards so that removals do not shift entries that have not been
        // visited yet; remove(Object) deletes the first equal entry.
        for (int i = blurBitmaps.size() - 1; i >= 0; i--) {
            Bitmap bitmap = blurBitmaps.get(i);
            if (bitmap != null) {
                blurBitmaps.remove(bitmap);
                if (!bitmap.isRecycled()) {
                    System.gc();
                }
            }
        }
    }

    void showBlurBackground(Bitmap bitmap) {
        Drawable drawable = bottomBlurView.getDrawable();
        if (drawable != null) {
            // The replaced bitmap is queued in blurBitmaps before the view changes. A null or
            // recycled new bitmap leaves the old one on screen, while it stays queued.
            Bitmap oldBitmap = ((BitmapDrawable) drawable).getBitmap();
            if (oldBitmap != null && !oldBitmap.isRecycled()) {
                blurBitmaps.add(oldBitmap);
            }
        }

        if (bitmap != null && !bitmap.isRecycled()) {
            bottomBlurView.setImageBitmap(bitmap);
        }
    }

    final void refreshSelectedBook() {
        // An index past the end, a null item or a book that is not marked added clears the panel
        // instead; a book whose getIsFree() value is 1 shows the free badge.
        if (selectedIndex < bookAdapter.getCount()) {
            EpaperInfo item = (EpaperInfo) bookAdapter.getItem(selectedIndex);
            if (item != null && item.isAdded()) {
                selectedBook = item;
                selectedCoverView.setVisibility(View.VISIBLE);
                bookNameView.setVisibility(View.VISIBLE);

                ImageLoader.getInstance().displayImage(
                        selectedBook.getCover(),
                        new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(selectedCoverView),
                        ImageDisplayConfig.getItemOptions());
                freeBadge.setVisibility(selectedBook.getIsFree() == 1 ? View.VISIBLE : View.GONE);
                bookNameView.setText(selectedBook.getProductName());
            } else {
                clearSelectedBook();
            }
        } else {
            clearSelectedBook();
        }
    }

    final void clearSelectedBook() {
        // Resetting selectedIndex to 0 also changes which holder applyCover will display next.
        selectedIndex = 0;
        selectedCoverView.setVisibility(View.GONE);
        freeBadge.setVisibility(View.GONE);
        bookNameView.setVisibility(View.GONE);

        selectedBook = null;

        if (fadeAnimation != null) {
            fadeAnimation.cancel();
        }

        blurView.clearAnimation();
        blurView.setImageBitmap(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent intent) {
        // Only RESULT_OK is handled. Codes 100, 103 and 104 reread the stored list, and 104 also
        // dismisses the progress dialog. Code 101 replaces the books with the list from the
        // intent, then persists it.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 100:
                        loadBooks(true);
                        break;
                    case 101:
                        List<EpaperInfo> data = new ArrayList<EpaperInfo>();
                        if (requestCode == 101) {
                            // The intent must carry INTENT_FLAG_OBJ_LIST, because addAll throws
                            // NullPointerException on a null list.
                            data.addAll((List<EpaperInfo>) intent.getSerializableExtra("INTENT_FLAG_OBJ_LIST"));
                            bookAdapter.setBooks(data);
                        }
                        restoreSelection();
                        refreshSelectedBook();
                        List<EpaperInfo> bookList = bookAdapter
                                .getBooks();
                        loadCoverImages(bookList);
                        // 保存书架列表
                        PreferenceStore.getInstance().saveSerializable(
                                getBookcaseShareKey(),
                                (Serializable) bookList);
                        break;
                    case 103:
                        loadBooks(true);
                        break;
                    case 104:
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        loadBooks(true);
                        break;
                }
                break;
        }
    }

    public void readBookListFromStorage() {
        // Loading is asynchronous; LocalBookcaseCallback receives the stored list.
        PreferenceStore.getInstance().loadSerializable(
                getBookcaseShareKey(),
                new LocalBookcaseCallback(this));
    }

    final void syncBookList() {
        // Taken before showProgress and the request, so ServerBookListCallback can compare the
        // server's list with this local snapshot.
        localBookList = bookAdapter.getBooks();
        CWLog.e("TAT", "【EpaperFragment】 本地列表 localBookList=" + localBookList.size());
        showProgress();
        EpaperRequestManager.getInstance().fetchById(EApplication.userId, new ServerBookListCallback(this));
    }

    void moveBookToFront(EpaperInfo packageInfo1) {
        // The adapter's list must be an ArrayList for this cast to succeed; the list is changed in
        // place.
        ArrayList<EpaperInfo> bookList1 = (ArrayList<EpaperInfo>) bookAdapter.getBooks();
        if (bookList1 != null && !bookList1.isEmpty()) {
            for (int i = 0; i < bookList1.size(); i++) {
                // 在电子报中存在需要判断HostId和产品包Id是否相同
                if (bookList1.get(i).getServer().getId() == packageInfo1.getServer().getId()
                        && bookList1.get(i).getPackageId().equals(packageInfo1.getPackageId())) {
                    // The first book that matches on both server id and package id is removed, and
                    // the given object, not the removed one, is inserted at index 0. Then the view
                    // is refreshed, the selection moves to it, covers reload and the list is
                    // saved. If nothing matches, nothing changes.
                    bookList1.remove(i);
                    bookList1.add(0, packageInfo1);

                    bookAdapter.notifyDataSetChanged();
                    bookGallery.setSelection(bookAdapter.getBooks().indexOf(packageInfo1));

                    loadCoverImages(bookAdapter.getBooks());

                    // 保存书架列表
                    PreferenceStore.getInstance().saveSerializable(
                            getBookcaseShareKey(),
                            (Serializable) bookAdapter.getBooks());
                    break;
                }
            }
        }

    }
}
