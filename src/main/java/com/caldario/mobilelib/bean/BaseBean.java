package com.caldario.mobilelib.bean;

import java.io.Serializable;

/**
 * Base of the data beans that are stored with the serialized preferences.
 */
public class BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;
}
