/*
 * Drives the login screen: it fills the account and password fields from intent extras or a saved
 * account list, checks them, and signs the user in by user ID, by phone number, or through QQ or
 * Weixin. Typed logins go through login(), which calls loginByPhone or loginByUserID, while
 * third-party logins start in LoginController and come back through onLoginComplete to the token
 * calls. Every path ends in loginSuccess, which opens the main screen and finishes, or in
 * loginFailed plus initLayout, which shows an error and unlocks the form. The popup of saved
 * accounts, its adapter and the phone field are shared state that loadData, initMorePop,
 * showAccountPop and deleteAccount read and rebuild.
 */
package com.caldario.epaper.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.caldario.epaper.DotDrawableResources;
import com.caldario.epaper.DrawableIds;
import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.bean.LoginAccountInfo;
import com.caldario.epaper.bean.RegistUser;
import com.caldario.epaper.modules.me.bean.NewUserInfo;
import com.caldario.epaper.modules.me.dao.MeDao;
import com.caldario.epaper.modules.me.helper.InputValidator;
import com.caldario.epaper.modules.otherlogin.LoginController;
import com.caldario.epaper.modules.otherlogin.LoginType;
import com.caldario.epaper.modules.otherlogin.bean.QQLoginParam;
import com.caldario.epaper.modules.otherlogin.listener.LoginCallback;
import com.caldario.epaper.modules.otherlogin.listener.LoginListener;
import com.caldario.epaper.util.ActivityNavigator;
import com.caldario.epaper.util.ApiConfig;
import com.caldario.epaper.util.ImageDisplayConfig;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.libs.utils.NetworkUtils;
import com.caldario.libs.widget.CWToast;
import com.caldario.mobilelib.activity.ApkUpdater;
import com.caldario.mobilelib.activity.AppPaths;
import com.caldario.mobilelib.activity.UpdateCallback;
import com.caldario.mobilelib.listener.ClickListener;
import com.caldario.mobilelib.callback.RequestCallback;
import com.caldario.mobilelib.ui.BaseActivity;
import com.caldario.mobilelib.widget.MessageDialog;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.io.Serializable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Activity that also acts as the LoginListener for LoginController, so the results of QQ and
 * Weixin sign-in arrive in onLoginComplete, onLoginError and onLoginCancel.
 */
public class LoginActivity extends BaseActivity implements LoginListener {
    EditText loginAccount;
    EditText loginPassword;
    Button loginLogin;
    ImageView loginMore;
    private ViewGroup container;

    PopupWindow loginAccountPop;
    private LoginAccountAdapter adapter;

    private ImageView loginQQ;// qq登录
    private TextView forgit_passwrd;

    private ImageView loginWEIXIN;// 微信登录

    private TextView loginRegister;
    private ViewGroup loginContainer;

    /**
     * Shared controller from LoginController.getInstance(); set up in init() and tied to this
     * activity's onResume, onDestroy and onActivityResult.
     */
    LoginController mController;

    /**
     * Request code for the register screen's result; onActivityResult handles it here and does not
     * pass it on to mController.
     */
    private static final int REQUEST_CODE_REGISTER_ACCOUNT = 0x31;

    private ViewGroup login_input_rel;

    /**
     * Set to true once a phone number has been resolved to a user ID, and passed on as the
     * phoneLogin flag of the token request.
     */
    Boolean isPhoneLogin = false;
    /**
     * Phone number from the latest phone login attempt; it starts empty and is also sent with the
     * QQ and Weixin token requests.
     */
    String phone = "";

    @Override
    protected int setView() {
        return LayoutIds.activity_login_layout;
    }

