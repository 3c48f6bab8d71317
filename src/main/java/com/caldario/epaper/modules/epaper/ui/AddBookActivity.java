/*
 * Screen that lists books the user can add to a bookcase, filtered by services chosen in a popup.
 * loadData reads the stored book list through PreferenceStore with callback objects, while
 * updateServiceSelection and saveServiceDetails are the entry points that end in loadServices.
 * showServiceList joins the requested service types and asks EpaperRequestManager for a 30-item
 * page; appendBooks and updateEmptyState take a fetched page. saveBookToCase puts an added book at
 * the head of the stored bookcase and posts an AddEvent, and removeBook drops a book from the
 * shown list. page, isRefresh, requestCount and totalCount are state shared between the load calls
 * and the callback objects.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.caldario.event.BusRegistry;
import com.caldario.epaper.DotDrawableResources;
import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.StyleIds;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.bean.AddEvent;
import com.caldario.epaper.modules.epaper.adapter.BookAdapter;
import com.caldario.epaper.modules.epaper.adapter.BookDialogAdapter;
import com.caldario.epaper.modules.epaper.adapter.OnAddClickListener;
import com.caldario.epaper.modules.epaper.api.EpaperRequestManager;
import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.caldario.epaper.modules.me.bean.Service;
import com.caldario.epaper.modules.me.bean.ServiceDetail;
import com.caldario.epaper.modules.me.dao.MeDao;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.epaper.widget.OnFooterRefreshListener;
import com.caldario.epaper.widget.OnPullRefreshListener;
import com.caldario.epaper.widget.PullToRefreshView;
import com.caldario.libs.utils.CWLog;
import com.caldario.libs.utils.CWSys;
import com.caldario.libs.utils.NetworkUtils;
import com.caldario.libs.widget.CWToast;
import com.caldario.mobilelib.bean.UserInfoBase;
import com.caldario.mobilelib.ui.BaseActivity;
import com.caldario.mobilelib.widget.MessageDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加教材界面
 */
public class AddBookActivity extends BaseActivity implements OnFooterRefreshListener,OnPullRefreshListener {

	public String tag = "AddBookActivity";
	PullToRefreshView refreshView;
	private View headerView;
	private TextView goToBookDeskBtn;
	private ListView bookListView;
	View noNetView;
	private View footerView;
	private EApplication app;
	private final int defaultType = 1;
	private Handler handler = new Handler();
	private View noDataView;
	private TextView noWorkTipText;
	private TextView noWorkTipText2;
	private TextView refreshBookDeskBtn;
	private ListView dialogListView;
	private View dialogView;
	private TextView yesText;
	private ImageView backImage;
	PopupWindow popupWindow;
	private List<EpaperInfo> localBookList;
	BookAdapter bookAdapter;
	BookDialogAdapter dialogAdapter;
	/**
	 * Next page number to request. loadServices resets it to 1 on refresh and appendBooks advances
	 * it after each page, so a footer load asks for the page after the last one shown.
	 */
	private int page = 1;
	/**
	 * True while the pending load replaces the list rather than appending to it. appendBooks reads
	 * it to decide whether to clear the adapter and persist the page.
	 */
	boolean isRefresh = true;
	private boolean fromBookShop = false, jumpToService = false, isEditable = true;
	private boolean isFirstLogin = true;
	private boolean isShowAddTip = false;
	long lastLoadTime;
	/**
	 * requestCount is how many service types went into the last request, and totalCount is how
	 * many services were listed. updateEmptyState compares them to tell a filtered view from a
	 * full one.
	 */
	int requestCount, totalCount;
	List<EpaperInfo> localBooks;
	List<ServiceDetail> serviceDetails;
	/**
	 * Gates showAddSuccessDialog, which clears it when a dialog is shown.
	 */
	boolean isShowSuccessTip = true;
	Service service;
	private MessageDialog successDialog = null;
	private MessageDialog errorDialog = null;
	/**
	 * Set from the result of request code 1. When true, the next saveBookToCase finishes this
	 * activity and clears the flag.
	 */
	private boolean closeOnAdd = false;
	OnAddClickListener listener = new AddBookClickListener(this);


