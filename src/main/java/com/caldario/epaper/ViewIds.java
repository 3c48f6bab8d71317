/*
 * Re-exports ten R.id values under their own names, for findViewById or for matching a clicked
 * view's getId(); among them are ids for about, FAQ, clear cache, version update, logout and the
 * bound phone number.
 */
package com.caldario.epaper;

/**
 * 控件 id.
 */
public final class ViewIds {
    public static final int binded_phone_number = R.id.binded_phone_number;
    public static final int ly_about = R.id.ly_about;
    public static final int ly_cleancache = R.id.ly_cleancache;
    public static final int ly_faq = R.id.ly_faq;
    public static final int ly_phone = R.id.ly_phone;
    public static final int ly_version_update = R.id.ly_version_update;
    public static final int lylogout = R.id.lylogout;
    public static final int setting_modify_password = R.id.setting_modify_password;
    public static final int setting_online_service_rl = R.id.setting_online_service_rl;
    public static final int setting_read = R.id.setting_read;
}
