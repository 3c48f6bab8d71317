/*
 * Fixed page: of BaseActivity's hooks only setView and init do anything, giving the layout and the
 * title. No views are looked up, no listeners set and nothing loaded.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.mobilelib.ui.BaseActivity;

/**
 * Explains the colours that mark a read-along result (a fixed page).
 */
public class ReadTipColorActivity extends BaseActivity {

    @Override
    protected int setView() {
        return LayoutIds.activity_read_tip_color;
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void init() {
        setTitleText(StringResourceIds.tip_text_color);
    }

    @Override
    protected void loadData() {
    }
}
