package com.caldario.epaper.modules.me.ui;

import com.caldario.libs.utils.volley.AsyncUploadLargeFileManager;

/**
 * 提交文件监听
 */
class MeUploadListener extends AsyncUploadLargeFileManager.UploadFileListener
{
    //=============================================================================
    // 实例变量(Instance Variables)
    //=============================================================================
    final MeFragment fragment;

    //=============================================================================
    // 构造函数(Constructors)
    //=============================================================================
    MeUploadListener(MeFragment fragment)
    {
        this.fragment = fragment;
    }

    //=============================================================================
    // 覆盖/实现方法(Overrided/Implemented Methods)
    //=============================================================================
    @Override
    public void updateCompleted(Object task, String arg)
    {
        // Any completed upload, whichever task it is, refreshes the pending-submit marker.
        fragment.refreshSubmitStatus();
    }
}
