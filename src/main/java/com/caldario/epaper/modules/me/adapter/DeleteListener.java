/*
 * Callback that MyServicesAdapter calls when the user taps delete on a row, with the tapped view
 * and that row's ServiceDetail.
 */
package com.caldario.epaper.modules.me.adapter;

import android.view.View;

import com.caldario.epaper.modules.me.bean.ServiceDetail;

public interface DeleteListener{
    public void onDeleteClick(View view, ServiceDetail detail);
}
