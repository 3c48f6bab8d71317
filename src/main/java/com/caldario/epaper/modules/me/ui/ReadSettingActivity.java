/*
 * Reading settings page with two toggles, play-back audio and assess. Each toggle's selected state
 * is read from shared preferences under a key made of a fixed prefix plus the user id. The intent
 * flag INTENT_FLAG_ACTION chooses between two looks: a normal themed page with a title, or a page
 * with a drawable background, no title bar, a visible close button and the tip row hidden. All
 * four clickable views share one ReadSettingClickListener.
 */
package com.caldario.epaper.modules.me.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.caldario.epaper.DotDrawableResources;
import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.StyleIds;
import com.caldario.libs.utils.CWSys;
import com.caldario.mobilelib.ui.BaseActivity;

public class ReadSettingActivity extends BaseActivity {

    private ImageView playBackView;
    private ImageView assessView;
    private View tipLayout;
    /**
     * Read in preCreate because setTheme only affects views created after the call, so the theme
     * has to be applied before the layout is inflated. init reads it again to choose the look.
     */
    private boolean fromAction = false;

    private Button closeButton;
    private View.OnClickListener clickListener = new ReadSettingClickListener(this);

    @Override
    protected void preCreate() {
        super.preCreate();
        fromAction = getIntent().getBooleanExtra("INTENT_FLAG_ACTION", false);
        if (!fromAction) {
            setTheme(StyleIds.AppTheme);
        }
    }

    @Override
    protected int setView() {
        return LayoutIds.activity_read_setting;
    }

    @Override
    protected void findViews() {
        tipLayout = findViewById(ResourceIds.layout_setting_read_tip);
        playBackView = (ImageView) findViewById(ResourceIds.iv_setting_play_back);
        assessView = (ImageView) findViewById(ResourceIds.iv_setting_assess);
        closeButton = (Button) findViewById(ResourceIds.btn_close_setting);
    }

    @Override
    protected void initEvent() {
        tipLayout.setOnClickListener(clickListener);
        playBackView.setOnClickListener(clickListener);
        assessView.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
    }

    @Override
    protected void init() {
        if (fromAction) {
            getWindow().setBackgroundDrawableResource(DotDrawableResources.shape_repeat_read_setting_bg);
            hideTitleBar();
            closeButton.setVisibility(View.VISIBLE);
            tipLayout.setVisibility(View.GONE);
        } else {
            setTitleText(StringResourceIds.read_setting);
        }

        // With nothing stored for this user, play-back starts off and assess starts on.
        boolean isPlay = CWSys.getSharedBoolean("SHARE_KEY_PLAY_BACK_AUDIO" + getUserInfoBase().getUserId(), false);
        playBackView.setSelected(isPlay);
        boolean isAssess = CWSys.getSharedBoolean("SHARE_KEY_IS_ASSESS" + getUserInfoBase().getUserId(), true);
        assessView.setSelected(isAssess);
    }

    @Override
    protected void loadData() {
    }
}
