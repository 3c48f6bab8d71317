/*
 * Holds the server URLs for the error-book, work-detail, paper-answer and video calls, each built
 * by appending a fixed path to the inherited HOST. getActionUrl maps a requested URL back to one
 * of these constants. CordvaRequest puts one of these constants under REQUEST_ACTION and this
 * class's name under REQUEST_MODULES in every request it builds.
 */
package com.caldario.epaper.modules.cordva.dao;

import com.caldario.epaper.util.ApiConfig;

public class CordvaAction extends ApiConfig {
    public static final String ADD_BOOK_ERROR = HOST+"/v5/errorbook/set";
    public static final String DELETE_ERROR_BOOK = HOST+"/v5/errorbook/delete_by_Id";
    public static final String QUERY_ERROR_BOOK = HOST+"/v5/errorbook/get_list";
    public static final String GET_USER_WORKDETAIL = HOST+"/v5/epaperwork/getUserWorkDetail";
    public static final String SUBMIT_WORK = HOST+"/v5/epaperwork/submitWork";
    public static final String CORRECT_ONLINE_PAPER = HOST+"/v5/epaperwork/correctOnlinePaper";
    public static final String GET_VIEDO_EXPLAINANSWER = HOST+"/v5/epaperwork/getVideoExplainAnswer";
    public static final String GETONLINE_PAPER_ANSWER = HOST+"/v5/epaperwork/getOnlinePaperAnswer";
    public static final String GET_VIDEO_PLAY_INFO = HOST+"/v5/service/openvideo";

    @Override
    public String getActionUrl(String url) {
        // Matching uses equals, so a null url throws NullPointerException here. A match returns a
        // string equal to the argument, so listed URLs come back unchanged.
        if(url.equals(ADD_BOOK_ERROR)){
            return ADD_BOOK_ERROR;
        }else if(url.equals(DELETE_ERROR_BOOK)){
            return DELETE_ERROR_BOOK;
        }else if(url.equals(QUERY_ERROR_BOOK)){
            return QUERY_ERROR_BOOK;
        }else if(url.equals(GET_USER_WORKDETAIL)){
            return GET_USER_WORKDETAIL;
        }else if(url.equals(SUBMIT_WORK)){
            return SUBMIT_WORK;
        }else if(url.equals(CORRECT_ONLINE_PAPER)){
            return CORRECT_ONLINE_PAPER;
        }else if(url.equals(GET_VIEDO_EXPLAINANSWER)){
            return GET_VIEDO_EXPLAINANSWER;
        }else if(url.equals(GETONLINE_PAPER_ANSWER)){
            return GETONLINE_PAPER_ANSWER;
        }else if(url.equals(GET_VIDEO_PLAY_INFO)){
            return GET_VIDEO_PLAY_INFO;
        }
        // Any URL not listed above is left to ApiConfig's own resolution.
        return super.getActionUrl(url);
    }
}
