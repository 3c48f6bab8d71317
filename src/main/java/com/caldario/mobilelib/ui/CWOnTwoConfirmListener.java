package com.caldario.mobilelib.ui;

/**
 * Told when the user confirms a two-button dialog.
 */
public interface CWOnTwoConfirmListener {

	public void onTwoConfirm(Object object);
}
