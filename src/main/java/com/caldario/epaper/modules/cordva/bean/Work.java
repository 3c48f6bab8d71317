/*
 * Carries the identifiers of one work item for an H5 page. Only setters exist, so the values leave
 * the object only through serialization of its private fields, whose names become the JSON keys,
 * for example cId.
 */
package com.caldario.epaper.modules.cordva.bean;

/**
 * 作业信息，转成 JSON 交给 H5 页面
 */
public class Work {
	private int brandId;
	private String cId;
	private int moduleId;
	private String doWorkId;
	private String packageId;
	/**
	 * typeId is an int here, while ErrorBook.ErrorQuestion keeps its typeId as a String.
	 */
	private int typeId;
	private long userId;

	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}

	public void setcId(String cId) {
		this.cId = cId;
	}

	public void setModuleId(int moduleId) {
		this.moduleId = moduleId;
	}

	public void setDoWorkId(String doWorkId) {
		this.doWorkId = doWorkId;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}
}
