/*
 * List click handler that marks the tapped SelectObject in the adapter and records it as the
 * activity's selectedObject, which the confirm listener later returns.
 */
package com.caldario.epaper.modules.scan.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.epaper.bean.SelectObject;

/**
 * 选择对象列表项点击监听器
 */
class SelectObjectItemClickListener implements AdapterView.OnItemClickListener {

    private final SelectObjectDialogActivity activity;

    SelectObjectItemClickListener(SelectObjectDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SelectObject obj = (SelectObject) parent.getItemAtPosition(position);
        // A null item leaves both the highlight and the previous selection unchanged.
        if (null != obj) {
            activity.objectAdapter.setSelected(obj);
            activity.selectedObject = obj;
        }
    }
}
