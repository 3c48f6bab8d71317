/*
 * Builds file paths under the base and packages folders inherited from AppPaths. Getters for fixed
 * folders create the folder with mkdirs when it is missing, and return the path whether or not
 * that succeeds. Path-only helpers such as getCataloguePath create nothing. Per-answer folders
 * hold main.json, userAnswer.json, refAnswer.json and a media folder. The class also re-encodes
 * bitmaps into a smaller JPEG-based copy and builds underscore-joined cache keys from download and
 * module data.
 */
package com.caldario.epaper.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.epaper.bean.ModuleContent;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.mobilelib.activity.AppPaths;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

public class StoragePaths extends AppPaths {
    public static String getHomeworkDir() {
        // Unlike the other fixed folders, homework sits under the packages folder, not the base
        // folder.
        String result = getPackagesDir() + File.separator + "homework";
        File home = new File(result);
        if (!home.exists()) {
            home.mkdirs();
        }
        return result;
    }

    public static String getHtmlDir() {
        // ImageDisplayConfig calls this at class load, so loading that class creates the folder.
        String result = getBaseDir() + File.separator + "html";
        File home = new File(result);
        if (!home.exists()) {
            home.mkdirs();
        }
        return result;
    }

    public static String getVideoDir() {
        String result = getBaseDir() + File.separator + "video";
        File home = new File(result);
        if (!home.exists()) {
            home.mkdirs();
        }
        return result;
    }

    public static String getOnlinePaperDir() {
        String result = getBaseDir() + File.separator + "onlinePaper";
        File home = new File(result);
        if (!home.exists()) {
            home.mkdirs();
        }
        return result;
    }

    public static String getErrorBookDir() {
        String result = getBaseDir() + File.separator + "errorBook";
        File home = new File(result);
        if (!home.exists()) {
            home.mkdirs();
        }
        return result;
    }

    public static String getCataloguePath(String ver1Id, String ver2Id) {
        // Path only: versions "12" and "34" give <packages>/catalogue_12_34.
        return getPackagesDir() + File.separator + "catalogue_" + ver1Id + "_" + ver2Id;
    }

    /** The unpacked chapter's main.json, where the download manager's completion check looks. */
    public static String getMainJsonPath(String bookId, String chapterId) {
        // Book and chapter ids fill the two catalogue slots, so ("b1", "c7") gives
        // <packages>/catalogue_b1_c7/main.json.
        return getCatalogueMainJsonPath(bookId, chapterId);
    }

    /** Package paths in main.json and module lists are relative to the packages folder. */
    public static String getPackageRootDir() {
        return getPackagesDir();
    }

    public static String getPackagesRoot() {
        // Same folder as getPackageRootDir, getModuleRoot and getJsonFileDir.
        return getPackagesDir();
    }

    public static String getModuleRoot() {
        return getPackagesDir();
    }

    /** Answer packages: WorkDownloader unpacks them under the answers folder. */
    public static String getWorkPackageDir() {
        return getAnswersDir();
    }

    public static String getJsonFileDir() {
        return getPackagesDir();
    }

    public static String getSolutionPath(String resourceFile) {
        // Resolves to <packages>/<resourceFile>, the same path getDataPath gives.
        return getDataPath(resourceFile);
    }

    public static String getWorkPackagePath(String packageId) {
        return getAnswerPath(packageId);
    }

    public static String getWorkModuleJsonPath(String packageId) {
        // Path only; getAnswerMainJsonPath gives the same path but also creates the answer folder.
        return getAnswerPath(packageId) + File.separator + "main.json";
    }

    /** The offline files: the download and packages folders live under the base dir. */
    public static String getCachePath() {
        return getBaseDir();
    }

    public static String getDataPath(String paperId) {
        return getPackagesDir() + File.separator + paperId;
    }

    public static String getCatalogueMainJsonPath(String ver1Id, String ver2Id) {
        return getCataloguePath(ver1Id, ver2Id) + File.separator + "main.json";
    }

    public static String toFileUrl(String path) {
        if (path != null) {
            return "file://" + getPackagesDir() + File.separator + path;
        }
        return path;
    }

    public static String escapeQuotes(String text) {
        // The replacement puts a literal backslash before each single quote, so it's becomes
        // it\'s; a null text throws.
        return text.replaceAll("'", "\\\\'");
    }

    public static String getAnswersDir() {
        String result = getBaseDir() + File.separator + "answers";
        File home = new File(result);
        if (!home.exists()) {
            home.mkdirs();
        }
        return result;
    }

