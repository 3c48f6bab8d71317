/*
 * Fills the screen through BaseActivity's hooks. setView supplies the layout, findViews stores
 * three views, initEvent wires them, and init sets the title and version. initEvent and init
 * dereference the views that findViews stores, so the lookups must run before them.
 */
package com.caldario.epaper.modules.me.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.mobilelib.ui.BaseActivity;

/**
 * About screen: version name, and rows that open the user agreement and the declaration.
 */
public class AboutActivity extends BaseActivity {

    private TextView versionText;
    private View agreementView;
    private View declarationView;
    /**
     * Built by the field initializer, so one listener instance holding this activity serves both
     * rows.
     */
    private AboutClickListener clickListener = new AboutClickListener(this);

    @Override
    protected int setView() {
        return LayoutIds.activity_about;
    }

    @Override
    protected void findViews() {
        versionText = (TextView) findViewById(ResourceIds.activity_about_version_tv);
        agreementView = findViewById(ResourceIds.about_agreement);
        declarationView = findViewById(ResourceIds.about_declaration);
    }

    @Override
    protected void initEvent() {
        agreementView.setOnClickListener(clickListener);
        declarationView.setOnClickListener(clickListener);
    }

    @Override
    protected void init() {
        setTitleText(StringResourceIds.about_app);
        try {
            // Flag 0 requests no extra package details; only versionName is read.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionText.setText(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is fetched; the screen shows only local values.
     */
    @Override
    protected void loadData() {
    }
}
