/*
 * Single click handler for MyWorkFragment that dispatches on view id to one of five actions: the
 * downloads screen, QR scanning, joining a class, the book desk tab or the messages screen. Ids
 * that match none of these do nothing. The book-desk action casts the host activity to
 * MainActivity and switches to fragment 1, so it needs that host.
 */
package com.caldario.epaper.modules.me.ui;

import android.view.View;

import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;
import com.caldario.epaper.modules.msg.navigation.MessageNavigator;
import com.caldario.epaper.modules.scan.nav.ScanNavigator;
import com.caldario.epaper.ui.MainActivity;

class MyWorkClickListener implements View.OnClickListener {

    final MyWorkFragment fragment;

    MyWorkClickListener(MyWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds.my_work_tv_downing) {
            ActivityNavigator.openLoadingFile(fragment.activity2, StringResourceIds.go_back);
        } else if (id == ResourceIds.iv_my_work_scan) {
            // Scanning is started with the fixed arguments 1 and 0.
            ScanNavigator.startCapture(fragment.activity2,
                    1, 0);
        } else if (id == ResourceIds.btn_join_class
                || id == ResourceIds.tv_join_class_top) {
            // Two views, the join-class button and the top text, share this action, with the fixed
            // arguments 2 and 0.
            ActivityNavigator.openChangeClass(StringResourceIds.go_back, fragment.activity2,
                    2, 0);
        } else if (id == ResourceIds.btn_go_to_bookdesk) {
            ((MainActivity) fragment.getActivity()).switchFragment(1);
        } else if (id == ResourceIds.my_work_iv_msg) {
            MessageNavigator.openMyMessages(fragment.activity2, StringResourceIds.go_back);
        }
    }
}
