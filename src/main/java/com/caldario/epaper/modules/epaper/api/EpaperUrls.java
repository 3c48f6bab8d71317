/*
 * Holds endpoint addresses made by appending versioned paths to HOST from ApiConfig. getActionUrl
 * returns the given address itself when it equals one of these constants or one of four literal
 * addresses, and otherwise defers to ApiConfig.
 */
package com.caldario.epaper.modules.epaper.api;

import com.caldario.epaper.util.ApiConfig;

public class EpaperUrls extends ApiConfig {

	/**
	 * Each value is HOST plus a fixed path. It is set once when the class is initialized and is
	 * not recomputed afterwards.
	 */
	public static final String SERVICE_PRODUCTS_URL = HOST
			+ "/v1/agent/service_products";

	public static final String CATALOGUES_URL = HOST
			+ "/v1/package/catalogues";

	public static final String USER_WORKS_URL = HOST
			+ "/v2/epaperwork/user_works";

	public static final String SET_READ_URL = HOST
			+ "/v1/epaperwork/set_read";

	public static final String CATALOGUE_INFO_URL = HOST
			+ "/v1/package/catalogue_info";

	public static final String SUBMIT_WORK_URL = HOST
			+ "/v2/epaperwork/submit_work";

	public static final String SUBMIT_WORK_V5_URL = HOST
			+ "/v5/epaperwork/submitWork";

	public static final String COVER_UNIT_TEST_STATUS_URL = HOST
			+ "/v1/epaperwork/cover_unit_test_status";

	public static final String WORK_ANSWERS_URL = HOST
			+ "/v5/epaperwork/getWorkAnswers";

	/**
	 * Matching calls equals on actionUrl, so a null argument throws NullPointerException before
	 * any comparison. A match returns an address equal to the argument.
	 */
	@Override
	public String getActionUrl(String actionUrl) {
		if (actionUrl.equals(EpaperUrls.SERVICE_PRODUCTS_URL)) {
			return EpaperUrls.SERVICE_PRODUCTS_URL;
		}
		if (actionUrl.equals(EpaperUrls.CATALOGUES_URL)) {
			return EpaperUrls.CATALOGUES_URL;
		}
		if (actionUrl.equals(EpaperUrls.USER_WORKS_URL)) {
			return EpaperUrls.USER_WORKS_URL;
		}
		if (actionUrl.equals(EpaperUrls.SUBMIT_WORK_URL)) {
			return EpaperUrls.SUBMIT_WORK_URL;
		}
		if (actionUrl.equals(EpaperUrls.SET_READ_URL)) {
			return EpaperUrls.SET_READ_URL;
		}
		if (actionUrl.equals(EpaperUrls.SUBMIT_WORK_V5_URL)) {
			return EpaperUrls.SUBMIT_WORK_V5_URL;
		}
		if (actionUrl.equals(EpaperUrls.SET_READ_URL)) {
			return EpaperUrls.SET_READ_URL;
		}
		if (actionUrl.equals(EpaperUrls.CATALOGUE_INFO_URL)) {
			return EpaperUrls.CATALOGUE_INFO_URL;
		}
		if (actionUrl.equals(EpaperUrls.COVER_UNIT_TEST_STATUS_URL)) {
			return EpaperUrls.COVER_UNIT_TEST_STATUS_URL;
		}
		// These four addresses are written out in full rather than built from HOST, so a change to
		// HOST leaves them as they are.
		if (actionUrl.equals("http://api.example/v5/service/get_epage_product_by_serviceIds")) {
			return "http://api.example/v5/service/get_epage_product_by_serviceIds";
		}
		if (actionUrl.equals("http://api.example/v5/service/set_epage_user_bookcase")) {
			return "http://api.example/v5/service/set_epage_user_bookcase";
		}
		if (actionUrl.equals("http://api.example/v5/service/del_epage_user_bookcase")) {
			return "http://api.example/v5/service/del_epage_user_bookcase";
		}
		if (actionUrl.equals("http://api.example/v5/service/select_epage_user_bookcase")) {
			return "http://api.example/v5/service/select_epage_user_bookcase";
		}
		if (actionUrl.equals(EpaperUrls.WORK_ANSWERS_URL)) {
			return EpaperUrls.WORK_ANSWERS_URL;
		}
		// Anything not matched above is left to ApiConfig's getActionUrl, and its result is
		// returned as is.
		return super.getActionUrl(actionUrl);
	}
}
