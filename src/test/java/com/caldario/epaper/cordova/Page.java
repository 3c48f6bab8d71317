package com.caldario.epaper.cordova;

import com.caldario.epaper.StartApp;
import com.caldario.epaper.modules.cordva.CordovaWebViewTestActivity;

import com.caldario.epaper.R;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.viedoexplantion.utils.VideoActivityLauncher;
import com.caldario.epaper.util.download.DownloadInfo;

import org.apache.cordova.CordovaWebViewImpl;

import static org.robolectric.Shadows.shadowOf;

/** The H5 page's side: under Robolectric the WebView runs no script, so a call is made as cordova.exec would. */
public final class Page {
    private static int ids;

    /**
     * Logs in and opens the exercise page of a module of chapter 500121 (book 5001) as its module
     * list does (ModuleItemClickListener, module 123 type 0 / 124 type 1), the chapter's package
     * fetched from the server and unpacked as its download would.
     */
    public static CordovaWebViewTestActivity open(String user, int moduleId) throws Exception {
        ErrorBookTest.login(user);
        java.io.InputStream in = new java.net.URL("http://res.example/packages/catalogue_5001_500121.zip").openStream();
        java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(in);
        for (java.util.zip.ZipEntry e; (e = zip.getNextEntry()) != null; ) {
            java.io.File f = new java.io.File(com.caldario.epaper.util.StoragePaths.getPackagesDir(), e.getName());
            f.getParentFile().mkdirs();
            java.nio.file.Files.copy(zip, f.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        zip.close();
        String lesson = new String(java.nio.file.Files.readAllBytes(new java.io.File(com.caldario.epaper.util.StoragePaths.getPackagesDir(),
                "catalogue_5001_500121/lesson.json").toPath()), "UTF-8");
        java.util.List<Module> modules = new com.google.gson.Gson().fromJson(lesson, new com.google.gson.reflect.TypeToken<java.util.List<Module>>() {
        }.getType());
        Module m = modules.get(moduleId == 123 ? 0 : 1);
        DownloadInfo info = new DownloadInfo();
        info.setBookId("5001");
        info.setChapterId("500121");
        VideoActivityLauncher.startCordovaWebView(R.string.go_back, StartApp.current(), moduleId == 123 ? 0 : 1, null, info, m, 0,
                null, null, null, m.getResourceList().get(0).getResourceName(), 12, 3, null, null);
        StartApp.settle(1000);
        CordovaWebViewTestActivity a = StartApp.find(CordovaWebViewTestActivity.class);
        // the WebView's part: Robolectric's loads nothing, so the page is reported loaded here
        shadowOf(a.webView).getWebViewClient().onPageFinished(a.webView, shadowOf(a.webView).getLastLoadedUrl());
        StartApp.settle(2500);
        return a;
    }

    static CordovaWebViewTestActivity current() {
        return StartApp.find(CordovaWebViewTestActivity.class);
    }

    /** Runs one plugin action with its arguments and returns the script the screen answered with ("" if none). */
    public static String exec(String action, String... args) {
        CordovaWebViewTestActivity a = StartApp.find(CordovaWebViewTestActivity.class);
        String before = shadowOf(a.webView).getLastEvaluatedJavascript();
        org.json.JSONArray array = new org.json.JSONArray();
        for (String arg : args) {
            array.put(arg);
        }
        ((CordovaWebViewImpl) a.getCordovaWebView()).exec("ActivityPlugin", action, "ActivityPlugin" + (++ids), array.toString());
        StartApp.settle(1500);
        String after = shadowOf(a.webView).getLastEvaluatedJavascript();
        return after == null || after.equals(before) ? "" : after;
    }
}
