/*
 * Keeps one shared answer-card session for the whole process: the captured card images saved to
 * disk, the session id and folder they go into, the shared AnswerSession, and a commit counter.
 * addCapturedCard starts a session on the first capture, writes the bitmap, and records the card
 * only if the save worked. commit sends a copied list of the recorded cards, together with the
 * session id, through EpaperRequestManager.submitWork. clear drops the cards and the session id
 * and folder, so the next capture starts a fresh session. resetCount zeroes the counter and the
 * session time separately.
 */
package com.caldario.epaper.modules.scan.nav;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.caldario.epaper.modules.epaper.api.EpaperRequestManager;
import com.caldario.epaper.modules.scan.bean.AnswerCard;
import com.caldario.epaper.modules.scan.bean.HomeWorkCommitInfo;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.mobilelib.callback.RequestCallback;
import com.google.zxing.Result;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AnswerCardManager {

	final String tag = AnswerCardManager.class.getSimpleName();
	private static AnswerCardManager instance;

	/**
	 * Empty until the first capture. The same value names the media folder and is sent with each
	 * commit.
	 */
	private String sessionId;
	private AnswerSession session;
	/**
	 * Counts the commits reported through incrementCount. clear() leaves it alone, and only
	 * resetCount sets it back to zero.
	 */
	private int commitCount = 0;
	/**
	 * Cards in capture order. Only cards whose image was written to disk are added.
	 */
	final ArrayList<AnswerCard> cards;
	private String sessionDir;

	private AnswerCardManager() {
		session = new AnswerSession();
		cards = new ArrayList<AnswerCard>();
		sessionDir = "";
	}

	/**
	 * Builds a new list of clones, so a clear() or further captures after commit do not change the
	 * list already handed to the request.
	 */
	private ArrayList<AnswerCard> copyCards() {
		int size = cards.size();
		ArrayList<AnswerCard> copys = new ArrayList<AnswerCard>();
		for (int i = 0; i < size; i++) {
			copys.add(cards.get(i).clone());
		}
		return copys;
	}

	public AnswerSession getSession() {
		return session;
	}

	/**
	 * Creates the instance lazily under the class lock. The second null check stops two threads
	 * that both saw null from each building an instance.
	 */
	public static AnswerCardManager getInstance() {
		if (instance == null) {
			synchronized (AnswerCardManager.class) {
				if (instance == null) {
					instance = new AnswerCardManager();
				}
			}
		}
		return instance;
	}

	public boolean hasCards() {
		return cards.size() > 0;
	}

	/**
	 * info must not be null. sessionId is whatever the last capture set, or empty after clear().
	 * The caller's callback is wrapped together with this manager.
	 */
	public void commit(HomeWorkCommitInfo info, RequestCallback callback) {

		final ArrayList<AnswerCard> items = copyCards();

		EpaperRequestManager.getInstance().submitWork(info.getUserId(),
				sessionId, info.getAnswer(), items, info.getmDownLoadInfo(),
				info.getmModule(), info.getPosition(),
				new AnswerCommitCallback(this, callback));

	}

	/**
	 * Empty id and folder make the next addCapturedCard pick a new UUID and a new folder.
	 * commitCount and the session object are not touched.
	 */
	public void clear() {
		cards.clear();
		sessionDir = "";
		sessionId = "";
	}

	public void resetCount() {
		session.time = 0L;
		commitCount = 0;
	}

	public synchronized void incrementCount() {
		commitCount += 1;
	}

	public synchronized int getCount() {
		return commitCount;
	}

	/**
	 * A null or recycled bitmap returns false without starting a session. The first call creates
	 * the session id and folder, and later calls reuse them, so all images of one session share a
	 * folder. Each card stores the relative path "media/<name>.jpg" and four zero corner points.
	 */
	public boolean addCapturedCard(Bitmap bitmap, Result result) {
		boolean success=false;
		if (bitmap != null && !bitmap.isRecycled()) {
			if (TextUtils.isEmpty(sessionDir) || TextUtils.isEmpty(sessionId)) {// 方案照片文件夹不存在的话，需要创建
				sessionId = UUID.randomUUID().toString();
				sessionDir = StoragePaths.getAnswerMediaDir(sessionId);
			}
			// A fresh UUID per image keeps the files of one session from overwriting each other.
			String fileName = UUID.randomUUID().toString() + ".jpg";
			success=saveBitmap(bitmap, sessionDir, fileName);// 保存位图到本地
			//构造此张答题卡
			AnswerCard card = new AnswerCard();
			card.setContent("media" + File.separator + fileName);
			card.setAnswerCardName(fileName);
			float location[][] = { { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 } };
			card.setLocation(location);
			// When the save fails, the card built above is dropped and the list stays unchanged.
			if (success) {
				cards.add(card);
			}
		}
		return success;
		
	}

	// 保存位图，返回是否保存成功

	private boolean saveBitmap(Bitmap bitmap, String folder, String name) {

		// The save counts as successful only when the returned path is non-empty.
		File file = new File(folder, name);

		String localPath = com.zxing.a.i.a(bitmap, file.getAbsolutePath());

		return !TextUtils.isEmpty(localPath);

	}

	public int getCardCount() {
		return cards.size();
	}

	/**
	 * Returns clones in a new list, so callers cannot change the manager's own cards through it.
	 */
	public List<AnswerCard> getCards() {
		List<AnswerCard> cardList = new ArrayList<AnswerCard>();
		for (AnswerCard card : cards) {
			cardList.add(card.clone());
		}
		return cardList;
	}

	public String getSessionDir() {
		return sessionDir;
	}

}