	@Override
	protected void preCreate() {
		// fromBookShop becomes the serviceSelection argument of the first loadBookServiceId call,
		// and jumpToService makes loadData open the services screen first.
		Intent extras = getIntent();
		fromBookShop = extras.getBooleanExtra("fromBookShop", false);
		jumpToService = extras.getBooleanExtra("jumpToService", false);
		service = (Service) extras.getSerializableExtra("service");
		if (service != null) {
			Log.d("caldario", "#####mService.getId()#######" + service.getId());
		}
	}

	@Override
	protected int setView() {
		return LayoutIds.activity_add_book;
	}

	@Override
	protected void findViews() {
		bookListView = (ListView) findViewById(ResourceIds.add_book_lv);
		noDataView = findViewById(ResourceIds.no_data);
		noNetView = findViewById(ResourceIds.no_net);
		refreshView = (PullToRefreshView) findViewById(ResourceIds.add_book_refresh_view);
		goToBookDeskBtn = (TextView) findViewById(ResourceIds.btn_go_to_bookdesk);
		noWorkTipText = (TextView) findViewById(ResourceIds.tv_no_work_from_teacher_tip);
		noWorkTipText2 = (TextView) findViewById(ResourceIds.tv_no_work_from_teacher_tip2);
		refreshBookDeskBtn = (TextView) findViewById(ResourceIds.btn_ref_bookdesk);

		// The popup content is inflated once here and reused by every PopupWindow that showPopup
		// creates. The header is added as not selectable, so it ignores item clicks, but it still
		// takes list position 0.
		LayoutInflater factory = LayoutInflater.from(this);
		dialogView = factory.inflate(LayoutIds.dialog_booklist, null);
		dialogListView = (ListView)dialogView.findViewById(ResourceIds.dialog_booklist_list);
		footerView =  View.inflate(this, LayoutIds.list_foot_booklist, null);
		headerView = View.inflate(this, LayoutIds.list_top_booklist, null);
		yesText = (TextView)headerView.findViewById(ResourceIds.yes_tv);
		backImage = (ImageView)headerView.findViewById(ResourceIds.go_back_img);
		dialogListView.addFooterView(footerView);
		dialogListView.addHeaderView(headerView, null, false);
	}

	@Override
	protected void initEvent() {
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		bookListView.setOnItemClickListener(new BookItemClickListener(this));
		setRightBtnListener(new ShowPopupClickListener(this));
		goToBookDeskBtn.setOnClickListener(new AddBookNavigateClickListener(this));
		refreshBookDeskBtn.setOnClickListener(new AddBookNetworkClickListener(this));
	}

	/**
	 * Changes the whole activity window's opacity; showPopup calls it with 0.5 to fade the screen
	 * behind the popup.
	 */
	public void setWindowAlpha(final float alpha) {
		final WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = alpha;
		getWindow().setAttributes(params);
	}

	@Override
	protected void init() {
		app = (EApplication) getApplication();
		// The book list starts with null data, and later pages are added through appendBooks.
		bookAdapter = new BookAdapter(this, 2, null, isEditable);
		bookListView.setAdapter(bookAdapter);
		setTitleText("书柜");
		setRightBtnText("选服务", -1);
		dialogAdapter = new BookDialogAdapter(this, null);
		dialogListView.setAdapter(dialogAdapter);
		// Starts as an empty list, so a refresh before any details are loaded goes through
		// showServiceList's empty branch.
		serviceDetails = new ArrayList<>();
		bookAdapter.setListener(listener);
	}

