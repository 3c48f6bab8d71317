/*
 * Serves as a lazily built singleton that routes requests: many public methods pass their
 * arguments to a static EpaperApi method, while file reading and work saving are queued on
 * DelayedTaskScheduler as ReadFileTask or SaveWorkTask objects that hold this manager. Local
 * helpers read text files, collect QR code URLs and zip an answer folder. release empties the main
 * handler and clears the singleton, so a later getInstance builds a new object.
 */
package com.caldario.epaper.modules.epaper.api;

import android.os.Handler;
import android.os.Looper;

import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.epaper.util.CharsetDetectingReader;
import com.caldario.epaper.modules.scan.bean.QRCodeInfo;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.bean.Main;
import com.caldario.mobilelib.callback.RequestCallback;
import com.caldario.mobilelib.activity.DelayedTaskScheduler;
import com.caldario.mobilelib.utils.ZipHelper;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class EpaperRequestManager {

    /**
     * Handler on the main looper, visible within the package; release removes every pending
     * callback and message from it by passing a null token.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    private static EpaperRequestManager instance = null;

    private EpaperRequestManager() { }

    /**
     * Checks and returns under the class lock. createInstance repeats the check under the same
     * lock so that only one instance is built.
     */
    public static synchronized EpaperRequestManager getInstance() {
        if(instance == null) {
            createInstance();
        }
        return instance;
    }
    private static synchronized void createInstance() {
        if(instance == null) {
            instance = new EpaperRequestManager();
        }
    }

    /**
     * Passes its arguments and callback unchanged to one EpaperApi call; the other one-line
     * methods below work the same way, except fetchIndexed and fetchIfNotNull.
     */
    public void fetchPage(long productId, int pageIndex, int pageSize, int openType, final RequestCallback callback) {
        EpaperApi.queryServicePage(productId, pageIndex, pageSize, openType, callback);
    }

    public void fetchById(int id, final RequestCallback callback) {
        EpaperApi.getUserBookcase(id, callback);
    }

    public void fetchByKey(int pageIndex, String pageNumber, int pageSize, int flag, final RequestCallback callback) {
        EpaperApi.getProductsByServiceIds(pageIndex, pageNumber, pageSize, flag, callback);
    }

    public void postData(String url, String enstring, Object obj, final RequestCallback callback) {
        EpaperApi.getCatalogueWithTag(url, enstring, obj, callback);
    }

    public void fetchByIds(int pageIndex, int pageSize, int flag, final RequestCallback callback) {
        EpaperApi.getPagedWorks(pageIndex, pageSize, flag, callback);
    }

    public void fetchByUrl(String versionId, final RequestCallback callback) {
        EpaperApi.getWorkScore(versionId, callback);
    }

    public void fetchByParams(String url, String position, final RequestCallback callback) {
        EpaperApi.getEpaperQRInfo(url, position, callback);
    }

    /**
     * Unlike its neighbours, this wraps the caller's callback in a SubmitWorkCallback, together
     * with this manager, before it reaches EpaperApi.
     */
    public void fetchIndexed(String workId, int startIndex, final RequestCallback callback) {
        EpaperApi.submitWork(workId, startIndex, new SubmitWorkCallback(this, callback));
    }

    public void fetchByStringId(String id, final RequestCallback callback) {
        EpaperApi.getWorkDetail(id, callback);
    }

    /**
     * Returns at once: a ReadFileTask holding this manager, the url and the callback is queued on
     * DelayedTaskScheduler with a delay argument of 10.
     */
    public void runAsync(String url, final RequestCallback callback) {
        DelayedTaskScheduler.getInstance().schedule(new ReadFileTask(this, url, callback), 10);
    }

    /**
     * The caller's callback and the target Type go into a GsonParseCallback, which runAsync then
     * hands to ReadFileTask as its callback.
     */
    public void fetchTyped(String url, Type type, final RequestCallback callback) {
        runAsync(url, new GsonParseCallback(this, callback, type));
    }

    /**
     * Returns an empty string for a missing path, and otherwise the whole text decoded through
     * CharsetDetectingReader, which is given the default charset name. A read IOException keeps
     * the text read so far; a close IOException returns an empty string.
     */
    public String readFile(String catalogPath) {
        File catalogueFile = new File(catalogPath);
        StringBuffer sb = new StringBuffer();
        FileInputStream fin = null;
        BufferedReader reader = null;
        if (!catalogueFile.exists()) {
            return "";
        }

        try {
            fin = new FileInputStream(catalogueFile);
            reader = new BufferedReader(new CharsetDetectingReader(fin,Charset.defaultCharset().name()));
            // at least one char, so that read() can report the end of the stream
            char[] buff = new char[Math.max(Math.min(fin.available(), 1024), 1)];
            int nRead = 0;
            while ((nRead = reader.read(buff, 0, buff.length)) != -1) {
                sb.append(new String(buff, 0, nRead));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fin != null){
                    fin.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
        }
        return sb.toString();
    }

    /**
     * Reads the catalogue's main JSON, resolves its QR code file name under the packages
     * directory, parses that file with the QRCodeListType type, and joins the URLs of entries
     * whose type is 9.
     */
    public String getQrUrls(String catalogueId, String packageId) {
        StringBuffer buffer = new StringBuffer();
        String mainString = readFile(StoragePaths.getCatalogueMainJsonPath(catalogueId,packageId));
        Gson gson = new Gson();
        String qrCodePath ="";
        String path = "";
        Main main = gson.fromJson(mainString, Main.class);
        // A missing main file gives "" from readFile, which Gson parses to null, so the path is
        // then only the packages directory plus a separator.
        if (main == null) {
            qrCodePath = "";
        } else {
            qrCodePath = main.getQrCodeFile();
        }
        path = StoragePaths.getPackagesDir() + File.separator + qrCodePath;
        Type type = new QRCodeListType(this).getType();
        String json = readFile(path);
        List<QRCodeInfo> qrCodeInfos =  gson.fromJson(json,type);

        // A missing or empty QR file also parses to null, which gives an empty result.
        if(qrCodeInfos != null) {
            for (QRCodeInfo info : qrCodeInfos) {
                if (info.getType() == 9) {
                    // Each URL keeps its comma, so matches u1 and u2 give "u1,u2,".
                    buffer.append(info.getUrl() + ",");
                }
            }
        }
        return buffer.toString();
    }

    /**
     * Queues a SaveWorkTask with a delay argument of 10 and returns. The task constructor takes
     * these arguments in its own order, so keep both in step when adding one.
     */
    public void submitWorkWithOptions(long workId, String parentId, Answer answer, List answerData,
                                      Type typeToken, DownloadInfo downloadPackage, Module module,
                                      int platformFlag, boolean forceReload, int operationType,
                                      String resultData, final RequestCallback callback) {

        DelayedTaskScheduler.getInstance().schedule(
                new SaveWorkTask(this, answer, module, platformFlag, resultData, downloadPackage, parentId, typeToken, answerData,
                        callback, forceReload, workId, operationType), 10);
    }

    /**
     * Zips the catalogue's answer path into that path plus ".zip" and returns the zip file name,
     * or null when ZipHelper reports failure.
     */
    public String zipFolder(String catalogueId) {
        List<String> ids = new ArrayList<String>();
        ids.add(StoragePaths.getAnswerPath(catalogueId));
        String zipFilePathName = ids.get(0) + ".zip";
        boolean isZip = ZipHelper.getInstance().zipFiles(ids, zipFilePathName);
        CWLog.d("debug", "生成zip包:" + isZip);
        return isZip ? zipFilePathName : null;
    }

    public void submitWork(long workId, String parentId, Answer answer, List answerData,
                           DownloadInfo downloadPackage, Module module, int platformFlag,
                           final RequestCallback callback) {
        // Defaults: null typeToken, forceReload true, operationType 15 and null resultData.
        this.submitWorkWithOptions(workId, parentId, answer, answerData, null, downloadPackage, module,
                platformFlag, true, 15, null, callback);
    }

    /**
     * Drops the singleton under the class lock that getInstance and createInstance also hold.
     * Callers that still hold a reference keep the old object.
     */
    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
        synchronized (EpaperRequestManager.class) {
            instance = null;
        }
    }

    public void fetchByStringKey(int id, String data, int position, final RequestCallback callback) {
        EpaperApi.setUserBookcase(id, data, position, callback);
    }

    public void fetchByStringKeyAlt(int id, String data, int position, final RequestCallback callback) {
        EpaperApi.deleteUserBookcase(id, data, position, callback);
    }

    /**
     * A null workId makes no request, and the callback is never called.
     */
    public void fetchIfNotNull(String workId, int startIndex, final RequestCallback callback) {
        if(workId != null) {
            EpaperApi.getWorkResult(workId, startIndex, callback);
        }
    }
}
