/*
 * Click handler shared by MainActivity's three tab views. It maps the clicked view id to a
 * fragment index, marks that tab selected, and swaps the visible fragment by hiding the current
 * one and showing the target in one transaction. It repeats MainActivity.switchFragment and writes
 * the activity's currentFragment, so a change to one path belongs in both.
 */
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
    public void onClick(View view) {
        Fragment fragment = null;
        int i = view.getId();
        if (i == ResourceIds.main_tab1) {
            fragment = activity.fragments.get(0);
            this.activity.selectTab(0);
        } else if (i == ResourceIds.main_tab2) {
            fragment = activity.fragments.get(1);
            this.activity.selectTab(1);
            ((BookcaseFragment)fragment).showHelpTipIfNeeded(false);
        } else if (i == ResourceIds.main_tab3) {
            fragment = activity.fragments.get(2);
            this.activity.selectTab(2);
        }
        // A click from any view other than the three tabs leaves the fragment null and changes
        // nothing.
        if (null != fragment) {
            // Hiding and showing do not run the fragment lifecycle, so the outgoing fragment is
            // paused and the incoming one resumed by hand.
            if (this.activity.currentFragment != null) {
                this.activity.currentFragment.onPause();
            }
            FragmentTransaction transaction = this.activity.fragmentManager.beginTransaction();
            if (fragment.isAdded()) {
                fragment.onResume();
            }
            if (this.activity.currentFragment != null) {
                transaction.hide(this.activity.currentFragment);
            }
            transaction.show(fragment);
            // Set before the commit so the next click hides this fragment, even if this
            // transaction has not run yet.
            this.activity.currentFragment = fragment;
            transaction.commitAllowingStateLoss();
        }
    }
}
