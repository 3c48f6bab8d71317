package com.caldario.epaper.ui;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.bean.BindInfo;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.libs.utils.CWSys;
import com.caldario.mobilelib.callback.RequestCallback;

class BindInfoCallback extends RequestCallback {
    final MainActivity activity;

    BindInfoCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void failed(int paramInt, Object paramObject) {
        if (60002 == paramInt) {
            ActivityNavigator.openBindPhone(StringResourceIds.go_back,this.activity, "", "2");
            activity.finish();
        }
    }

    @Override
    public void failed(Object paramObject) {
        if ((paramObject instanceof NoConnectionError)) {
            activity.showToastError(StringResourceIds.connect_disable);
        }else if ((paramObject instanceof TimeoutError)) {
           activity.showToastError(StringResourceIds.connect_timeout);
        } else {
            this.activity.showToastError(StringResourceIds.unknown_error);
        }
    }

    @Override
    public void success(Object paramObject) {
        paramObject = (BindInfo) paramObject;
        if (paramObject != null) {
            StringBuilder localStringBuilder = new StringBuilder();
            localStringBuilder.append("SHARE_PRE_CURR_LOGIN_USER_PHONE");
            localStringBuilder.append(PreferenceStore.getInstance().getUserSuffix(true));
            CWSys.setSharedString(localStringBuilder.toString(), ((BindInfo)paramObject).getMobile());
        }
    }
}
