/*
 * Serializable description of the purchase with plain getters and setters, so it can travel
 * between screens as an Intent extra. In the code here, AlipayHelper reads only its name, for both
 * subject and body, and PayStatusActivity shows that name under the outcome.
 */
package com.caldario.mobilepay.bean;

import com.caldario.libs.utils.volley.BaseRequest;

import java.io.Serializable;
import java.util.List;

/**
 * What is being paid for: passed to the pay screen under "PAY_DETAIL".
 */
public class PayDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	private BaseRequest.VerifyInfo verifyInfo;
	/**
	 * Fields hold Java defaults (0, 0f, null) until their setters run; no setter validates its
	 * value.
	 */
	private long userId;
	private String username;
	private String name;
	private String icon;
	private float price;
	private String desc;
	private int number;
	/** Called with the result of a balance payment; holds "payPassword=%s". */
	private String notifyUrl;
	/** "key=value" items sent (signed) with an order. */
	private List<String> buyMsgs;
	private int typeId;

	public BaseRequest.VerifyInfo getVerifyInfo() {
		return verifyInfo;
	}

	public void setVerifyInfo(BaseRequest.VerifyInfo verifyInfo) {
		this.verifyInfo = verifyInfo;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public List<String> getBuyMsgs() {
		return buyMsgs;
	}

	/**
	 * The list reference is stored as given, so later changes the caller makes to that list show
	 * through here.
	 */
	public void setBuyMsgs(List<String> buyMsgs) {
		this.buyMsgs = buyMsgs;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}
}
