/*
 * Holds one work answer record: ids of the user, class, work, module, package and resource,
 * scores, duration, status values, local path and package url, and the answer strings. Every field
 * has a plain getter and setter with no checks, so any value, null strings included, is kept as
 * given. toString writes the record with Gson, and AnswerComparator sorts records by createTime
 * alone.
 */
package com.caldario.epaper.modules.epaper.bean;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.Comparator;

/** A saved or submitted work answer; toString() gives its JSON. */
public class Answer implements Serializable {
    /**
     * Fixed at 1 so Java serialization accepts stored copies; incompatible field changes without
     * raising it make older serialized data fail or read wrongly.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Gson uses field names as keys, so this is written as "_id" and the other fields as their
     * names, such as "cId".
     */
    private long _id;
    private int brandId;
    private String userName;
    private String classId;
    private String workId;
    private String doWorkId;
    private String oldDoWorkId;
    private int workType;
    private int moduleId;
    private String packageId;
    private String cId;
    private String versionId;
    private String parentVersionId;
    private String resourceName;
    private String resourceType;
    private String checkedResource;
    private String jsonVersion;
    private long codeId;
    /**
     * Both scores are floats, so their JSON carries a fraction, e.g. 85 is written as 85.0.
     */
    private float actualScore;
    private float workScore;
    private int workLong;
    /**
     * workStatus, submitStatus and progress are plain ints; nothing here limits their ranges.
     */
    private int workStatus;
    private int submitStatus;
    private int progress;
    private String logInfo;
    private String comment;
    private String doWorkLocalPath;
    private String doWorkPackageUrl;
    /**
     * The three answer values are kept as opaque strings; nothing here parses them.
     */
    private String workAnswers;
    private String refAnswer;
    private String userAnswer;
    /**
     * The only field AnswerComparator reads; its unit is whatever callers store.
     */
    private long createTime;

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getDoWorkId() {
        return doWorkId;
    }

    public void setDoWorkId(String doWorkId) {
        this.doWorkId = doWorkId;
    }

    public String getOldDoWorkId() {
        return oldDoWorkId;
    }

    public void setOldDoWorkId(String oldDoWorkId) {
        this.oldDoWorkId = oldDoWorkId;
    }

    public int getWorkType() {
        return workType;
    }

    public void setWorkType(int workType) {
        this.workType = workType;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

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

    public String getCheckedResource() {
        return checkedResource;
    }

    public void setCheckedResource(String checkedResource) {
        this.checkedResource = checkedResource;
    }

    public String getJsonVersion() {
        return jsonVersion;
    }

    public void setJsonVersion(String jsonVersion) {
        this.jsonVersion = jsonVersion;
    }

    public long getCodeId() {
        return codeId;
    }

    public void setCodeId(long codeId) {
        this.codeId = codeId;
    }

    public float getActualScore() {
        return actualScore;
    }

    public void setActualScore(float actualScore) {
        this.actualScore = actualScore;
    }

    public float getWorkScore() {
        return workScore;
    }

    public void setWorkScore(float workScore) {
        this.workScore = workScore;
    }

    public int getWorkLong() {
        return workLong;
    }

    public void setWorkLong(int workLong) {
        this.workLong = workLong;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    public int getSubmitStatus() {
        return submitStatus;
    }

    public void setSubmitStatus(int submitStatus) {
        this.submitStatus = submitStatus;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getLogInfo() {
        return logInfo;
    }

    public void setLogInfo(String logInfo) {
        this.logInfo = logInfo;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDoWorkLocalPath() {
        return doWorkLocalPath;
    }

    public void setDoWorkLocalPath(String doWorkLocalPath) {
        this.doWorkLocalPath = doWorkLocalPath;
    }

    public String getDoWorkPackageUrl() {
        return doWorkPackageUrl;
    }

    public void setDoWorkPackageUrl(String doWorkPackageUrl) {
        this.doWorkPackageUrl = doWorkPackageUrl;
    }

    public String getWorkAnswers() {
        return workAnswers;
    }

    public void setWorkAnswers(String workAnswers) {
        this.workAnswers = workAnswers;
    }

    public String getRefAnswer() {
        return refAnswer;
    }

    public void setRefAnswer(String refAnswer) {
        this.refAnswer = refAnswer;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public String toString() {
        // Builds a new Gson on each call and writes every instance field; by Gson's defaults the
        // static serialVersionUID is skipped and null fields are left out, so an unset
        // resourceName has no key.
        return new Gson().toJson(this);
    }

    /** Newest record first. */
    public static class AnswerComparator implements Comparator<Answer> {
        @Override
        public int compare(Answer a, Answer b) {
            // Equal times give 0, so a stable sort such as Collections.sort keeps such records in
            // their input order.
            if (a.createTime == b.createTime) {
                return 0;
            }
            // Reversed order: createTime 200 against 100 returns -1, putting the newer record
            // first. Comparing instead of subtracting avoids overflow, since the difference of two
            // longs can exceed the int range.
            return a.createTime > b.createTime ? -1 : 1;
        }
    }

}
