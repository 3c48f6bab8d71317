package com.caldario.epaper.bean;

import java.io.Serializable;

/**
 * Data of the register answer.
 */
public class NewRegistUser implements Serializable {
	private static final long serialVersionUID = 1L;
}
