/*
 * Carries a single text string, which TitleTextItem reads as its title.
 */
package com.caldario.epaper.modules.viedoexplantion.bean;

import com.caldario.mobilelib.bean.BaseBean;

/**
 * Function : 纯文本
 */
public class TextBean extends BaseBean {
    //文本内容
    private String text;


    public String getText() {
        return text;
    }
}
