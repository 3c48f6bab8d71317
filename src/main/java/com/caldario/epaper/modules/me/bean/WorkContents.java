/*
 * One resource inside a homework. Its package, catalogue, version and parent version ids say where
 * it lives, and its other fields hold what was asked and the user's progress on it. Identity comes
 * from those four ids alone, so score, submit count, download status and the check flag never
 * affect equals or hashCode. The private same helper lets equals compare ids that may be null.
 */
package com.caldario.epaper.modules.me.bean;

import java.io.Serializable;

/**
 * One resource of a homework; equal when package, catalogue, version and parent version are equal.
 * downloadStatus and isCheck are kept on the device only.
 */
public class WorkContents implements Serializable {
	private String packageId;
	private String cId;
	private String versionId;
	private String parentVersionId;
	private int moduleId;
	private String resourceName;
	private String resourceType;
	/**
	 * Kept as raw JSON text, not parsed into an object.
	 */
	private String requirementContent;
	private String checkedResource;
	private String commentContent;
	private String comment;
	private String doWorkId;
	private String doWorkPackageUrl;
	private int submitCount;
	private float actualScore;
	/**
	 * Most fields have setters, so the same instance is updated as a download or submission
	 * progresses; none of these updates changes its identity.
	 */
	private int downloadStatus;
	private boolean isCheck;

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public String getcId() {
		return cId;
	}

	public void setcId(String cId) {
		this.cId = cId;
	}

	public String getVersionId() {
		return versionId;
	}

	public void setVersionId(String versionId) {
		this.versionId = versionId;
	}

	public String getParentVersionId() {
		return parentVersionId;
	}

	public void setParentVersionId(String parentVersionId) {
		this.parentVersionId = parentVersionId;
	}

	public int getModuleId() {
		return moduleId;
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public String getResourceType() {
		return resourceType;
	}

	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}

	public String getRequirementContent() {
		return requirementContent;
	}

	public String getCheckedResource() {
		return checkedResource;
	}

	public String getCommentContent() {
		return commentContent;
	}

	public String getComment() {
		return comment;
	}

	public String getDoWorkId() {
		return doWorkId;
	}

	public String getDoWorkPackageUrl() {
		return doWorkPackageUrl;
	}

	public void setDoWorkPackageUrl(String doWorkPackageUrl) {
		this.doWorkPackageUrl = doWorkPackageUrl;
	}

	public int getSubmitCount() {
		return submitCount;
	}

	public void setSubmitCount(int submitCount) {
		this.submitCount = submitCount;
	}

	public float getActualScore() {
		return actualScore;
	}

	public void setActualScore(float actualScore) {
		this.actualScore = actualScore;
	}

	public int getDownloadStatus() {
		return downloadStatus;
	}

	public void setDownloadStatus(int downloadStatus) {
		this.downloadStatus = downloadStatus;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setIsCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	/**
	 * Two contents are equal only when all four ids match, nulls included. For example, packageId
	 * "p" with versionId "1" differs from packageId "p" with versionId "2".
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof WorkContents)) {
			return false;
		}
		WorkContents w = (WorkContents) o;
		return same(packageId, w.packageId) && same(cId, w.cId) && same(versionId, w.versionId)
				&& same(parentVersionId, w.parentVersionId);
	}

	/**
	 * Hashes packageId only. Equal objects share packageId and so always hash alike, while
	 * different versions of one package get the same hash but stay unequal.
	 */
	@Override
	public int hashCode() {
		return packageId == null ? 0 : packageId.hashCode();
	}

	/**
	 * Null-tolerant string equality: two nulls match, while same(null, "a") and same("a", null)
	 * are both false.
	 */
	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}
