package com.caldario.epaper.modules.me.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The services of one user as returned by get_service_state.
 */
public class ServiceInfo implements Serializable {
	private long userId;
	private List<ServiceDetail> service;

	public long getUserId() {
		return userId;
	}

	public List<ServiceDetail> getService() {
		return service;
	}

}
