package com.caldario.epaper.modules.msg.dao;

import com.caldario.epaper.util.ApiConfig;

/**
 * Maps message and homework action names to their endpoint URLs; other names are left to
 * ApiConfig.
 */
public class MsgAction extends ApiConfig {
    public static final String ACTION_GET_MSG_BY_SENDERID = "http://eapi.service.example/v5/message/getMsgsBySenderId";
    public static final String ACTION_GET_MSG = "http://eapi.service.example/v5/message/getMsgList";
    public static final String ACTION_GET_NOREAD_MSGCOUNT = "http://eapi.service.example/v5/message/getNoReadMsgCount";
    public static final String ACTION_GET_MSG_PUSHID = "http://eapi.service.example/v5/service/setuserpushId";
    public static final String ACTION_GET_MSG_WORKDETAIL = "http://eapi.service.example/v5/epaperwork/getUserWorkDetail";
    public static final String ACTION_GET_DO_WORK_INFO = "http://eapi.service.example/v5/epaperwork/getDoWorkInfo";
    public static final String ACTION_GET_MSG_SETREAD = "http://eapi.service.example/v5/message/setRead";


    public MsgAction() {

    }

    /**
     * Action names are the full URLs, so each match returns its own name. Any other name,
     * including a new constant added without a branch here, is resolved by ApiConfig. A null
     * actionName throws NullPointerException.
     */
    @Override
    public String getActionUrl(String actionName) {
        String url = null;


        if (actionName.equals(ACTION_GET_MSG_BY_SENDERID)){
            url = ACTION_GET_MSG_BY_SENDERID;
        } else if (actionName.equals(ACTION_GET_MSG)){
            url = ACTION_GET_MSG;
        } else if (actionName.equals(ACTION_GET_NOREAD_MSGCOUNT)){
            url = ACTION_GET_NOREAD_MSGCOUNT;
        } else if (actionName.equals(ACTION_GET_MSG_PUSHID)){
            url = ACTION_GET_MSG_PUSHID;
        } else if (actionName.equals(ACTION_GET_MSG_SETREAD)){
            url = ACTION_GET_MSG_SETREAD;
        } else if (actionName.equals(ACTION_GET_MSG_WORKDETAIL)){
            url = ACTION_GET_MSG_WORKDETAIL;
        } else if (actionName.equals(ACTION_GET_DO_WORK_INFO)){
            url = ACTION_GET_DO_WORK_INFO;
        } else {
            url = super.getActionUrl(actionName);
        }

        return url;
    }


}
