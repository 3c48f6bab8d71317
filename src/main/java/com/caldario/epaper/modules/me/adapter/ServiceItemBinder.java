package com.caldario.epaper.modules.me.adapter;

import android.view.View;

/**
 * 服务items绑定接口
 */
public interface ServiceItemBinder {
    /**
     * 绑定服务控件数据
     * @param view item的View
     * @param data item的数据
     */
    void bindItem(View view, Object data);

}
