/*
 * Prepares the offline model on disk and builds engines. initOfflineSdk rebuilds the model
 * directory from numbered asset chunks only when the marker file for the bundled model version is
 * missing. It then initialises the offline library on that directory and records the path in
 * modelPath. createEngine validates its arguments and returns a new EngineImpl, which starts its
 * own background thread.
 */
package com.lorsano.engine;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.yunzhisheng.oralEdu;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class LorsaNoSDKFactory {

  public static String modelPath;
  
  public static void release(Context context) {
	  oralEdu.release();
  }
  
	/**
	 * 初始化离线的engine, 从assets中拷贝分块的离线识别模型文件, 再进行sdk初始化操作
   * @param ctx 程序的上下文
	 * @param usrPath 模型目录, 为空时使用外部文件目录
	 * @return 错误码
	 */
	public static ErrorCode initOfflineSdk(Context ctx, String usrPath) {
		try {
			// A null or empty path falls back to the app's external files directory.
			usrPath = TextUtils.isEmpty(usrPath) ? ctx.getExternalFilesDir(null).getAbsolutePath() : usrPath;
			File usrDir = new File(usrPath);
			int version = 0, count = 0;
			{// load version
				DataInputStream in = null;
				try {
					in = new DataInputStream(ctx.getAssets().open("usc/version"));
					// The version asset holds two ints: the model version, then how many chunk
					// files follow.
					version = in.readInt();
					count = in.readInt();
					in.close();
				} catch (IOException ex) {
					Log.e("LorsaNoSDKFactory", "file not found", ex);
					try {
						in.close();
					} catch (Exception ignored) {
					}
					return ErrorCode.WRONG_MODEL;
				}
			}
			
			// The marker is named after the version, so a newly bundled version, say 4 over an
			// existing ver3, fails this check and triggers a full rebuild.
			if(!new File(usrPath + "/ver" + version).exists()){				
				// Wipes the whole target directory first, so files from an older model never mix
				// with the new one.
				deleteRecursively(usrDir);
				usrDir.mkdirs();
				FileOutputStream out = null;
				// copy
				byte[] buf = new byte[10240];
				{
					try {
						out = new FileOutputStream(new File(usrDir, "model.zip"));						
					} catch (FileNotFoundException ex) {
						Log.e("LorsaNoSDKFactory", "creating model.zip", ex);
						return ErrorCode.CANNT_WRITE_DIR;
					}
					try {
						// Chunks are appended in index order; with count 2 the zip is m0 followed
						// by m1, and a chunk that cannot be read returns WRONG_MODEL.
						for (int i = 0; i < count; i++) {
							InputStream in = null;
							try {
								in = ctx.getAssets().open("usc/m" + i);
								int n;
								while ((n = in.read(buf)) != -1) {
									try {
										out.write(buf, 0, n);
									} catch (IOException ex) {
										Log.e("LorsaNoSDKFactory", "writing model.zip", ex);
										return ErrorCode.CANNT_WRITE_DIR;
									}
								}
								in.close();
							} catch (IOException ex) {
								Log.e("LorsaNoSDKFactory", "reading assets", ex);
								return ErrorCode.WRONG_MODEL;
							} finally {
								if (in != null) {
									try {
										in.close();
									} catch (IOException ignored) {
									}
								}
							}
						}
					} finally {
						try {
							out.close();
						} catch (Exception ignored) {
						}
					}
				}
				{
					ZipFile zip = null;
					try {
						zip = new ZipFile(new File(usrDir, "model.zip"));
						Enumeration<? extends ZipEntry> entries = zip.entries();
						while (entries.hasMoreElements()) {
							ZipEntry entry = entries.nextElement();
							File localFile = new File(usrDir, entry.getName());
							
							if (entry.isDirectory()) {
								if (!localFile.exists()) {
									localFile.mkdirs();
								}
							} else {
								InputStream in = zip.getInputStream(entry);
								out = null;
								try {
									out = new FileOutputStream(localFile);
									int n;
									while ((n = in.read(buf)) != -1) {
										out.write(buf, 0, n);
									}
									in.close();
									out.close();
								} finally {
									try {
										in.close();
									} catch (IOException ignored) {
									}
									if (out != null) {
										try {
											out.close();
										} catch (IOException ignored) {
										}
									}
								}
							}
						}

					} catch (ZipException ex) {
						// A ZipException means the archive itself is bad and maps to WRONG_MODEL,
						// while other I/O failures during extraction are reported as
						// CANNT_WRITE_DIR.
						Log.e("LorsaNoSDKFactory", "extract model", ex);
						return ErrorCode.WRONG_MODEL;
					} catch (IOException ex) {
						Log.e("LorsaNoSDKFactory", "extract model", ex);
						return ErrorCode.CANNT_WRITE_DIR;
					} finally {
						try {
							zip.close();
						} catch (Exception ignored) {
						}
					}
				}
				// Created last, so any earlier failure leaves no marker and the next call repeats
				// the copy and extraction.
				new File(usrPath + "/ver" + version).createNewFile();
      }				
			modelPath = usrPath;
			// The result of oralEdu.init is turned into an ErrorCode by oralEdu.getError.
			return oralEdu.getError(oralEdu.init(usrPath, (short)0));
		} catch (Exception e) {
			Log.e("LorsaNoSDKFactory", "preparing offline sdk", e);
			return ErrorCode.UNKNOWN;
		}
  }
  
	/**
	 * Removes children depth first, then the directory itself; when listFiles returns null, as for
	 * a missing path, only dir.delete() is attempted.
	 */
	private static void deleteRecursively(File dir) {
		File[] files = dir.listFiles();
		if(files != null){
			for (File file : files) {
				if (file.isDirectory()) {
					deleteRecursively(file);
				} else {
					file.delete();
				}
			}
		}
		dir.delete();
	}

	/**
	 * 创建engine
	 * 
	 * @param context 当前程序的上下文环境
	 * @param option 评估引擎options
	 * @param callback 引擎回调, 包括数据通知, 错误信息, 状态提示信息
	 * @return Engine 评估引擎
	 */
	public static Engine createEngine(Context context, EvalOptions option, Listener callback) {
		if (option == null)
			throw new IllegalArgumentException("config can not be null");
		if (callback == null)
			throw new IllegalArgumentException("callback can not be null");
		if (context == null)
			throw new IllegalArgumentException("context can not be null");
		// Beyond the null checks, an empty reference text is rejected with
		// IllegalArgumentException before any thread is started.
		if (TextUtils.isEmpty(option.getReferenceText()))
			throw new IllegalArgumentException("oral text can not be null or empty");
		return new EngineImpl(context, option, callback);
	}

}
