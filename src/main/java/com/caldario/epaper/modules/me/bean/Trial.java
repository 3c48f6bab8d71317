/*
 * Holds one service's trial figures, service_id, trlalcount, trlalsum and trlalday, as plain ints
 * whose setters store each value without checking it against the others.
 */
package com.caldario.epaper.modules.me.bean;

import com.caldario.mobilelib.bean.BaseBean;

public class Trial extends BaseBean{
	
	private int service_id;
	/**
	 * Nothing ties trlalcount to trlalsum, so a count above the sum is kept as set.
	 */
	private int trlalcount;
	private int trlalsum;

	private int trlalday;// 服务允许打开时间
	
	
	public void setService_id(int service_id) {
		this.service_id = service_id;
	}
	public void setTrlalcount(int trlalcount) {
		this.trlalcount = trlalcount;
	}
	public void setTrlalsum(int trlalsum) {
		this.trlalsum = trlalsum;
	}
	public int getService_id() {
		return service_id;
	}
	public int getTrlalcount() {
		return trlalcount;
	}
	public int getTrlalsum() {
		return trlalsum;
	}
	public void setTrlalday(int trlalday) {
		this.trlalday = trlalday;
	}
	public int getTrlalday() {
		return trlalday;
	}

	
}
