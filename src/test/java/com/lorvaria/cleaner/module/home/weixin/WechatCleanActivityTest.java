package com.lorvaria.cleaner.module.home.weixin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvaria.cleaner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import unnamed.CacheCleaner;
import unnamed.FileTypeFilter;
import unnamed.FileTypeUtils;
import unnamed.IntentLauncher;

/**
 * J14: WeChat clean and its detail list over CacheCleaner. The cleaner keeps only files inside folders whose names
 * (WeChat's image/video/voice/... folders) are hidden and read "" on this host, so its scan finds no file here wherever
 * the test puts them: the screens list every type empty. Its delete takes plain paths (no hidden separator) and runs
 * here on single files the test writes.
 */
@RunWith(RobolectricTestRunner.class)
public class WechatCleanActivityTest {

    private Application app;

    @Before
    public void storage() {
        app = RuntimeEnvironment.getApplication();
        // a device always lists its primary storage (the storage-manager check reads it); granted as the user would
        ShadowEnvironment.addExternalDir("emulated");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static File write(String path, int bytes) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[bytes]);
        return file;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            SystemClock.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private WechatCleanActivity openWechatClean() throws InterruptedException {
        IntentLauncher.openWechatClean(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        WechatCleanActivity screen = Robolectric.buildActivity(WechatCleanActivity.class, intent).setup().get();
        ViewGroup rows = screen.findViewById(R.id.ll_feature_items);
        await(() -> rows.getChildCount() == CacheCleanActivity.TYPE_COUNT);
        return screen;
    }

    private CleanDetailActivity openDetail(WechatCleanActivity screen, int type) throws InterruptedException {
        ((ViewGroup) screen.findViewById(R.id.ll_feature_items)).getChildAt(type).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(CleanDetailActivity.class.getName(), detail.getComponent().getClassName());
        CleanDetailActivity list = Robolectric.buildActivity(CleanDetailActivity.class, detail).setup().get();
        TextView status = list.findViewById(R.id.tv_list_status);
        await(() -> "0 B / 0 B".contentEquals(status.getText()));
        return list;
    }

    @Test
    public void wechatCleanListsEachTypeAndOpensItsDetail() throws Exception {
        File video = write("tencent/MicroMsg/0123/video/clip.mp4", 2_000_000);

        WechatCleanActivity screen = openWechatClean();
        ViewGroup rows = screen.findViewById(R.id.ll_feature_items);
        assertEquals(app.getString(R.string.feature_type_row, app.getString(R.string.feature_type_1), 0, "0 B"),
                ((TextView) rows.getChildAt(1)).getText().toString());
        assertEquals(app.getString(R.string.feature_wechat_status, "0 B"),
                ((TextView) screen.findViewById(R.id.tv_feature_status)).getText().toString());
        assertFalse(screen.findViewById(R.id.btn_feature_action).isEnabled());

        CleanDetailActivity list = openDetail(screen, 1);
        assertEquals(app.getString(R.string.feature_type_1), list.getTitle().toString());
        assertFalse(list.findViewById(R.id.btn_list_action).isEnabled());
        assertTrue(video.exists());
    }

    /** The detail's delete (its button stays off here, the scan listing nothing): the cleaner's own request on real files. */
    @Test
    public void deleteFromTheDetailFreesTheFilesAndLeavesWechatOpen() throws Exception {
        WechatCleanActivity screen = openWechatClean();
        CleanDetailActivity list = openDetail(screen, 0);
        File image = write("tencent/MicroMsg/0123/image2/a.jpg", 1_500_000);
        File voice = write("tencent/MicroMsg/0123/voice2/b.amr", 500_000);
        File folder = new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg/0123/video");
        folder.mkdirs();
        long[] freed = freedBytes();

        CacheCleaner.getInstance().requestDelete(Arrays.asList(image.getPath(), voice.getPath(), folder.getPath(),
                new File(folder, "gone.mp4").getPath()), "");
        await(() -> freed[0] >= 0);

        assertEquals(2_000_000, freed[0]);
        assertFalse(image.exists() || voice.exists());
        assertTrue(folder.isDirectory());
        // only the WeChat screen's own clean goes on to the result page
        assertFalse(screen.isFinishing() || list.isFinishing());
        assertEquals(app.getString(R.string.feature_wechat_status, "0 B"),
                ((TextView) screen.findViewById(R.id.tv_feature_status)).getText().toString());
    }

    /** Files that a caller deleted itself and then reports count with the size that the scan found for them. */
    @Test
    public void filesReportedAfterTheirDeleteCountTheirScannedSize() throws Exception {
        File image = write("tencent/MicroMsg/0123/image2/c.jpg", 300_000);
        Map<String, Long> scanned = new ConcurrentHashMap<>();
        scanned.put(image.getAbsolutePath(), image.length());
        CacheCleaner.getInstance().getAllResults().put("", scanned);
        long[] freed = freedBytes();

        assertTrue(image.delete());
        CacheCleaner.getInstance().onFilesDeleted(Collections.singletonList(image), "");
        await(() -> freed[0] >= 0);
        assertEquals(300_000, freed[0]);
    }

    /** The bytes that the cleaner's next "delete finished" message reports, -1 until it comes. */
    private static long[] freedBytes() {
        long[] freed = {-1};
        Handler done = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                freed[0] = msg.getData().getLong("");
            }
        };
        CacheCleaner.getInstance().addCallback(70017, done);
        return freed;
    }

    @Test
    public void typesSortFilesByExtension() {
        FileTypeFilter pictures = new FileTypeFilter(new String[]{"png", "jpg", "jpeg", "gif"}, false);
        FileTypeFilter other = new FileTypeFilter(new String[]{FileTypeUtils.OTHER}, false);
        assertTrue(pictures.accept(new File("IMG_1.JPG")));
        assertFalse(pictures.accept(new File("clip.mp4")));
        assertFalse(pictures.accept(new File("jpg")));
        assertTrue(other.accept(new File("b.amr")));
        assertTrue(other.accept(new File("README")));
        assertFalse(other.accept(new File("report.pdf")));
    }
}
