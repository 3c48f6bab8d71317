/*
 * Lists the user's classes and tracks which one is the default. The launching intent supplies a
 * flag type, an optional pre-selected class and an optional teacher phone number. With a phone
 * number, loadData asks the DAO for that teacher's classes; otherwise it reads the cached list
 * from the preference store, and loadClassList fetches the user's list from the DAO.
 * refreshClassList refills the adapter, resolves the selection and writes it to both the
 * application and the preference store so the two agree. An OK result from request 1003 closes
 * this page with OK as well.
 */
package com.caldario.epaper.modules.me.ui;

import android.content.Intent;
import android.util.Log;
import android.widget.ListView;

import com.caldario.epaper.R;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.me.adapter.ClassListAdapter;
import com.caldario.epaper.modules.me.bean.Clazz;
import com.caldario.epaper.modules.me.dao.MeDao;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.mobilelib.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ClassListActivity extends BaseActivity {

    ClassListAdapter classAdapter;

    EApplication application;

    int flagType;

    private Clazz selectedClass;

    private ListView classListView;

    private String teacherPhoneNum;

    @Override
    protected void preCreate() {
        super.preCreate();

        // Defaults to -1 when absent; the value is passed straight to the adapter.
        flagType = getIntent().getIntExtra("INTENT_FLAG_TYPE", -1);
        selectedClass = (Clazz) getIntent().getSerializableExtra("INTENT_FLAG_OBJ");
        if (selectedClass != null) {
            Log.d("caldario", "########class list page from class id#######" + selectedClass.getId());
        }
        // Null when the extra is missing, which sends loadData down the cached-list path.
        teacherPhoneNum = getIntent().getStringExtra("INTENT_FLAG_STR");

    }

    @Override
    protected int setView() {
        return R.layout.activity_class_list;
    }

    @Override
    protected void findViews() {
        classListView = (ListView) findViewById(R.id.class_list);
    }

    @Override
    protected void initEvent() {
        classListView.setOnItemClickListener(new ClassListItemClickListener(this));
    }

    @Override
    protected void init() {
        setTitleText(StringResourceIds.clazz);
        ArrayList<Clazz> data = new ArrayList<Clazz>();
        application = (EApplication) getBaseApplication();
        Clazz clazz = application.getDefaultClazz();
        // The adapter gets both the application's default class and the class from the intent, and
        // starts with no rows.
        classAdapter = new ClassListAdapter(this, data, flagType, clazz, selectedClass);
        classListView.setAdapter(classAdapter);
    }

    @Override
    protected void loadData() {
        if (null != teacherPhoneNum) {
            loadClassListByTeacher(teacherPhoneNum);
        } else {
            loadCachedClassList();
        }

    }

    private void loadCachedClassList() {
        // Only the cache path shows a progress bar; the teacher lookup shows none.
        showMiddleProgressBar(getTitleText());
        PreferenceStore.getInstance().loadSerializable("SHARE_KEY_CLASS_LIST", new ClassListLoadCallback(this));
    }

    final void loadClassList() {
        MeDao.getInstance().getClassList(EApplication.userId, new ClassListSaveCallback(this));
    }

    private void loadClassListByTeacher(String teacherPhoneNum) {
        MeDao.getInstance().getClassListByTeacherPhoneNum(EApplication.userId, teacherPhoneNum, new ClassListLogCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only request 1003 is acted on; other request codes with OK are ignored here.
            switch (requestCode) {
                case 1003:

                    // Passes OK on to whoever started this page before closing it.
                    setResult(RESULT_OK);
                    finish();
                    break;

            }
        }
    }

    void refreshClassList(List<Clazz> classList) {
        classAdapter.clear();
        classAdapter.addClazzes(classList);
        // Read after the refill, so it reflects whatever selection the adapter still holds.
        Clazz cc = (Clazz) classAdapter.getSelected();
        if (cc == null) {
            // With no selection the first row becomes selected: for a list [A, B], A is chosen; a
            // null or empty list leaves cc null.
            if (classList != null && !classList.isEmpty()) {
                cc = (Clazz) classAdapter.getItem(0);
            }
        } else {
            // Drop a selection that is no longer in the list
            if (classList == null || !classList.contains(cc)) {
                cc = null;
            }
        }
        classAdapter.setSelected(cc);
        // cc may be null, which clears the default in the application and in the stored entry.
        application.setDefaultClazz(cc);
        PreferenceStore.getInstance().saveSerializable("SHARE_KEY_CLASS_DEFAULT", cc);
    }

}
