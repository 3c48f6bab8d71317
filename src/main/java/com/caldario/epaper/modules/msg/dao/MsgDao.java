package com.caldario.epaper.modules.msg.dao;

import com.caldario.epaper.util.PreferenceStore;
import com.caldario.mobilelib.callback.RequestCallback;

import java.io.Serializable;
import java.util.List;

public class MsgDao {
    private static MsgDao instance = null;

    private MsgDao() {
    }

    /**
     * Created on first call and reused afterwards; every method only delegates to MsgRequest.
     */
    public static MsgDao getInstance() {
        if(instance == null) {
            instance = new MsgDao();
        }

        return instance;
    }

    public void getNetMsgCount(int brandId, long userId, RequestCallback callBack) {
        MsgRequest.getNoReadMsgCount(brandId, userId, callBack);
    }

    /**
     * Wraps the callback so a fetched list is cached before the caller sees it; both failure forms
     * pass through unchanged.
     */
    public void getMessageList(int brandId, long userId, final RequestCallback callBack) {
        MsgRequest.getMessageList(brandId, userId, new RequestCallback() {
            public void failed(int code, Object tag) {
                callBack.failed(code, tag);
            }

            public void failed(Object obj) {
                callBack.failed(obj);
            }

            public void success(Object obj) {
                // Success assumes obj is a List that is also Serializable; otherwise a cast throws
                // ClassCastException before the caller is told.
                List list = (List)obj;
                // cache the fetched list locally before handing it on
                PreferenceStore.getInstance().saveSerializable("SHARE_KEY_MSG_LIST", (Serializable)list);
                callBack.success(list);
            }
        });
    }

    public void getMsgsBySenderId(int brandId, long userId, int senderId, int page, int pageSize, RequestCallback callBack) {
        MsgRequest.getMsgsBySenderId(brandId, userId, senderId, page, pageSize, callBack);
    }

    public void setMsgStateRead(long userId, String msgIds, RequestCallback callBack) {
        MsgRequest.setMsgStateRead(userId, msgIds, callBack);
    }

    public void setUserPushId(int brandId, long userId, String tagno, int ptypeId, String pushId, RequestCallback callBack) {
        MsgRequest.setUserPushId(brandId, userId, tagno, ptypeId, pushId, callBack);
    }

    public void getUserWorkDetail(String workId, long userId, RequestCallback callBack) {
        MsgRequest.getUserWorkDetail(workId, userId, callBack);
    }

    public void getDoWorkInfoFromNet(String doWorkId, RequestCallback callBack) {
        MsgRequest.getDoWorkInfoFromNet(doWorkId, callBack);
    }
}
