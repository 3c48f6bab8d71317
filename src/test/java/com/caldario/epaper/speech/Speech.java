package com.caldario.epaper.speech;

import com.caldario.epaper.StartApp;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.epaper.util.download.DownloadManager;
import com.caldario.epaper.widget.ChooseModeDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the speech tests share: the user's device (microphone, player) and a downloaded chapter. */
final class Speech {
    /** Sample counter of the microphone's tone; volume 0 gives silence. */
    static volatile int volume = 8000;
    private static long t;

    private Speech() {
    }

    /** The microphone hears a 220 Hz voice (or silence), in real time; each clip plays 0.5 s. */
    static void device() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] b, int off, int size, boolean blocking) {
                try {
                    Thread.sleep(size / 32);
                } catch (InterruptedException e) {
                    return 0;
                }
                for (int i = 0; i + 1 < size; i += 2) {
                    short v = (short) (volume * Math.sin(t++ * 2 * Math.PI * 220 / 16000));
                    b[off + i] = (byte) v;
                    b[off + i + 1] = (byte) (v >> 8);
                }
                return size;
            }

            @Override
            public int readInShortArray(short[] s, int off, int size, boolean blocking) {
                byte[] b = new byte[size * 2];
                int n = readInByteArray(b, 0, b.length, blocking) / 2;
                for (int i = 0; i < n; i++) {
                    s[off + i] = (short) ((b[2 * i] & 0xff) | (b[2 * i + 1] << 8));
                }
                return n;
            }
        });
        // a video (under <base>/video/) lasts 2.5 s
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(
                ds.equals(DataSource.toDataSource(StoragePaths.getVideoDir() + "/vu_ls_cat_q")) ? 2500 : 500, 0));
    }

    /** Logs in as the demo user and downloads chapter 5001/500111 through the download manager. */
    static DownloadInfo loginWithChapter(String chapterId) throws Exception {
        return loginWithChapter("10001", chapterId);
    }

    /** The same for another demo account. */
    static DownloadInfo loginWithChapter(String account, String chapterId) throws Exception {
        device();
        StartApp.start();
        StartApp.step("type:loginAccount=" + account);
        StartApp.step("type:loginPassword=123456");
        StartApp.step("click:loginLogin");
        DownloadInfo info = new DownloadInfo();
        info.setBookId("5001");
        info.setChapterId(chapterId);
        info.setChapterName("Lesson");
        info.setUrl("http://res.example/packages/catalogue_5001_" + chapterId + ".zip");
        info.setSavePath(DownloadManager.getInstance().getSavePath("5001", chapterId));
        DownloadManager.getInstance().submitTask(info);
        File main = new File(StoragePaths.getCatalogueMainJsonPath("5001", chapterId));
        for (int i = 0; i < 50 && !main.exists() && !new File(DownloadManager.packagesDir, "catalogue_5001_" + chapterId + "/main.json").exists(); i++) {
            StartApp.settle(200);
        }
        StartApp.settle(300);
        // the download manager keeps the first test's folder for the whole JVM: bring the chapter over
        File unpacked = new File(DownloadManager.packagesDir, "catalogue_5001_" + chapterId);
        File here = new File(StoragePaths.getCataloguePath("5001", chapterId));
        if (!here.exists() && unpacked.exists()) {
            try (java.util.stream.Stream<java.nio.file.Path> files = Files.walk(unpacked.toPath())) {
                for (java.nio.file.Path f : (Iterable<java.nio.file.Path>) files::iterator) {
                    Files.copy(f, here.toPath().resolve(unpacked.toPath().relativize(f).toString()));
                }
            }
        }
        return info;
    }

    /** Settles until a text shows (at most the given seconds); the texts then shown. A video screen gets its surface. */
    static List<String> until(String text, int seconds) {
        for (int i = 0; i < seconds * 2 && !StartApp.texts().contains(text); i++) {
            View v = StartApp.current().findViewById(com.caldario.epaper.R.id.video_surface);
            if (v instanceof SurfaceView && v.getTag() == null) { // the device creates the surface
                v.setTag("shown");
                ShadowSurfaceView.FakeSurfaceHolder h = shadowOf((SurfaceView) v).getFakeSurfaceHolder();
                for (SurfaceHolder.Callback c : h.getCallbacks()) {
                    c.surfaceCreated(h);
                }
            }
            StartApp.settle(500);
        }
        return StartApp.texts();
    }

    /** The chapter's module with this id, from its lesson list. */
    static Module module(String chapterId, int moduleId) throws Exception {
        String dir = StoragePaths.getCataloguePath("5001", chapterId);
        List<Module> modules = new Gson().fromJson(new String(Files.readAllBytes(new File(dir, "lesson.json").toPath()),
                StandardCharsets.UTF_8), new TypeToken<List<Module>>() { }.getType());
        for (Module m : modules) {
            if (m.getModuleInfo().getModuleId() == moduleId) {
                return m;
            }
        }
        throw new AssertionError("no module " + moduleId);
    }

    /** Opens the mode picker as the chapter's module list does on a tap of item 0 (ModuleItemClickListener). */
    static void pickMode(DownloadInfo info, Module m, String choice) {
        String type = m.getResourceList().get(0).getResourceType();
        (m.getModuleInfo().getModuleId() == 15 ? new ChooseModeDialog(StartApp.current(), "0", info, m, 0, type, "", -1)
                : new ChooseModeDialog(StartApp.current(), "0", info, m, 0, type, -1, 3)).show();
        StartApp.step("click:" + choice);
    }
}
