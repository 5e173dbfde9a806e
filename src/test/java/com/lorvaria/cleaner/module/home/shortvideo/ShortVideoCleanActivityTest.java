package com.lorvaria.cleaner.module.home.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.lorvaria.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import unnamed.CacheCleaner;
import unnamed.CleanRecordStore;

/**
 * J14: the short-video clean over CacheCleaner. Its scan keeps only files in folders whose names are hidden ("" on this
 * host) and finds none here; the cleaner's delete of a real video the test writes brings up the result card.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoCleanActivityTest {

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            SystemClock.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void scanThenDeleteShowsTheResultCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("emulated");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File video = new File(Environment.getExternalStorageDirectory(), "DCIM/Video/clip.mp4");
        video.getParentFile().mkdirs();
        Files.write(video.toPath(), new byte[1_500_000]);

        // as the debug menu opens it
        ShortVideoCleanActivity screen = Robolectric.buildActivity(ShortVideoCleanActivity.class,
                new Intent(app, ShortVideoCleanActivity.class)).setup().get();
        TextView status = screen.findViewById(R.id.tv_list_status);
        String none = app.getString(R.string.feature_type_row, app.getString(R.string.feature_type_1), 0, "0 B");
        await(() -> none.contentEquals(status.getText()));
        assertEquals(none, status.getText().toString());
        assertFalse(screen.findViewById(R.id.btn_list_action).isEnabled());

        // the screen's clean button stays off here (the scan lists nothing): the cleaner's own delete request on the video
        CacheCleaner.getInstance().requestDelete(Collections.singletonList(video.getPath()), "");
        View card = screen.findViewById(R.id.short_clean_result_view);
        await(() -> card.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, card.getVisibility());
        assertFalse(video.exists());
        assertEquals("1.4", ((TextView) card.findViewById(R.id.tv_clean_number)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_clean_unit).getVisibility());
        assertEquals(1_500_000, CleanRecordStore.getInstance().getRecord());
        assertNotNull(screen.getSupportFragmentManager().findFragmentById(R.id.layout_news));
    }
}
