/*
 * Click handler for the MeFragment page that dispatches on the clicked view's id. Most entries
 * open a screen through the me helper ActivityNavigator, passing the fragment's activity, the
 * go_back string resource and an integer as the last argument. The error-book entry instead opens
 * a web view through VideoActivityLauncher and uses fragment.getActivity() rather than the
 * activity field set in onAttach. Four temporary buttons are matched but have empty branches. The
 * dispatch lives in avertRepeatOnClick, the method this class overrides from ClickListener.
 */
package com.caldario.epaper.modules.me.ui;

import android.view.View;

import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;
import com.caldario.epaper.modules.viedoexplantion.utils.VideoActivityLauncher;
import com.caldario.mobilelib.listener.ClickListener;

/**
 * MeFragment点击事件处理
 */
class MeClickListener extends ClickListener
{
    //=============================================================================
    // 实例变量(Instance Variables)
    //=============================================================================
    final MeFragment fragment;

    //=============================================================================
    // 构造函数(Constructors)
    //=============================================================================
    MeClickListener(MeFragment fragment)
    {
        this.fragment = fragment;
    }

    //=============================================================================
    // 覆盖/实现方法(Overrided/Implemented Methods)
    //=============================================================================
    @Override
    public void avertRepeatOnClick(View view)
    {
        // Ids are compared in an if/else chain, which works even if the ResourceIds values are not
        // compile-time constants, as a switch would need.
        int id = view.getId();
        if (id == ResourceIds.me_cache)
        {
            // The offline-book screen gets -1 as its last argument, while the other
            // ActivityNavigator calls here pass positive values.
            ActivityNavigator.openOfflineBook(fragment.activity, StringResourceIds.go_back,
                    -1);
        }
        else if (id == ResourceIds.me_head_iv)
        {
            ActivityNavigator.openMyInfo(fragment.activity, StringResourceIds.go_back,
                    19);
        }
        else if (id == ResourceIds.me_answer)
        {
            // The answer entry and the learn-record entry open the same study-record screen; only
            // the first argument separates them, 0 here and 1 below, and both pass 20 last.
            ActivityNavigator.openStudyRecord(0, fragment.activity, StringResourceIds.go_back,
                    20);
        }
        else if (id == ResourceIds.me_learn_record)
        {
            ActivityNavigator.openStudyRecord(1, fragment.activity, StringResourceIds.go_back,
                    20);
        }
        else if (id == ResourceIds.me_setting)
        {
            ActivityNavigator.openSetting(fragment.activity, StringResourceIds.go_back,
                    21);
        }
        else if (id == ResourceIds.me_newpaper)
        {
            // openServices and openMyServices take the label before the activity, the reverse of
            // the other ActivityNavigator calls in this method.
            ActivityNavigator.openServices(StringResourceIds.go_back, fragment.activity,
                    2);
        }
        else if (id == ResourceIds.btn_mine_services)
        {
            // 我的服务
            ActivityNavigator.openMyServices(StringResourceIds.go_back, fragment.activity,
                    24);
        }
        else if (id == ResourceIds.video_button)
        {
            // 暂不处理
        }
        else if (id == ResourceIds.btn_temp_video_explan)
        {
            // 暂不处理
        }
        else if (id == ResourceIds.btn_temp_on_line_answer)
        {
            // 暂不处理
        }
        else if (id == ResourceIds.btn_temp_wrong_question_book)
        {
            // 暂不处理
        }
        else if (id == ResourceIds.btn_mine_errorbook)
        {
            //错题本
            VideoActivityLauncher
                    .startCordovaWebView(StringResourceIds.go_back, fragment.getActivity(), 2,null,null,null,-1,null,null,null,"错题本",12,-1,null);
        }
    }
}
