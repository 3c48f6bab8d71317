/*
 * Upload observer that MeFragment registers with OssUploadManager. Whenever an upload ends,
 * whether it succeeded or failed, it asks the fragment to recompute the unsubmitted-status label
 * from AnswerSubmitter's pending list. Progress events are ignored, and the flag, status code and
 * URL are not used.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.util.ChangeObserver;

/**
 * 提交文件监听
 */
class MeUploadListener implements ChangeObserver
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
    public void onProgress(Object flag, long curr, long total)
    {
    }

    @Override
    public void onFailure(Object flag, int statusCode)
    {
        // Same refresh as on success: the label depends only on the pending list, not on which
        // upload ended.
        fragment.refreshSubmitStatus();
    }

    @Override
    public void onSuccess(Object flag, String url)
    {
        fragment.refreshSubmitStatus();
    }
}
