/*
 * Hosts three tab fragments in one container and switches between them by hiding and showing, not
 * by replacing. init builds and adds all three and picks the visible tab. initEvent wires the tab
 * clicks and registers on the event bus. loadData starts the service, class-list and push
 * requests, whose callbacks reach back into the fragments list. Results from child screens are
 * routed in onActivityResult to refresh the bookcase or me fragment, and Answer events light a dot
 * indicator.
 */
package com.caldario.epaper.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.caldario.event.BusRegistry;
import com.caldario.epaper.DotDrawableResources;
import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.epaper.ui.BookcaseFragment;
import com.caldario.epaper.modules.epaper.util.ActivityNavigator;
import com.caldario.epaper.modules.me.bean.Service;
import com.caldario.epaper.modules.me.dao.MeDao;
import com.caldario.epaper.modules.me.ui.MeFragment;
import com.caldario.epaper.modules.me.ui.MyWorkFragment;
import com.caldario.epaper.modules.msg.dao.MsgDao;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.libs.utils.CWLog;
import com.caldario.libs.utils.CWSys;
import com.caldario.libs.utils.NetworkUtils;
import com.caldario.mobilelib.activity.ActivityStack;
import com.caldario.mobilelib.bean.UserInfoBase;
import com.caldario.mobilelib.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    /**
     * Also used by ClassListCallback to tag its failure logs.
     */
    static final String TAG = MainActivity.class.getSimpleName();
    /**
     * The fragment now shown. TabClickListener and switchFragment both read and replace it, so it
     * must always match what the last transaction showed.
     */
    Fragment currentFragment;
    private FragmentTransaction transaction;
    private View.OnClickListener tabClickListener = new TabClickListener(this);
    FragmentManager fragmentManager;

    /**
     * Filled by init in a fixed order: 0 is MyWorkFragment, 1 is BookcaseFragment, 2 is
     * MeFragment. Callbacks and onActivityResult cast by index, so changing the order breaks those
     * casts.
     */
    List<Fragment> fragments = new ArrayList();
    private TextView tabHomework;
    private TextView tabDzb;
    private TextView tabWo;
    private EApplication application;
    /**
     * Holds the value of getSavedPhone(true); null makes init start the bind-info lookup.
     */
    private String loginToken;
    private LinearLayout tabContainer;
    private ImageView ovalIndicator;

    @Override
    protected int setView() {
        return LayoutIds.activity_main;
    }

    @Override
    protected void findViews() {
        tabContainer = (LinearLayout) findViewById(ResourceIds.main_tab_container);
        tabHomework = (TextView) findViewById(ResourceIds.tv_homework);
        tabDzb = (TextView) findViewById(ResourceIds.tv_dzb);
        tabWo = (TextView) findViewById(ResourceIds.tv_wo);
        ovalIndicator = (ImageView) findViewById(ResourceIds.main_oval_iv);
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    protected void init() {
        hideTitleBar();
        ActivityStack.getInstance().setCurrentActivity(this);
        application = (EApplication) getApplication();
        loginToken = PreferenceStore.getInstance().getSavedPhone(true);
        // Only when nothing is saved: fetch bind info if online, otherwise show the no-connection
        // toast. The fragments are built in either case.
        if (loginToken == null) {
            if (NetworkUtils.isOnline()) {
                // Sends the app-level userId as recOwnerId and the shared long
                // SHARE_PRE_CURR_LOGIN_USER as sender, defaulting to 0, both as strings.
                loadBindInfo((EApplication) getApplication(), EApplication.userId + "", CWSys.getSharedLong("SHARE_PRE_CURR_LOGIN_USER",0) + "");
            } else {
                showToastError(StringResourceIds.connect_disable);
            }
        }
        fragmentManager = this.getFragmentManager();
        fragments.add(MyWorkFragment.newInstance());
        fragments.add(BookcaseFragment.newInstance());
        fragments.add(MeFragment.newInstance());
        // All three fragments are added once in a single transaction and afterwards only hidden or
        // shown, so none is recreated on a tab switch.
        transaction = fragmentManager.beginTransaction();
        transaction.add(ResourceIds.main_content, fragments.get(0));
        transaction.add(ResourceIds.main_content, fragments.get(1));
        transaction.add(ResourceIds.main_content, fragments.get(2));
        // On first login the bookcase tab (index 1) starts visible; otherwise the first tab does.
        // The selected tab label is set to match.
        if (Boolean.valueOf(PreferenceStore.getInstance().isFirstLogin(true))) {
            currentFragment = fragments.get(1);
            transaction.hide(fragments.get(0));
            transaction.show(fragments.get(1));
            transaction.hide(fragments.get(2));
            // commitAllowingStateLoss lets the commit run even after state has been saved,
            // accepting that this change can be lost on restore.
            transaction.commitAllowingStateLoss();
            this.selectTab(1);
        } else {
            currentFragment = fragments.get(0);
            transaction.show(fragments.get(0));
            transaction.hide(fragments.get(1));
            transaction.hide(fragments.get(2));
            transaction.commitAllowingStateLoss();
            this.selectTab(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initEvent() {
        // All three tab views share one listener, which tells them apart by view id.
        findViewById(ResourceIds.main_tab1).setOnClickListener(tabClickListener);
        findViewById(ResourceIds.main_tab2).setOnClickListener(tabClickListener);
        findViewById(ResourceIds.main_tab3).setOnClickListener(tabClickListener);
        BusRegistry.getInstance().register(this);
    }

    @Override
    protected void loadData() {
        // Sets the auto-login flag first, then starts three requests whose results come back
        // through ServiceCallback, ClassListCallback and AliasTagCallback.
        CWSys.setSharedBoolean("SHARE_KEY_AUTO_LOGIN", true);
        loadServiceDetails();
        loadClassList();
        registerPush();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CWLog.e("", "【MainActivity】---onDestroy");
        // Undoes init and initEvent: clears the current-activity reference and unregisters from
        // the bus so events stop reaching a destroyed activity.
        ActivityStack.getInstance().setCurrentActivity((Activity) null);
        BusRegistry.getInstance().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Back sends the whole task to the background instead of finishing, so the tabs survive;
        // every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK results are handled by request code. Of the other results, only a cancel from
        // request 20 does anything, clearing the dot indicator.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // After request 18 the bookcase rereads its stored book list and the me tab
                // redraws school and class.
                case 18:
                    ((BookcaseFragment) fragments.get(1)).readBookListFromStorage();
                    ((MeFragment) fragments.get(2)).showSchoolAndClass(1);
                    CWLog.e("", "####################################ChooseSchool+result");
                    break;
                case 22:
                    ((BookcaseFragment) fragments.get(1)).reloadBooksForced();
                    break;
                case 19:
                    // Request 19 reads INTENT_FLAG_TYPE, defaulting to -1. Types 0 and 1 refresh
                    // user info; 2 and 3 reload the stored books and the school/class display; any
                    // other type does nothing.
                    if (data != null) {
                        int type = data.getIntExtra("INTENT_FLAG_TYPE", -1);
                        switch (type) {
                            case 0:
                            case 1:
                                ((MeFragment) fragments.get(2)).refreshUserInfo();
                                break;
                            case 2:
                            case 3:
                                ((BookcaseFragment) fragments.get(1)).readBookListFromStorage();
                                ((MeFragment) fragments.get(2)).showSchoolAndClass(1);
                                break;
                        }
                    }
                    break;
                // Like 22 it forces a book reload, and it also redraws school and class.
                case 24:
                    ((BookcaseFragment) fragments.get(1)).reloadBooksForced();
                    ((MeFragment) fragments.get(2)).showSchoolAndClass(1);
                    Log.d("caldario", "#######REQUEST_CODE_TO_MY_SERVICES#########");
                    break;
                case 21:
                    finish();
                    break;
                // Switches to the bookcase tab first. Then, if a Service came back under
                // INTENT_FLAG_OBJ, it opens the add-book-from-shop screen for it with request code
                // 102.
                case 2:
                    Service service = null;
                    if (data != null) {
                        service = (Service) data.getSerializableExtra("INTENT_FLAG_OBJ");
                    }
                    switchFragment(1);
                    if (service != null) {
                        Log.d("caldario", "#####service.getId()##########" + service.getId());
                        ActivityNavigator.startAddBookFromShop(StringResourceIds.go_back, this, service, 102);
                    }
                    break;
                default:
                    break;
            }
        } else {
            if (requestCode == 20 && resultCode == RESULT_CANCELED) {
                showIndicator(false);
            }
        }
    }

    private void loadServiceDetails() {
        UserInfoBase userInfo = application.getUserInfo();
        // Sends 0 as the user id when no user info is loaded; on success ServiceCallback forces
        // the bookcase to reload.
        MeDao.getInstance().getServiceDetails(application, EApplication.userId,
                userInfo == null ? 0L : userInfo.getUserId(), 0, new ServiceCallback(this));
    }

    private void loadClassList() {
        MeDao.getInstance().getClassList(EApplication.userId, new ClassListCallback(this));
    }

    /**
     * Only updates the selected state of the three tab labels; a position outside 0 to 2 leaves
     * them unchanged. Showing the matching fragment is left to switchFragment or TabClickListener.
     */
    public void selectTab(int position) {
        switch (position) {
            case 0:
                tabHomework.setSelected(true);
                tabDzb.setSelected(false);
                tabWo.setSelected(false);
                break;
            case 1:
                tabHomework.setSelected(false);
                tabDzb.setSelected(true);
                tabWo.setSelected(false);
                break;
            case 2:
                tabHomework.setSelected(false);
                tabDzb.setSelected(false);
                tabWo.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * Index-based twin of TabClickListener.onClick, so keep the two in step. Example:
     * switchFragment(1) while tab 0 shows selects label 1, calls showHelpTipIfNeeded(false) on the
     * bookcase, pauses fragment 0, hides it and shows fragment 1. An index other than 0 to 2
     * changes nothing.
     */
    public void switchFragment(int postion) {
        Fragment targetFragment = null;
        if (postion == 0) {
            targetFragment = fragments.get(0);
            selectTab(0);
        } else if (postion == 1) {
            targetFragment = fragments.get(1);
            selectTab(1);
            ((BookcaseFragment) targetFragment).showHelpTipIfNeeded(false);
        } else if (postion == 2) {
            targetFragment = fragments.get(2);
            selectTab(2);
        }
        if (null != targetFragment) {
            if (currentFragment != null) {
                // Hiding and showing do not drive the fragment lifecycle, so onPause and onResume
                // are called here to tell the outgoing and incoming fragments.
                currentFragment.onPause();
            }
            FragmentTransaction transactionPager = fragmentManager.beginTransaction();
            if (targetFragment.isAdded()) {
                targetFragment.onResume();
            }
            if (currentFragment != null) {
                transactionPager.hide(currentFragment);
            }
            transactionPager.show(targetFragment);
            // Set before the commit so that a second switch sees the new fragment as current, even
            // if this transaction has not run yet.
            currentFragment = targetFragment;
            transactionPager.commitAllowingStateLoss();
        }
    }

    private void showIndicator(boolean show) {
        if (ovalIndicator != null) {
            // Resource 0 clears the image, so false hides the dot without changing the view's
            // visibility.
            ovalIndicator.setImageResource(show ? DotDrawableResources.shape_oval : 0);
        }
    }

    /**
     * Event-bus handler registered in initEvent. Any answer whose submit status is not 100 lights
     * the dot; a cancelled request 20 clears it again.
     */
    public void onEventMainThread(Answer answer) {
        if (answer.getSubmitStatus() != 100) {
            showIndicator(true);
        }
    }

    public void loadBindInfo(EApplication app, String recOwnerId, String sender) {
        MeDao.getInstance().getBindInfo(app, recOwnerId, sender, new BindInfoCallback(this));
    }

    /**
     * 上传推送 registrationID 和别名
     */
    public void registerPush() {
        // The alias is the app userId, an underscore, then the logged-in user id; for example, 7
        // and 1234 give 7_1234. 0 is used when user info is missing. The alias is also handed to
        // AliasTagCallback.
        String registrationID = JPushInterface.getRegistrationID(this);
        UserInfoBase userInfo = application.getUserInfo();
        long userId = userInfo == null ? 0L : userInfo.getUserId();
        String alias = "" + EApplication.userId + "_" + userId;
        MsgDao.getInstance().setUserPushId(EApplication.userId, userId, alias,
                1, registrationID, new AliasTagCallback(this, alias));
    }


}
