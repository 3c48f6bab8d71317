// Stand-in for the LeCloud video SDK's LeDownloadInfo (vendor SDK, not served): one video download.
package com.lecloud.sdk.download.info;

public class LeDownloadInfo {
	public static final int STATE_DOWNLOADING = 1;
	public static final int STATE_FAILED = 2;
	public static final int STATE_SUCCESS = 3;

	String uu;
	String vu;
	String fileName;
	String fileSavePath;
	volatile long progress;
	volatile long fileLength;
	volatile int downloadState;

	public LeDownloadInfo(String uu, String vu, String fileName, String fileSavePath) {
		this.uu = uu;
		this.vu = vu;
		this.fileName = fileName;
		this.fileSavePath = fileSavePath;
	}

	public String getUu() {
		return uu;
	}

	public String getVu() {
		return vu;
	}

	public String getFileName() {
		return fileName;
	}

	public String getFileSavePath() {
		return fileSavePath;
	}

	/** Bytes written so far. */
	public long getProgress() {
		return progress;
	}

	public void setProgress(long progress) {
		this.progress = progress;
	}

	public long getFileLength() {
		return fileLength;
	}

	public void setFileLength(long fileLength) {
		this.fileLength = fileLength;
	}

	/** 1 downloading, 2 failed, 3 done. */
	public int getDownloadState() {
		return downloadState;
	}

	public void setDownloadState(int downloadState) {
		this.downloadState = downloadState;
	}
}
