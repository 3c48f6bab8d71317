package com.caldario.mobilelib.activity.download;

/**
 * A job run by ImageDownloader on its worker thread.
 */
public abstract class LoadTask {

	public abstract void execute();
}
