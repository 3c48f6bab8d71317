/*
 * Holds one page of the error book: pageIndex, pageSize and total around a list of ErrorQuestion
 * entries. Neither class has accessors, so the private fields are reached only by reflective
 * serialization.
 */
package com.caldario.epaper.modules.cordva.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 错题本的一页，原样转成 JSON 交给错题本页面
 */
public class ErrorBook implements Serializable {
	private int pageIndex;
	private int pageSize;
	private int total;
	private List<ErrorQuestion> list;

	/**
	 * 一道错题，字段同加入错题本时的参数
	 */
	public static class ErrorQuestion implements Serializable {
		private String versionId;
		private String resourceName;
		private String packageId;
		private String cId;
		private int moduleId;
		private String doWorkId;
		private String typeId;
		private String subjectId;
	}
}
