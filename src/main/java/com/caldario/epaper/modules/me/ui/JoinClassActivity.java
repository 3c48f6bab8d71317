/*
 * Lets the user join a class by an apply code typed into a text field and submitted from the title
 * bar's right button. queryClassByApplyCode previews the class behind a code, and joinClassByCode
 * performs the join behind a progress bar; each result goes to a callback object that receives
 * this activity. saveDefaultClass and cacheClassList update the application default and the cached
 * class list in the preference store, and fetchClassList requests the user's full class list.
 */
package com.caldario.epaper.modules.me.ui;

import android.widget.EditText;

import com.caldario.epaper.R;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.me.bean.Clazz;
import com.caldario.epaper.modules.me.dao.MeDao;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.mobilelib.ui.BaseActivity;

public class JoinClassActivity extends BaseActivity {

    EditText classCodeInput;

    int flagType;

    EApplication application;

    @Override
    protected int setView() {
        return R.layout.activity_join_class;
    }

    @Override
    protected void findViews() {
        classCodeInput = (EditText) findViewById(R.id.join_class_et);
    }

    @Override
    protected void preCreate() {
        super.preCreate();
        // Defaults to 1 when the extra is absent.
        flagType = getIntent().getIntExtra("INTENT_FLAG_TYPE", 1);
    }

    @Override
    protected void initEvent() {
        setRightBtnListener(new JoinClassSubmitClick(this));
    }

    @Override
    protected void init() {
        setTitleText("");
        setRightBtnText("");
        application = (EApplication) getApplication();
    }

    @Override
    protected void loadData() {

    }

    void queryClassByApplyCode(String applyCode) {
        // The apply code goes to the callback as well as to the DAO, so the callback still has it
        // when the preview returns.
        MeDao.getInstance().getClassInfoByApplyCode(EApplication.userId, applyCode, new JoinClassPreviewCallback(this, applyCode));
    }

    void joinClassByCode(String applyCode) {
        showMiddleProgressBar(getTitleText());
        MeDao.getInstance().joinClassByApplyCode(EApplication.userId, applyCode, new JoinClassResultCallback(this));
    }

    private void fetchClassList(Clazz clazz) {
        MeDao.getInstance().getClassList(EApplication.userId, new JoinClassRefreshCallback(this, clazz));
    }

    // Only becomes the default class when none is set yet
    void saveDefaultClass(Clazz clazz) {
        EApplication application = (EApplication) getBaseApplication();
        // An existing default is kept, so joining a second class leaves the first as the default.
        if (null == application.getDefaultClazz()) {
            application.setDefaultClazz(clazz);
            PreferenceStore.getInstance().saveSerializable("SHARE_KEY_CLASS_DEFAULT", clazz);
        }
    }

    final void cacheClassList(Clazz clazz) {
        // Reads the cached list first; JoinClassAddCallback is given the class to add once the
        // stored list arrives.
        PreferenceStore.getInstance().loadSerializable("SHARE_KEY_CLASS_LIST", new JoinClassAddCallback(this, clazz));
    }
}
