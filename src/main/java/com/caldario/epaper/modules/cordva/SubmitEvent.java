/*
 * Event object that ActivityPlugin posts on the bus for each web-page action it forwards. id holds
 * the action name, such as "Submit", "AddErrorBook", "OpenVideo" or "SetTitle". json holds the
 * first JavaScript argument, which is the page title for SetTitle. Each constructor sets a longer
 * prefix of the fields, and the ones it leaves out stay null.
 */
package com.caldario.epaper.modules.cordva;

public class SubmitEvent {
	private String score;
	private String id;
	private String json;
	/**
	 * Public as well as exposed through its getter. ActivityPlugin sets it to "-1" when a Submit
	 * call gives only a score.
	 */
	public String remainNum;
	/**
	 * Set only by the five-argument constructor or the setter. ActivityPlugin supplies it for
	 * AddErrorBook and OpenVideo, so a subscriber can answer that JavaScript call.
	 */
	private String callbackId;

	public SubmitEvent(String json, String id) {
		super();
		this.json = json;
		this.id = id;
	}

	public SubmitEvent(String json, String id, String remainNum) {
		super();
		this.json = json;
		this.id = id;
		this.remainNum = remainNum;
	}

	public SubmitEvent(String json, String id, String remainNum, String score) {
		super();
		this.json = json;
		this.id = id;
		this.remainNum = remainNum;
		this.score = score;
	}

	public SubmitEvent(String json, String id, String remainNum, String score,
                       String callbackid) {
		super();
		this.json = json;
		this.id = id;
		this.remainNum = remainNum;
		this.score = score;
		this.callbackId = callbackid;
	}

	public String getCallbackId() {
		return callbackId;
	}

	public void setCallbackId(String callbackId) {
		this.callbackId = callbackId;
	}

	public String getRemainNum() {
		return remainNum;
	}

	public void setRemainNum(String remainNum) {
		this.remainNum = remainNum;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

}
