/*
 * A bean describing one service entry: its price, purchase and expiry state, type and version
 * codes with display names, trial usage, display flag and a selection flag. toString renders the
 * whole object as JSON through Gson, and equals treats two entries as the same service when their
 * ServiceType codes match, whatever their other fields hold.
 */
package com.caldario.epaper.modules.me.bean;

import com.caldario.mobilelib.bean.BaseBean;
import com.google.gson.Gson;

public class ServiceDetail extends BaseBean {
	private int Price;
	private String ExpireTime;
	private boolean IsBuy;
	private boolean bExpired;

	/**
	 * isSelect and setSelect read and write the unSelected field directly, so isSelect returns
	 * exactly the last value passed to setSelect, and false before any call.
	 */
	public boolean isSelect() {
		return unSelected;
	}

	public void setSelect(boolean unSelected) {
		this.unSelected = unSelected;
	}

	/**
	 * Backs isSelect/setSelect; as a non-transient field it also appears in toString's JSON
	 * output.
	 */
	private boolean unSelected;
	private String HomeUrl;
	private long UseId;
	private String UseName;
	/**
	 * Held as a double, so a fractional number of years can be stored as given.
	 */
	private double ExpiredYear;
	private String ExpiredStatus;
	private int ServiceType;
	private int VersionType;
	private String ServiceTypeName;
	/**
	 * Accessed through getVsersionTypeName and setVsersionTypeName, spelled the same way as the
	 * field.
	 */
	private String VsersionTypeName;
	private long UserServiceId;
	private int SurplusData;
	private int OntrialCount;// 已体验服务数量
	private int IsShow;
	private String area;
	private String period;
	private boolean isDeleted;
	private String logoUrl;// 父类服务的logo
	private boolean IsVip;// 是否vip

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public void setBuy(boolean buy) {
		IsBuy = buy;
	}

	public boolean isDeleted() {
		return isDeleted;
	}

	public void setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

	public long getUserServiceId() {
		return UserServiceId;
	}

	public void setUserServiceId(long userServiceId) {
		UserServiceId = userServiceId;
	}

	public int getVersionType() {
		return VersionType;
	}

	public void setVersionType(int versionType) {
		VersionType = versionType;
	}

	public String getVsersionTypeName() {
		return VsersionTypeName;
	}

	public void setVsersionTypeName(String vsersionTypeName) {
		VsersionTypeName = vsersionTypeName;
	}

	public int getServiceType() {
		return ServiceType;
	}

	public void setServiceType(int serviceType) {
		ServiceType = serviceType;
	}

	public void setServiceTypeName(String serviceTypeName) {
		ServiceTypeName = serviceTypeName;
	}

	public String getServiceTypeName() {
		return ServiceTypeName;
	}

	public boolean isbExpired() {
		return bExpired;
	}

	public void setbExpired(boolean bExpired) {
		this.bExpired = bExpired;
	}

	public double getExpiredYear() {
		return ExpiredYear;
	}

	public void setExpiredYear(double expiredYear) {
		ExpiredYear = expiredYear;
	}

	public String getExpiredStatus() {
		return ExpiredStatus;
	}

	public void setExpiredStatus(String expiredStatus) {
		ExpiredStatus = expiredStatus;
	}

	public long getUseId() {
		return UseId;
	}

	public void setUseId(long useId) {
		UseId = useId;
	}

	public String getUseName() {
		return UseName;
	}

	public void setUseName(String useName) {
		UseName = useName;
	}

	public String getHomeUrl() {
		return HomeUrl;
	}

	public void setHomeUrl(String homeUrl) {
		HomeUrl = homeUrl;
	}

	public int getPrice() {
		return Price;
	}

	public void setPrice(int price) {
		Price = price;
	}

	public String getExpireTime() {
		return ExpireTime;
	}

	public void setExpireTime(String expireTime) {
		ExpireTime = expireTime;
	}

	public boolean isBuy() {
		return IsBuy;
	}

	public int getSurplusData() {
		return SurplusData;
	}

	public void setSurplusData(int surplusData) {
		SurplusData = surplusData;
	}

	public int getOntrialCount() {
		return OntrialCount;
	}

	public void setOntrialCount(int ontrialCount) {
		OntrialCount = ontrialCount;
	}

	public int getIsShow() {
		return IsShow;
	}

	public void setIsShow(int isShow) {
		IsShow = isShow;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public boolean isVip() {
		return IsVip;
	}

	public void setVip(boolean vip) {
		IsVip = vip;
	}

	@Override
	public String toString() {
		// A new Gson instance is built on each call; its output includes every non-transient field
		// of this class, unSelected among them, plus any fields BaseBean declares.
		return new Gson().toJson(this);
	}

	@Override
	public boolean equals(Object obj) {
		// Only ServiceType is compared, so two entries with different prices, expiry times or
		// users still count as equal; for example List.contains or indexOf finds an entry of
		// ServiceType 3 by any other entry whose ServiceType is 3.
		ServiceDetail bean = (ServiceDetail) obj;
		return this.getServiceType() == bean.getServiceType();
	}
}
