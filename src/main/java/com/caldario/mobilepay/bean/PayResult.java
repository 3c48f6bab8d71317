package com.caldario.mobilepay.bean;

import java.io.Serializable;

/**
 * Answer of the notify URL after a balance payment; only its codes are read.
 */
public class PayResult implements Serializable {
	private static final long serialVersionUID = 1L;
}