    public static String getAnswerPath(String answerId) {
        return getAnswersDir() + File.separator + answerId;
    }

    public static String ensureAnswerDir(String answerId) {
        // Creates the per-answer folder. The three JSON path getters below call this, so the
        // folder exists even though the files may not.
        String result = getAnswerPath(answerId);
        File home = new File(result);
        if (!home.exists()) {
            home.mkdirs();
        }
        return result;
    }

    public static String getAnswerMainJsonPath(String answerId) {
        return ensureAnswerDir(answerId) + File.separator + "main.json";
    }

    public static String getUserAnswerJsonPath(String answerId) {
        return ensureAnswerDir(answerId) + File.separator + "userAnswer.json";
    }

    public static String getRefAnswerJsonPath(String answerId) {
        return ensureAnswerDir(answerId) + File.separator + "refAnswer.json";
    }

    public static String getAnswerMediaDir(String answerId) {
        // Ensures that both the answer folder and its media subfolder exist.
        String result = ensureAnswerDir(answerId) + File.separator + "media";
        File home = new File(result);
        if (!home.exists()) {
            home.mkdirs();
        }
        return result;
    }

    public static Bitmap compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, os);
        // Re-compress once at lower quality when the result exceeds 1 MB
        if (os.toByteArray().length / 1024 > 1024) {
            os.reset();
            // Because of integer division, the retry needs at least 1025 KB (1,049,600 bytes).
            // Quality then drops from 100 to 50, and goes no lower even if the result is still
            // large.
            options -= 50;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, os);
        }
        ByteArrayInputStream instream = new ByteArrayInputStream(os.toByteArray());
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, and it
        // reads this stream to its end.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(instream, null, opts);
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = calcSampleSize(opts);
        // A fresh stream over the same bytes is needed because the first was consumed; the input
        // bitmap is left as it is.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(os.toByteArray()), null, opts);
    }

    // Sample size that brings the larger side down to roughly 500 px
    private static int calcSampleSize(android.graphics.BitmapFactory.Options opts) {
        int width = opts.outWidth;
        int height = opts.outHeight;
        int result = 1;
        // For 1200x800, 2 beats 1, so the result is 3. For 2000x2000 the tie takes the height
        // branch, giving 5, and 500x400 stays 1. The decoder rounds the value down to a power of
        // two.
        if (height > 500 || width > 500) {
            if (width / 500 > height / 500) {
                result = (width / 500) + 1;
            } else {
                result = (height / 500) + 1;
            }
        }
        if (result > 0) {
            return result;
        }
        return 1;
    }

    public static String buildCacheKey(DownloadInfo downloadInfo, Module item, int activityId, String userId, String tag) {
        // The suffix slot is fixed to "0".
        return buildPrefixedCacheKey(downloadInfo, item, activityId, userId, "0", tag);
    }

    public static String buildPrefixedCacheKey(DownloadInfo downloadInfo, Module item, int activityId, String userId, String suffix, String tag) {
        ModuleContent content = null;
        Object[] objArr = new Object[7];
        objArr[0] = tag;
        // Each missing piece becomes "0": no downloadInfo, empty ids, or a null or empty resource
        // list.
        objArr[1] = downloadInfo == null ? "0" : nonEmptyOrZero(downloadInfo.getBookId());
        objArr[2] = downloadInfo == null ? "0" : nonEmptyOrZero(downloadInfo.getChapterId());
        if (!(item == null || item.getResourceList() == null || item.getResourceList().isEmpty())) {
            // activityId is used as an index into the module's resource list.
            content = item.getResourceList().get(activityId);
        }
        objArr[3] = content == null ? "0" : nonEmptyOrZero(content.getParentVersionId());
        objArr[4] = content == null ? "0" : nonEmptyOrZero(content.getVersionId());
        objArr[5] = nonEmptyOrZero(userId);
        objArr[6] = nonEmptyOrZero(suffix);
        // The parts are joined as tag_book_chapter_parentVersion_version_user_suffix. Tag "ans",
        // book "b1", no item, user "u9" and suffix "2" give "ans_b1_0_0_0_u9_2". The tag isn't
        // defaulted, so a null tag prints as "null".
        return String.format("%s_%s_%s_%s_%s_%s_%s", objArr);
    }

    public static String nonEmptyOrZero(String str) {
        // Null and "" both map to "0".
        return TextUtils.isEmpty(str) ? "0" : str;
    }
}
