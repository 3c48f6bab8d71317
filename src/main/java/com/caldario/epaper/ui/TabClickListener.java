package com.caldario.epaper.ui;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.view.View;

import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.modules.epaper.ui.BookcaseFragment;

class TabClickListener implements View.OnClickListener {
    final MainActivity activity;

    TabClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View paramView) {
        Fragment localObject = null;
        int i = paramView.getId();
        if (i == ResourceIds.main_tab1) {
            localObject = (Fragment) activity.fragments.get(0);
            this.activity.selectTab(0);
        } else if (i == ResourceIds.main_tab2) {
            localObject = (Fragment) activity.fragments.get(1);
            this.activity.selectTab(1);
            ((BookcaseFragment)localObject).showHelpTipIfNeeded(false);
        } else if (i == ResourceIds.main_tab3) {
            localObject = (Fragment) activity.fragments.get(2);
            this.activity.selectTab(2);
        }
        if (null != localObject) {
            if (this.activity.currentFragment != null) {
                this.activity.currentFragment.onPause();
            }
            FragmentTransaction localObject2 = this.activity.fragmentManager.beginTransaction();
            if (localObject.isAdded()) {
                localObject.onResume();
            }
            if (this.activity.currentFragment != null) {
                localObject2.hide(this.activity.currentFragment);
            }
            localObject2.show((Fragment) localObject);
            this.activity.currentFragment = (Fragment) localObject;
            localObject2.commitAllowingStateLoss();
        }
    }
}