	@Override
	protected void loadData() {
		// Request code 2 routes the chosen service back through onActivityResult. Otherwise the
		// per-user first-login flag is cleared.
		if (jumpToService) {
			ActivityNavigator.openServices(StringResourceIds.go_back, AddBookActivity.this, 2);
		} else {
			CWSys.setSharedBoolean("SHARE_KEY_IS_FIRST_LOGIN" + PreferenceStore.getInstance().getUserSuffix(true), false);
		}
		// The stored book list is read whether or not the services screen was opened.
		loadBookServiceId(fromBookShop);
	}

	void showPopup(View parent) {
		Boolean serviceSelection = false;

		// The adapter is refilled from serviceDetails each time the popup opens, so it shows the
		// current selection state.
		if (serviceDetails != null) {
			dialogAdapter.clear();
			dialogAdapter.addAll(serviceDetails);
		}
		// A new PopupWindow is built on each call around the same dialogView, and it is focusable
		// so it receives key input.
		popupWindow = new PopupWindow(dialogView, LayoutParams.MATCH_PARENT , LayoutParams.WRAP_CONTENT);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(false);

		popupWindow.setOnDismissListener(new AddBookPopupDismissListener(this));
		yesText.setOnClickListener(new AddBookCancelListener(this));

		backImage.setOnClickListener(new SaveServicesClickListener(this));

		footerView.setOnClickListener(new AddBookRepeatClickListener(this));

		dialogListView.setOnItemClickListener(new AddBookItemClickListener(this));

		// Fades the activity to half opacity, then pins the full-width popup to the top of parent.
		setWindowAlpha(0.5f);
		popupWindow.showAtLocation(parent, Gravity.TOP, 0, 0);
	}

	/**
	 * The stored list is read asynchronously and handed to AddBookLoadCallback together with
	 * serviceSelection, so code after this call cannot rely on it being loaded.
	 */
	public void loadBookServiceId(final Boolean serviceSelection){
		PreferenceStore preferenceStore = PreferenceStore.getInstance();
		preferenceStore.loadSerializable("SHARE_KEY_BOOK_SERVICEID", new AddBookLoadCallback(this, serviceSelection));
	}

	public void loadServiceDetailList(final Boolean serviceSelection){
		PreferenceStore store = PreferenceStore.getInstance();
		store.loadSerializable("SHARE_KEY_SERVICE_DETAIL_LIST", new StoredServiceDetailListCallback(this, serviceSelection));
	}

	/**
	 * A false select flag means the service is requested, because showServiceList sends only
	 * unselected, undeleted entries. With a selection and a service, only entries whose type
	 * equals the service's id stay unselected. For example, id 5 over types 3, 5 and 7 leaves just
	 * 5 in the request.
	 */
	public void updateServiceSelection(Service service, List<ServiceDetail> sds, Boolean serviceSelection) {
		if (serviceSelection && null != service){
			// In the selection branch a null or empty list loads nothing, while the other branch
			// passes even null on, and showServiceList turns null into the empty-state screen.
			if (null != sds && sds.size() > 0) {
				for (int i = 0; i < sds.size(); i++) {
					if (sds.get(i).getServiceType() == service.getId()) {
						sds.get(i).setSelect(false);
					} else {
						sds.get(i).setSelect(true);
					}
				}
				loadServices(true, sds);
			}
		} else {
			loadServices(true, sds);
		}
	}

