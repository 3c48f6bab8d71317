/*
 * Holds one chapter download's address, save path, progress, status and book and chapter identity
 * as a mutable bean. The manager, the runnables, the callbacks and the posted events all pass the
 * same object around, so a setter call changes what every holder sees. Equality has two modes,
 * chosen by equalsWork, so that list lookups such as indexOf, contains and remove can match tasks.
 * When equalsWork is false, tasks match by save path. When it is true, they match by book ID and
 * chapter ID.
 */
package com.caldario.epaper.util.download;

import com.caldario.mobilelib.bean.BaseBean;

public class DownloadInfo extends BaseBean implements Cloneable
{

	// 下载地址
	private String url;
	// 下载图标
	private String iconUrl;
	// 下载进度
	private int progress;
	// 下载状态
	private int status;
	// 下载路径
	private String savePath;
	// 下载大小描述
	private String size;
	// 下载总长
	private long length;
	// 书本ID
	private String bookId = "0";
	// 章节ID
	private String chapterId = "0";
	// 书本名称
	private String bookName;
	// 章节名称
	private String chapterName;
	// key
	private String key;
	// 是否收费
	private int freeFlag;
	// 是否按书本ID和章节ID判断相同
	private boolean equalsWork = false;
	// 是否选中
	private boolean check = false;

	public boolean isCheck()
	{
		return check;
	}

	public void setCheck(boolean check)
	{
		this.check = check;
	}

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public String getIconUrl()
	{
		return iconUrl;
	}

	public void setIconUrl(String iconUrl)
	{
		this.iconUrl = iconUrl;
	}

	public int getProgress()
	{
		return progress;
	}

	public void setProgress(int progress)
	{
		this.progress = progress;
	}

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public String getSavePath()
	{
		return savePath;
	}

	public void setSavePath(String savePath)
	{
		this.savePath = savePath;
	}

	public String getSize()
	{
		return size;
	}

	public void setSize(String size)
	{
		this.size = size;
	}

	public long getLength()
	{
		return length;
	}

	public void setLength(long length)
	{
		this.length = length;
	}

	public String getBookId()
	{
		return bookId;
	}

	public void setBookId(String bookId)
	{
		this.bookId = bookId;
	}

	public String getChapterId()
	{
		return chapterId;
	}

	public void setChapterId(String chapterId)
	{
		this.chapterId = chapterId;
	}

	public String getBookName()
	{
		return bookName;
	}

	public void setBookName(String bookName)
	{
		this.bookName = bookName;
	}

	public String getChapterName()
	{
		return chapterName;
	}

	public void setChapterName(String chapterName)
	{
		this.chapterName = chapterName;
	}

	public String getKey()
	{
		return key;
	}

	public void setKey(String key)
	{
		this.key = key;
	}

	public int getFreeFlag()
	{
		return freeFlag;
	}

	public void setFreeFlag(int freeFlag)
	{
		this.freeFlag = freeFlag;
	}

	public boolean isEqualsWork()
	{
		return equalsWork;
	}

	public void setEqualsWork(boolean equalsWork)
	{
		this.equalsWork = equalsWork;
	}

	/**
	 * The rule comes from the receiver's equalsWork flag, not the argument's, so a.equals(b) and
	 * b.equals(a) can apply different rules. ArrayList.indexOf calls equals on the object being
	 * searched for, so in findTask the argument's flag decides the rule.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (o instanceof DownloadInfo)
		{
			DownloadInfo work = (DownloadInfo) o;
			if(isEqualsWork())
			{
				// If either of this object's own IDs is null, this branch falls through to return
				// false, even when the other object holds the same null IDs. The defaults of "0"
				// let the comparison run unless a caller sets an ID to null.
				if(getBookId() != null && getChapterId() != null)
				{
					return getBookId().equals(work.getBookId()) && getChapterId().equals(work.getChapterId());
				}
			}
			else 
			{
				// In path mode, a null save path on this object never matches. String.equals also
				// returns false when the other task's path is null.
				return getSavePath() == null ? false : getSavePath().equals(work.getSavePath());
			}
		}
		return false;
	}

	@Override
	public String toString()
	{
		// Builds a one-line dump of every field for logging. The numeric status is printed raw:
		// for example 4 after pauseTask, 22 while unzipping and 3 when finished.
		StringBuilder sb = new StringBuilder();
		sb.append("DownLoadInfo{");
		sb.append("url='").append(url).append('\'');
		sb.append(", iconUrl='").append(iconUrl).append('\'');
		sb.append(", progress=").append(progress);
		sb.append(", status=").append(status);
		sb.append(", savePath='").append(savePath).append('\'');
		sb.append(", size='").append(size).append('\'');
		sb.append(", length=").append(length);
		sb.append(", bookId='").append(bookId).append('\'');
		sb.append(", chapterId='").append(chapterId).append('\'');
		sb.append(", bookName='").append(bookName).append('\'');
		sb.append(", chapterName='").append(chapterName).append('\'');
		sb.append(", key='").append(key).append('\'');
		// freeFlag is printed as its raw int under the label isFree.
		sb.append(", isFree=").append(freeFlag);
		sb.append(", isEqualsWork=").append(equalsWork);
		sb.append(", isCheck=").append(check);
		sb.append('}');
		return sb.toString();
	}
}
