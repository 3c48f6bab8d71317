/*
 * Keeps every download record in one in-memory list, loaded lazily from shared preferences through
 * CWSys and written back whole after each change. Records are matched by book and chapter id, or
 * by one URL in their comma-separated key, and filtered by status. All public methods synchronize
 * on the class, so the lazy load, lookups and writes never interleave.
 */
package com.caldario.epaper.util.download;

import android.content.Context;

import com.caldario.libs.utils.CWSys;

import java.util.ArrayList;
import java.util.List;

/**
 * Persistent records of chapter downloads, one per book and chapter, kept as one serialized list
 * in the shared preferences. Status 3 means downloaded and unpacked.
 */
public class DownloadCacheUtil
{
	/**
	 * The preference key the whole list is stored under; records saved under another key are not
	 * read.
	 */
	private static final String KEY_DOWNLOAD_RECORDS = "SHARE_KEY_DOWNLOAD_RECORDS";

	private static ArrayList<DownloadInfo> records;

	public static synchronized void init(Context context)
	{
		// Dropping the cached list makes getRecords read the stored copy again.
		records = null;
		getRecords();
	}

	@SuppressWarnings("unchecked")
	private static ArrayList<DownloadInfo> getRecords()
	{
		if (records == null)
		{
			try
			{
				Object saved = CWSys.getSharedSerializable(KEY_DOWNLOAD_RECORDS);
				// Nothing stored gives an empty list. A stored value that cannot be read or is not
				// a list falls to the catch and also gives an empty list, which the next persist
				// writes over the stored value.
				records = saved == null ? new ArrayList<DownloadInfo>() : (ArrayList<DownloadInfo>) saved;
			}
			catch (Exception e)
			{
				e.printStackTrace();
				records = new ArrayList<DownloadInfo>();
			}
		}
		return records;
	}

	private static void persist()
	{
		try
		{
			CWSys.setSharedSerializable(KEY_DOWNLOAD_RECORDS, records);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private static boolean sameChapter(DownloadInfo a, String bookId, String chapterId)
	{
		// A null book or chapter id never matches, so save with either id null always appends a
		// new record.
		return bookId != null && chapterId != null && bookId.equals(a.getBookId())
				&& chapterId.equals(a.getChapterId());
	}

	/** Adds the record, or replaces the one of the same book and chapter. */
	public static synchronized void save(DownloadInfo info)
	{
		List<DownloadInfo> list = getRecords();
		for (int i = 0; i < list.size(); i++)
		{
			if (sameChapter(list.get(i), info.getBookId(), info.getChapterId()))
			{
				// A replacement keeps the old record's place in the list.
				list.set(i, info);
				persist();
				return;
			}
		}
		list.add(info);
		persist();
	}

	public static synchronized DownloadInfo getTask(String bookId, String chapterId)
	{
		for (DownloadInfo info : getRecords())
		{
			if (sameChapter(info, bookId, chapterId))
			{
				// Returns the record object held in the list itself. Changes made to it reach
				// storage only at the next save or clearAll.
				return info;
			}
		}
		return null;
	}

	/** The record whose key ("url1,url2,") holds the given url. */
	public static synchronized DownloadInfo getTaskByKey(String key)
	{
		for (DownloadInfo info : getRecords())
		{
			if (info.getKey() == null)
			{
				continue;
			}
			// A key such as "url1,url2," splits into "url1" and "url2", because split drops
			// trailing empty strings.
			for (String k : info.getKey().split(","))
			{
				if (k.equals(key))
				{
					return info;
				}
			}
		}
		return null;
	}

	public static synchronized List<DownloadInfo> getByBookId(String bookId)
	{
		List<DownloadInfo> result = new ArrayList<DownloadInfo>();
		for (DownloadInfo info : getRecords())
		{
			if (bookId != null && bookId.equals(info.getBookId()))
			{
				result.add(info);
			}
		}
		return result;
	}

	/** The downloads in progress (LoadingFileActivity): started and not finished. */
	public static synchronized List<DownloadInfo> getCachedDownloads()
	{
		return getDownloadingTasks();
	}

	/** Records with a download started and not finished. */
	public static synchronized List<DownloadInfo> getDownloadingTasks()
	{
		List<DownloadInfo> result = new ArrayList<DownloadInfo>();
		for (DownloadInfo info : getRecords())
		{
			// Every status other than 0 and 3 counts, so failed records with status 5 appear here
			// too.
			if (info.getStatus() != 0 && info.getStatus() != 3)
			{
				result.add(info);
			}
		}
		return result;
	}

	public static synchronized List<DownloadInfo> getDownloadedTasks()
	{
		List<DownloadInfo> result = new ArrayList<DownloadInfo>();
		for (DownloadInfo info : getRecords())
		{
			if (info.getStatus() == 3)
			{
				result.add(info);
			}
		}
		return result;
	}

	public static synchronized void clearAll()
	{
		getRecords().clear();
		persist();
	}
}