	/**
	 * Only a non-empty list is persisted and reloaded; null or empty input changes nothing.
	 */
	public void saveServiceDetails(List<ServiceDetail> sds) {
		if (sds != null && !sds.isEmpty()){

			PreferenceStore store = PreferenceStore.getInstance();
			store.saveSerializable("SHARE_KEY_SERVICE_DETAIL_LIST", (Serializable) sds);
			loadServices(true, sds);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		CWLog.e("TAT","【AddBookActivity】 -onActivityResult");
		// Code 1 returns a book in INTENT_FLAG_OBJ to be taken off this list. Code 2 returns the
		// service picked on the services screen, which becomes the filter for a reload with
		// serviceSelection true.
		switch (requestCode) {
		case 1:
			if (resultCode == Activity.RESULT_OK) {
				EpaperInfo obj = (EpaperInfo) data.getSerializableExtra("INTENT_FLAG_OBJ");
				closeOnAdd = data.getBooleanExtra("CLOSE_ADDBOOKACTIVITY", false);
				if (obj != null)
					removeBook(obj, false);
			}
			break;
		case 2:
			if (resultCode == Activity.RESULT_OK && data != null) {
				service = (Service) data.getSerializableExtra("INTENT_FLAG_OBJ");
				final  List<ServiceDetail> sds = (List<ServiceDetail>) data.getSerializableExtra("INTENT_FLAG_OBJ_LIST");

				loadBookServiceId(true);

			}
			break;
		}

	}

	/**
	 * Builds a new bookcase with book first. An existing entry with the same server id and package
	 * id is removed from bookCaseList, which changes the caller's list, and the remaining entries
	 * follow in order. For example, case [A, B] plus B gives [B, A], and case [B] plus B leaves
	 * nothing to copy, so the final check adds B alone.
	 */
	void saveBookToCase(List<EpaperInfo> bookCaseList, final EpaperInfo book, boolean isShowDialog) {
		List<EpaperInfo> books = new ArrayList<EpaperInfo>();

		if (null == bookCaseList || bookCaseList.size() == 0 ) {
			books.add(book);
		} else {
			if (null != bookCaseList && !bookCaseList.isEmpty()) {
				for (int i = 0; i < bookCaseList.size(); i++) {
					if (bookCaseList.get(i).getServer().getId() == book.getServer().getId()) {
						if (bookCaseList.get(i).getPackageId().equals(book.getPackageId())) {
							bookCaseList.remove(i);
							break;
						}
					}
				}
			}

			for (int i = 0; i < bookCaseList.size(); i++) {
				if (i == 0) {
					//在头部加上一本书
					books.add(book);
					books.add(bookCaseList.get(i));
				} else {
					books.add(bookCaseList.get(i));
				}

			}
			if (books.isEmpty()) books.add(book);
		}
		//保存最新书柜到本地
		PreferenceStore.getInstance().saveSerializable(getBookcaseKey(), (Serializable) books);
		//广播发出去
		BusRegistry.getInstance().post(new AddEvent(1));
		// The list is saved and AddEvent(1) is posted before finish, so listeners get the update
		// even when this screen closes. Clearing closeOnAdd makes it act only once.
		if (closeOnAdd) {
			closeOnAdd = false;
			finish();
		}
		if (isShowDialog) showAddSuccessDialog(book);
	}

	/**
	 * Unlike getBookIdKey, this key carries no per-user suffix.
	 */
	private String getBookcaseKey() {
		return "SHARE_KEY_BOOKCASE";
	}

	private String getBookIdKey() {
		return "SHARE_KEY_BOOK_ID" + PreferenceStore.getInstance().getUserSuffix(true);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Footer loads keep the current page and so request the next one. When offline this only
		// shows a toast and makes no request.
		if (!NetworkUtils.isOnline()) {
			CWToast.makeText(AddBookActivity.this, getString(StringResourceIds.connect_disable), Toast.LENGTH_LONG, true).setToastType(CWToast.TYPE_ERROR).show();
		} else {
			loadServices(false, serviceDetails);}
	}

	@Override
	public void onRefresh(PullToRefreshView view) {
		// A pull-down reloads from page 1.
		loadServices(true, serviceDetails);
	}

	/**
	 * Every load passes through here, so isRefresh and page are set before showServiceList starts
	 * a request.
	 */
	private void loadServices(boolean isRefresh, List<ServiceDetail> sds) {
		this.isRefresh = isRefresh;
		if (this.isRefresh) page = 1;
		showServiceList(sds);

	}

	private void showServiceList(List<ServiceDetail> sds) {

		// The counts are reset on each load, so updateEmptyState compares against the current
		// request rather than an earlier one.
		requestCount = 0;
		totalCount = 0;
		// A null or empty list shows the no-data screen with the bookcase button when online, or
		// the no-network view when offline.
		if (null != sds) {
			StringBuffer itemIds = new StringBuffer();
			totalCount = sds.size();
			if (null == sds || sds.size() == 0) {
				hideCricleProgress();
				if (NetworkUtils.isOnline()) {
					hideRightBtn();
					bookListView.setVisibility(View.GONE);
					noDataView.setVisibility(View.VISIBLE);
					goToBookDeskBtn.setVisibility(View.VISIBLE);
					noWorkTipText.setText(StringResourceIds.no_add_book2);
					postDelayedCheck();
					CWLog.e("TAT", "【AddBookActivity】    网络请求时服务列表为空");
				} else {
					bookListView.setVisibility(View.GONE);
					noNetView.setVisibility(View.VISIBLE);
				}
			} else {
				// Builds a comma list of the service types still requested. For example, type 3
				// unselected, 5 selected and 7 unselected give "3,7" with requestCount 2 and
				// totalCount 3.
				for (int i = 0; i < totalCount; i++) {
					if (!sds.get(i).isSelect()) {
						if (!sds.get(i).isDeleted()) {
							itemIds.append(sds.get(i).getServiceType() + ",");
							requestCount++;
						}
					}
				}
				// Drops the trailing comma left by the loop.
				if (itemIds.length() > 0) {
					itemIds.deleteCharAt(itemIds.length() - 1);
				}
				String ids = itemIds.toString();
				if (!ids.equals("") && requestCount >= 1){
					CWLog.e(tag, "网络请求的ID有：" + ids);
					noDataView.setVisibility(View.GONE);
					if (NetworkUtils.isOnline()) {
						// Requests page number page with 30 items per page.
						EpaperRequestManager.getInstance().fetchByKey(EApplication.userId, ids, page, 30, new AddBookCallback(this));
					} else {
						hideCricleProgress();
						postDelayedCheck();
						CWToast.makeText(AddBookActivity.this, StringResourceIds.connect_disable, Toast.LENGTH_LONG, true).setToastType(CWToast.TYPE_ERROR).show();
					}
				} else {

					// Every service is deselected or deleted, so no request is made, and the tip
					// asks for at least one service without offering the bookcase button.
					hideCricleProgress();
					Toast.makeText(this, "请选择至少一项服务", Toast.LENGTH_SHORT).show();
					bookListView.setVisibility(View.GONE);
					noDataView.setVisibility(View.VISIBLE);
					goToBookDeskBtn.setVisibility(View.GONE);
					noWorkTipText.setText(StringResourceIds.no_add_book3);

				}
			}
		} else {
			hideCricleProgress();
			if (NetworkUtils.isOnline()) {
				hideRightBtn();
				bookListView.setVisibility(View.GONE);
				noDataView.setVisibility(View.VISIBLE);
				goToBookDeskBtn.setVisibility(View.VISIBLE);
				noWorkTipText.setText(StringResourceIds.no_add_book2);
				postDelayedCheck();
				CWLog.e("TAT","【AddBookActivity】    网络请求时服务列表为空");
			} else {
				bookListView.setVisibility(View.GONE);
				noNetView.setVisibility(View.VISIBLE);
			}

		}
	}

	/**
	 * On refresh the adapter is cleared and the page is saved under the same key loadBookServiceId
	 * reads. Appended pages arrive with isRefresh false, so only a refreshed page is persisted.
	 * page advances on every call, so the next footer load asks for the following page.
	 */
	final void appendBooks(List<EpaperInfo>  eps) {
		if (this.isRefresh) {
			bookAdapter.clear();
		}
		page++;
		bookAdapter.addBooks(eps);
		if (isRefresh)
			PreferenceStore.getInstance().saveSerializable("SHARE_KEY_BOOK_SERVICEID", (Serializable) eps);
	}

	final void postDelayedCheck() {
		// Runs DelayedRunnable 500 ms later through handler.
		handler.postDelayed(new DelayedRunnable(this), 500);
	}

	/**
	 * Picks the screen state from the fetched books, and if any book is not yet added the list is
	 * shown. When all are added, requestCount below totalCount gives EMPTY, a hint to choose more
	 * services, while equal counts give ALL_ADDED, which shows the bookcase button and hides the
	 * service button. A null or empty list is EMPTY. For example, 2 of 3 services requested with
	 * every returned book added gives EMPTY.
	 */
	public void updateEmptyState(List<EpaperInfo>  eps) {
		final int STATUS_NG = 0; // NORMAL状态
		final int STATUS_EMPTY = 1; // EMPTY状态
		final int STATUS_ALL_ADDED = 2; // FULL状态
		int status = STATUS_NG;
		if (null != eps && eps.size() != 0) {
			if (requestCount < totalCount){
				for (EpaperInfo p : eps) {
					if (p.isAdded()) {
						status = STATUS_EMPTY;
					} else {
						status = STATUS_NG;
						break;
					}
				}
			} else if (requestCount == totalCount) {
				for (EpaperInfo p : eps) {
					if (p.isAdded()) {
						status = STATUS_ALL_ADDED;
					} else {
						status = STATUS_NG;
						break;
					}
				}
			}
		} else
			status = STATUS_EMPTY;

		switch (status) {
		case STATUS_EMPTY:
			bookListView.setVisibility(View.GONE);
			noDataView.setVisibility(View.VISIBLE);
			goToBookDeskBtn.setVisibility(View.GONE);
			noWorkTipText.setText(StringResourceIds.no_add_book3);
			break;
		case STATUS_ALL_ADDED:
			hideRightBtn();
			bookListView.setVisibility(View.GONE);
			noDataView.setVisibility(View.VISIBLE);
			goToBookDeskBtn.setVisibility(View.VISIBLE);
			noWorkTipText.setText(StringResourceIds.no_add_book2);
			break;
		case STATUS_NG:
			bookListView.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
			break;
		}

	}

	/**
	 * When online, requests service details and passes the result to ServiceDetailLoadCallback
	 * with serviceSelection. schoolId falls back to 0 when no user info is held.
	 */
	void fetchServiceDetails(Boolean serviceSelection) {
		if (!NetworkUtils.isOnline()) {
			CWToast.makeText(AddBookActivity.this, getString(StringResourceIds.connect_disable), Toast.LENGTH_LONG, true).setToastType(CWToast.TYPE_ERROR).show();
		} else {
			UserInfoBase userInfoBase = app.getUserInfo();
			long schoolId = (userInfoBase == null? 0: userInfoBase.getUserId());
			MeDao.getInstance().getServiceDetails(app, EApplication.userId, schoolId, 0, new ServiceDetailLoadCallback(this, serviceSelection));
		}
	}

	/**
	 * Shows progress and sends the book's package id and server id; AddBookUploadCallback handles
	 * the outcome.
	 */
	public void addBook(EpaperInfo book) {
		showCricleProgress();
		EpaperRequestManager.getInstance().fetchByStringKey(EApplication.userId, book.getPackageId(), book.getServer().getId(),
				new AddBookUploadCallback(this, book));
	}


	/**
	 * Removes the first entry matching book's server id and package id from the list bookAdapter
	 * returns. It then records the package id under the per-user key, refreshes the empty state
	 * and persists what remains. The stored bookcase is then loaded asynchronously for
	 * AddBookCatalogCallback, even when nothing matched.
	 */
	void removeBook(EpaperInfo book ,boolean isRemove) {
		localBookList = bookAdapter.getBooks();
		if (null != localBookList && !localBookList.isEmpty()) {
			for (int i = 0 ; i < localBookList.size(); i++ ) {
				if (localBookList.get(i).getServer().getId() == book.getServer().getId()) {
					if (localBookList.get(i).getPackageId().equals(book.getPackageId())){
						CWSys.setSharedString(getBookIdKey(), book.getPackageId());
						localBookList.remove(i);
						bookAdapter.notifyDataSetChanged();
						updateEmptyState(bookAdapter.getBooks());
						PreferenceStore.getInstance().saveSerializable("SHARE_KEY_BOOK_SERVICEID", (Serializable) localBookList);
						break;
					}
				}
			}
		}
		PreferenceStore store = PreferenceStore.getInstance();
		store.loadSerializable(getBookcaseKey(), new AddBookCatalogCallback(this, book, isRemove));
	}

	@Override
	protected void onResume() {
		super.onResume();
		CWLog.e("TAT","【AddBookActivity-onResume】 ");

	}

	/**
	 * The tip shows only when books are listed and neither the first-login flag nor the add-tip
	 * flag is set. The shared add-tip flag is written before the dialog opens.
	 */
	public void checkFirstShowTip( ) {
		isFirstLogin = PreferenceStore.getInstance().isFirstLogin(true);
		isShowAddTip = PreferenceStore.getInstance().isFirstShowAddTip(true);

		CWLog.e("TAT","【AddBookActivity-onResume】  mIsShowAddTip="+isShowAddTip);
		CWLog.e("TAT","【AddBookActivity-onResume】  mIsFirstLogin="+isFirstLogin);
		if (bookAdapter.getBooks() == null||bookAdapter.getBooks().size()==0) {
			CWLog.e("TAT","【AddBookActivity-onResume】 本地书籍列表为空");
			return;
		}
		if (isShowAddTip ||isFirstLogin) {
			return;
		} else {
			CWSys.setSharedBoolean("SHARE_KEY_IS_FIRST_SHOW_ADD_TIP" +
					PreferenceStore.getInstance().getUserSuffix(true), true);
			CWLog.e("TAT"," show="+PreferenceStore.getInstance().isFirstShowAddTip(true));
			final Dialog dialog = new Dialog(AddBookActivity.this, StyleIds.BookcaseDialogStyle2);
			dialog.setCancelable(false);
			dialog.setContentView(LayoutIds.dialog_add_bookcase_tip);
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			// A dimAmount of 0 with FLAG_DIM_BEHIND keeps the dim flag set without darkening the
			// screen.
			params.dimAmount = 0.0f;
			dialog.getWindow().setAttributes(params);
			dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			dialog.findViewById(com.caldario.epaper.ResourceIds.btn_i_know).setOnClickListener(new AddBookDialogDismissListener(this, dialog));
			dialog.show();
		}

	}

	public void showAddSuccessDialog(final EpaperInfo bookInfo) {
		// The flag is cleared before the dialog is built, so later calls skip it until the flag is
		// set true again. The positive button is handled by AddBookExitDialogListener.
		if (isShowSuccessTip) {
			isShowSuccessTip = false;
			String bookname = bookInfo.getProductName();
			successDialog = new MessageDialog(this, false, false).setMessage(getString(StringResourceIds.add_book_success, bookname), 16, Color.BLACK).setPositiveButton(StringResourceIds.go_to_book_desk ,
					new AddBookExitDialogListener(this)).setNegativeButton(StringResourceIds.continue_here, null);
			successDialog.setOnDismissListener(new AddBookDismissListener(this));
			successDialog.show();
		}
	}

	public void showErrorDialog() {
		// A new MessageDialog with a single confirm button is built on each call.
		errorDialog = new MessageDialog(this, false, false).setMessage(getString(StringResourceIds.error_add_book), 16, Color.BLACK).setConfirmButton("确定", null , true,getResources().getDrawable(DotDrawableResources.dialog_floor_selector));
		errorDialog.show();
	}

}