    @Override
    protected void findViews() {
        container = (ViewGroup) findViewById(ResourceIds.container);
        loginContainer = (ViewGroup) findViewById(ResourceIds.loginContainer);
        login_input_rel = (ViewGroup) findViewById(ResourceIds.login_input_rel);
        loginAccount = (EditText) findViewById(ResourceIds.loginAccount);
        loginPassword = (EditText) findViewById(ResourceIds.loginPassword);
        loginMore = (ImageView) findViewById(ResourceIds.login_more);
        loginLogin = (Button) findViewById(ResourceIds.loginLogin);
        loginQQ = (ImageView) findViewById(ResourceIds.loginQQ);
        loginWEIXIN = (ImageView) findViewById(ResourceIds.loginWEIXIN);
        loginRegister = (TextView) findViewById(ResourceIds.login_register);
        forgit_passwrd = (TextView) findViewById(ResourceIds.forgit_passwrd);
    }

    @Override
    protected void initEvent() {
        // Any touch on the root hides the soft keyboard, and returning false lets the touch go on
        // to child views.
        container.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftInput(v);
                return false;
            }
        });
        loginAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit of the account text clears the password, so a saved password is never
                // left paired with a different account.
                accountChange(editable);
            }
        });

        loginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each password edit re-checks whether the login button should be enabled.
                validLogin();
            }
        });

        loginPassword
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                            KeyEvent event) {
                        // Any of these keyboard actions on the password field submits the form;
                        // returning true marks the action handled, and other actions fall back to
                        // the default behavior.
                        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                                || actionId == EditorInfo.IME_ACTION_GO
                                || actionId == EditorInfo.IME_ACTION_DONE
                                || actionId == EditorInfo.IME_ACTION_NEXT
                                || actionId == EditorInfo.IME_ACTION_SEND) {
                            login();
                            return true;
                        }
                        return false;
                    }
                });
        loginMore.setOnClickListener(mViewOnClickListener);
        loginLogin.setOnClickListener(mViewOnClickListener);
        loginQQ.setOnClickListener(mViewOnClickListener);
        loginWEIXIN.setOnClickListener(mViewOnClickListener);
        loginRegister.setOnClickListener(mViewOnClickListener);
        forgit_passwrd.setOnClickListener(mViewOnClickListener);
    }

    /**
     * One shared listener sends every button click to its action, chosen by view ID.
     */
    private ClickListener mViewOnClickListener = new ClickListener() {
        @Override
        public void avertRepeatOnClick(View v) {
            int id = v.getId();
            if (id == ResourceIds.login_more) {

                showAccountPop();

            } else if (id == ResourceIds.loginLogin) {

                login();

            } else if (id == ResourceIds.loginQQ) {
                // The login button is disabled while third-party sign-in runs; onBackPressed,
                // initLayout or a login error enables it again.
                loginLogin.setEnabled(false);
                mController.loginByQQ(false);
            } else if (id == ResourceIds.loginWEIXIN) {
                loginLogin.setEnabled(false);
                mController.loginByWeixin();
            }else if (id == ResourceIds.login_register) {
                // Register and forgot-password open the same phone-binding screen and differ only
                // in the last argument, "3" for register and "1" for a password reset.
                com.caldario.epaper.modules.me.helper.ActivityNavigator.openBindPhone(StringResourceIds.go_back,
                        LoginActivity.this, "", "3");
            }else if (id == ResourceIds.forgit_passwrd) {
                com.caldario.epaper.modules.me.helper.ActivityNavigator.openBindPhone(StringResourceIds.go_back,
                        LoginActivity.this, "", "1");
            }
        }
    };

    /**
     * Runs the one-time setup: it hides the title bar, links keyboard-driven scrolling to the
     * login button, sets up the login controller and checks for an app update.
     */
    @Override
    protected void init() {
        hideTitleBar();
        setValideSource(false);
        controlKeyboardLayout(container, loginLogin);
        mController = LoginController.getInstance();
        // The authSuccess callback does nothing; finished third-party logins are handled in
        // onLoginComplete, because this activity is also passed in as the listener.
        mController.init(LoginActivity.this, new LoginCallback() {
            @Override
            public void authSuccess(LoginType loginType) {

            }
        }, LoginActivity.this);

        new ApkUpdater(LoginActivity.this, ApiConfig.getUpgradeUrl(),
                new UpdateCallback() {
                    @Override
                    public void excuteSelfMethod() {
                    }

                    @Override
                    public void excuteSelfMethod(Object... objs) {
                        // Only a callback with at least two arguments is inspected, and a second
                        // argument whose string form is "-2" shows the download-failed toast.
                        if (objs.length > 1) {
                            if (("" + objs[1]).equals("-2")) {
                                CWToast.makeText(LoginActivity.this,
                                        StringResourceIds.download_apk_failed,
                                        Toast.LENGTH_LONG, true)
                                        .setToastType(CWToast.TYPE_ERROR)
                                        .show();
                            }
                        }
                    };

                }).checkUpdate(true);
    }

    @Override
    public void onBackPressed() {
        // Pressing back while a third-party login has the button disabled enables it again, so the
        // form still works if the activity stays open.
        super.onBackPressed();
        if (!loginLogin.isEnabled()) {
            loginLogin.setEnabled(true);
        }
    }

    @Override
    protected void loadData() {
        // Intent extras choose how the form starts: type 1 fills the fields and logs in at once,
        // and type 2 only fills them. Any other type, including the default 0, loads the saved
        // account list instead.
        Intent intent = getIntent();
        if (null != intent) {
            String value = intent.getStringExtra("INTENT_FLAG_STR");
            String value2 = intent.getStringExtra("INTENT_FLAG_PSW");
            int type = intent.getIntExtra("INTENT_FLAG_TYPE", 0);
            if (type == 1 || type == 2) {
                // For types 1 and 2, if the account or the password extra is empty, nothing is
                // filled in and the saved list is not loaded either.
                if (!(TextUtils.isEmpty(value) || TextUtils.isEmpty(value2))) {
                    switch (type) {
                    case 1:
                        loginAccount.setText(value);
                        loginPassword.setText(value2);
                        login();
                        break;
                    case 2:
                        loginAccount.setText(value);
                        loginPassword.setText(value2);
                        break;
                    default:
                        break;
                    }
                }
            } else {
                PreferenceStore.getInstance().loadSerializable(
                        "SHARE_KEY_LOGIN_ACCOUNT_LIST",
                        new RequestCallback() {

                            @Override
                            public void success(Object obj) {
                                @SuppressWarnings("unchecked")
                                List<LoginAccountInfo> loginAccountInfos = (List<LoginAccountInfo>) obj;
                                // A non-empty saved list builds or refreshes the popup, and its
                                // first entry fills the form.
                                if (null != loginAccountInfos
                                        && !loginAccountInfos.isEmpty()) {
                                    initMorePop(loginAccountInfos);
                                    initAccount(loginAccountInfos.get(0));

                                } else {
                                    // With no saved accounts the popup is dropped, so
                                    // showAccountPop does nothing and initAccount clears both
                                    // fields.
                                    loginAccountPop = null;
                                    initAccount(null);
                                }
                            }

                            @Override
                            public void failed(int errCode, Object obj) {
                            }

                            @Override
                            public void failed(Object obj) {
                            }
                        }, false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mController.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mController.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are passed to the login controller before this activity
        // checks its own register result.
        if (requestCode != REQUEST_CODE_REGISTER_ACCOUNT) {
            mController.onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case REQUEST_CODE_REGISTER_ACCOUNT:
                if (null != data) {
                    RegistUser user = (RegistUser) data
                            .getSerializableExtra("INTENT_FLAG_OBJ");
                    // After registering, the new user ID and password fill the form, and a dialog
                    // congratulates the user and offers to log in with them.
                    loginAccount.setText("" + user.getUserId());
                    String password = data.getStringExtra("INTENT_FLAG_STR");
                    loginPassword.setText(password);
                    MessageDialog messageDialog = new MessageDialog(
                            LoginActivity.this, false, false);
                    messageDialog.setTitle("");
                    messageDialog.setContentText(getString(
                            StringResourceIds.congratulations, "" + user.getUserId()));
                    messageDialog.setConfirmButton(getString(StringResourceIds.login),
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    login();
                                }
                            }, true, getResources().getDrawable(
                                    DotDrawableResources.dialog_floor_selector));
                    messageDialog.show();
                }
                break;

            default:
                break;
            }
        }
    }

    /**
     * Fills the form from a saved account and then either shows the form or starts an auto-login,
     * based on two shared preferences.
     */
    final void initAccount(LoginAccountInfo loginAccountInfo) {
        boolean login = AppPaths.getSharedBoolean(
                "SHARE_KEY_AUTO_LOGIN", false);
        int loginType = AppPaths.getSharedInt(
                "SHARE_KEY_AUTO_LOGIN_TYPE", 0);
        // Only login type 0 fills the fields: a phone-login entry shows its phone number and any
        // other entry shows its user ID, with the saved password in both cases. Type 1 leaves the
        // fields unchanged.
        switch (loginType) {
        case 0:
            if (null == loginAccountInfo) {
                loginAccount.setText("");
                loginPassword.setText("");
            } else {
                if(loginAccountInfo.getPhonelogin()){
                    loginAccount.setText(loginAccountInfo.getPhoneNumber());
                }else{
                    loginAccount.setText(""+ loginAccountInfo.getUserId());
                }
                loginPassword.setText(loginAccountInfo.getUserPwd());
            }
            break;
        case 1:
            break;
        default:
            break;
        }

        // When auto-login is on, the form is hidden behind the welcome background, and after 1000
        // ms login() runs if the type is 0. With type 1 the form stays hidden after the delay.
        if (login) {
            Log.d("xixin","这个地方的日志呢-----"+container+"--"+DotDrawableResources.login_welcome);
            loginContainer.setVisibility(View.GONE);
            container.setBackgroundResource(DotDrawableResources.login_welcome);

            new Handler().postDelayed(new Runnable() {
                // 发布一个post延迟消息

                @Override
                public void run() {
                    switch (loginType) {
                    case 0:
                        login();
                        break;
                    case 1:
                        break;
                    default:
                        break;
                    }
                }
            }, 1000);
        } else {
            // Without auto-login the form is shown and the button state follows the current field
            // contents.
            container.setBackgroundResource(DrawableIds.login_bg);
            loginContainer.setVisibility(View.VISIBLE);
            validLogin();
        }
    }

    /**
     * Both branches clear the password, so any edit to the account field empties it.
     */
    final void accountChange(Editable s) {
        if (s.length() > 0 && loginAccount.hasFocus()) {
            loginPassword.setText("");
        } else {
            loginPassword.setText("");
        }
    }

    /**
     * Scrolls root up while the soft keyboard is open, so that scrollToView sits just above the
     * keyboard; it runs again on every layout pass.
     */
    private void controlKeyboardLayout(final View root, final View scrollToView) {

        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        root.getWindowVisibleDisplayFrame(rect);
                        int screenHeight = root.getRootView().getHeight();
                        // The keyboard height is taken as the root view's height minus the bottom
                        // of the visible frame, and only more than 15% of that height counts as an
                        // open keyboard.
                        int keypadHeight = screenHeight - rect.bottom;
                        if (keypadHeight > screenHeight * 0.15) {
                            int[] location = new int[2];
                            scrollToView.getLocationInWindow(location);

                            // Worked example: with a 1920 px root, a visible bottom of 1100 and a
                            // button at y = 1000 with height 120, the keypad is 820 px, above 288,
                            // so the view scrolls by 1000 + 120 - 1100 = 20 px.
                            int srollHeight = (location[1] + scrollToView
                                    .getHeight()) - rect.bottom;
                            root.scrollTo(0, srollHeight);
                        } else {
                            // With the keyboard closed or small, the scroll goes back to the top.
                            root.scrollTo(0, 0);
                        }
                    }
                });
    }

    /**
     * Builds the saved-account popup only the first time; later calls just swap the adapter's
     * contents, so the list and listeners made here are reused.
     */
    final void initMorePop(List<LoginAccountInfo> loginAccountInfos) {
        if (null == loginAccountPop) {
            ListView listView = (ListView) View.inflate(this,
                    LayoutIds.login_account_pop, null);
            adapter = new LoginAccountAdapter(LoginActivity.this,
                    loginAccountInfos);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                    // Choosing an entry fills the form the same way initAccount does. It then
                    // closes the popup and puts the cursor at the end of the password.
                    LoginAccountInfo loginAccountInfo = (LoginAccountInfo) parent
                            .getItemAtPosition(position);
                   
                    if(loginAccountInfo.getPhonelogin()){
                        loginAccount.setText(loginAccountInfo.getPhoneNumber());
                    }else{
                        loginAccount.setText(""+ loginAccountInfo.getUserId());
                    }
                    loginPassword.setText(loginAccountInfo.getUserPwd());
                    loginAccountPop.dismiss();
                    loginPassword.requestFocus();
                    loginPassword.setSelection(loginPassword.getText().toString().length());
                }

            });
            loginAccountPop = new PopupWindow(listView);
            // A background drawable is set along with focusable and outside-touchable, so a tap
            // outside the popup closes it.
            loginAccountPop.setBackgroundDrawable(new BitmapDrawable());
            // 使其聚集
            loginAccountPop.setFocusable(true);
            // 设置允许在外点击消失
            loginAccountPop.setOutsideTouchable(true);
            loginAccountPop.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Whichever way the popup closes, the arrow icon turns back to its down state.
                    loginMore.setImageResource(DrawableIds.login_more_down);
                }
            });

        } else {
            adapter.clear();
            adapter.addAll(loginAccountInfos);
        }
    }

    /**
     * Shows the saved accounts below the input row, as wide as the account field and as tall as
     * min(count, 4) account-field heights, so with 6 accounts and a 100 px field it is 400 px
     * tall.
     */
    final void showAccountPop() {

        if (loginAccountPop != null) {
            loginAccountPop.showAsDropDown(login_input_rel);
            final int localMax = 4;
            int len = adapter.getCount();
            loginAccountPop.update(
                    loginAccount.getWidth(),
                    (len <= localMax ? len : localMax)
                            * loginAccount.getHeight());
            loginMore.setImageResource(DrawableIds.login_more_up);
        }
    }

    /**
     * Checks the typed input in order (network, empty account, empty password, account format),
     * shows the first error found, and otherwise locks the form and picks phone or user-ID login.
     */
    final void login() {
        // The progress indicator appears before the checks, so every failing branch has to hide it
        // again.
        showCricleProgress();
        String userNameStr = loginAccount.getText().toString();
        String userPassword = loginPassword.getText().toString();

        if (!NetworkUtils.isOnline()) {
            hideCricleProgress();
            showToastError(StringResourceIds.connect_disable);
        } else if (TextUtils.isEmpty(userNameStr)) {
            hideCricleProgress();
            showToastError(StringResourceIds.account_null);
        } else if (TextUtils.isEmpty(userPassword)) {
            hideCricleProgress();
            showToastError(StringResourceIds.password_null);
        } else if (!validUserName(userNameStr)) {
            hideCricleProgress();
            showToastError(StringResourceIds.account_format_wrong);
        } else {

            // The inputs stay locked until initLayout runs on failure, or the activity finishes on
            // success.
            loginLogin.setEnabled(false);
            loginAccount.setEnabled(false);
            loginPassword.setEnabled(false);

            // An account that InputValidator accepts as a phone number is first turned into a user
            // ID; anything else is sent as the user ID directly, with no phone and phoneLogin
            // false.
            if (InputValidator.isPhoneNumber(userNameStr)) {
                loginByPhone(userNameStr, userPassword);
                phone = userNameStr;
            } else {
                loginByUserID("", userNameStr, userPassword, false);
            }
        }
    }

    /**
     * Asks MeDao for a user token with the given credentials. On success it opens the main screen,
     * and on either kind of failure it hides progress, restores the form and shows the matching
     * error.
     */
    final void loginByUserID(String phone, String userName,
            String userPassword, Boolean phoneLogin) {

        MeDao.getInstance().getUserToken(phone, phoneLogin,
                (EApplication) getApplication(), EApplication.userId, userName,
                userPassword, ImageDisplayConfig.tempDir,
                ImageDisplayConfig.tempFile, 5, new RequestCallback() {

                    @Override
                    public void success(Object obj) {
                        hideCricleProgress();
                        loginSuccess();
                    }

                    @Override
                    public void failed(int errCode, Object obj) {
                        hideCricleProgress();
                        initLayout();
                        loginFailed(errCode, String.valueOf(obj));
                    }

                    @Override
                    public void failed(Object obj) {
                        hideCricleProgress();
                        initLayout();
                        loginFailed(obj);
                    }
                });
    }

    /**
     * 手机号登录
     */
    private void loginByPhone(String phone, final String password) {

        // Looks up the user ID for a phone number, then logs in with that ID, the phone field and
        // the phone-login flag.
        MeDao.getInstance().getUserIdByPhone(EApplication.userId, phone,
                new RequestCallback() {

                    @Override
                    public void success(Object t) {

                        String userid = ((NewUserInfo) t).getUser_id();
                        isPhoneLogin = true;
                        // An empty user ID in a successful reply restores the form with no error
                        // message.
                        if (!TextUtils.isEmpty(userid)) {
                            loginByUserID(LoginActivity.this.phone, userid, password, isPhoneLogin);
                        } else {
                            hideCricleProgress();
                            initLayout();
                        }
                    }

                    @Override
                    public void failed(int errCode, Object obj) {
                        hideCricleProgress();
                        initLayout();
                        loginFailed(errCode, String.valueOf(obj));
                    }

                    @Override
                    public void failed(Object obj) {
                        hideCricleProgress();
                        initLayout();
                        loginFailed(obj);
                    }
                });
    }

    /**
     * The login button is enabled only when both the account and the password fields are
     * non-empty.
     */
    final void validLogin() {
        String accountStr = loginAccount.getText().toString();
        String password = loginPassword.getText().toString();
        if (!TextUtils.isEmpty(accountStr) && !TextUtils.isEmpty(password)) {
            loginLogin.setEnabled(true);
        } else {
            loginLogin.setEnabled(false);
        }
    }

    /**
     * Shows the toast with the given ID and returns false when the field's text is null or empty;
     * otherwise it returns true.
     */
    private boolean validTextNull(EditText editText, int id) {
        if (editText.getText() == null || "".equals(editText.getText().toString())) {
            showToastError(id);
            return false;
        }
        return true;
    }

    /**
     * The account passes when the pattern finds a match anywhere in the trimmed text.
     */
    private boolean validUserName(String userName) {
        Pattern p = Pattern.compile("");
        Matcher m = p.matcher(userName.trim());
        if (m.find()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens the main activity and finishes this one, so back does not return to the login screen.
     */
    final void loginSuccess() {
        ActivityNavigator.startMainActivity(0, LoginActivity.this);
        finish();
    }

    /**
     * Shows the form again after a failed or cancelled login.
     */
    final void initLayout() {
        container.setBackgroundResource(DrawableIds.login_bg);
        loginContainer.setVisibility(View.VISIBLE);
        validLogin();
        // Because these run after validLogin, the button ends up enabled even when a field is
        // empty.
        loginLogin.setEnabled(true);
        loginAccount.setEnabled(true);
        loginPassword.setEnabled(true);
    }

    /**
     * Coded server errors get specific messages. Any other code is shown as the code followed
     * directly by the message, so code 500 with "busy" shows "500busy".
     */
    final void loginFailed(int code, String message) {
        switch (code) {
        case 110006:// 用户名不存在
            showToastError(StringResourceIds.login_error_account);
            break;
        case 1008:// 用户名或密码错误
        case 10004:// 密码有误
            showToastError(StringResourceIds.login_error_password);
            break;
        default:
            showToastError(code + message);
            break;
        }
    }

    /**
     * Turns a request exception into a message: no connection, timeout, or a general unknown
     * error.
     */
    final void loginFailed(Object ex) {
        if (ex instanceof NoConnectionError) {
            showToastError(StringResourceIds.connect_disable);
        } else if (ex instanceof TimeoutError) {
            showToastError(StringResourceIds.connect_timeout);
        } else {
            showToastError(StringResourceIds.unknown_error);
        }
    }

    /**
     * The controller calls this when third-party sign-in finishes. QQ gives a QQLoginParam and
     * Weixin gives a SendAuth.Resp whose code is exchanged for a token.
     */
    @Override
    public void onLoginComplete(LoginType loginType, Object params) {
        switch (loginType) {
        case QQ:
            getQQTokentAction((QQLoginParam) params);
            break;
        case WEIXIN:
            SendAuth.Resp resp = (SendAuth.Resp) params;
            loginLogin.setEnabled(false);
            getWeixinTokentAction(resp.code);
            break;
        default:
            break;
        }
    }

    /**
     * An error or a cancel from third-party sign-in restores the form and shows a generic message,
     * without using the error code or text.
     */
    @Override
    public void onLoginError(LoginType loginType, int errCode,
            String errorMessage) {
        initLayout();
        showToastError(StringResourceIds.login_err);
    }

    @Override
    public void onLoginCancel() {
        initLayout();
        showToastError(StringResourceIds.user_cancel);
    }

    /**
     * Exchanges the Weixin auth code for an app token and opens the main screen on success, or
     * shows the matching error on failure.
     */
    private void getWeixinTokentAction(String weixinCode) {
        MeDao.getInstance().getTokenByCode(phone,
                (EApplication) getApplication(), EApplication.userId, "",
                weixinCode, "WEIXIN", 1, ImageDisplayConfig.tempDir,
                new RequestCallback() {

                    @Override
                    public void failed(Object obj) {
                        loginFailed(obj);
                    }

                    @Override
                    public void failed(int errCode, Object obj) {
                        loginFailed(errCode, String.valueOf(obj));

                    }

                    @Override
                    public void success(Object obj) {
                        loginSuccess();
                    }
                });
    }

    /**
     * Exchanges the QQ openid, access token and expiry for an app token, with the same success and
     * failure handling as the Weixin exchange.
     */
    private void getQQTokentAction(QQLoginParam param) {
        MeDao.getInstance().getTokenByOpenId(phone,
                (EApplication) getApplication(), EApplication.userId, "",
                param.getOpenid(), param.getAccess_token(), param.getExpires_in(),
                null,"QQ", ImageDisplayConfig.tempDir,
                
                new RequestCallback() {
                    @Override
                    public void success(Object obj) {
                            loginSuccess();
                    }

                    @Override
                    public void failed(int errCode, Object obj) {
                        loginFailed(errCode, String.valueOf(obj));
                    }

                    @Override
                    public void failed(Object obj) {
                        loginFailed(obj);
                    }
                });
    }

    /**
     * Removes one saved account, saves the shorter list under the same preference key and reloads
     * it through loadData. That refreshes the popup, or drops it and clears the form once the list
     * is empty.
     */
    final void deleteAccount(List<LoginAccountInfo> loginAccountInfos,
            int postion) {
        loginAccountPop.dismiss();
        // The popup is closed before the list changes, and the save and reload happen only when
        // the removed entry is non-null.
        LoginAccountInfo lx = loginAccountInfos.remove(postion);
        if (null != lx) {
            PreferenceStore.getInstance().saveSerializable(
                    "SHARE_KEY_LOGIN_ACCOUNT_LIST",
                    (Serializable) loginAccountInfos, false);
            loadData();
        }
    }
}
