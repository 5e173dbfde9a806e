package com.lorvaria.cleaner.module.home.duplicate.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.IntentLauncher;
import unnamed.PhotoScanTask;

/**
 * J13: the similar-photo scan walks the storage and counts its photos. The scan groups only photos that carry the EXIF
 * attribute it reads, whose tag name is hidden and reads "" on this host, so no photo qualifies and no group forms here:
 * the grouping (adjacent sizes within 5100 bytes) and the delete of the ticked photos cannot run on this host. The image
 * extensions are hidden too, so here every file of a folder that is not hidden counts as a photo.
 */
@RunWith(RobolectricTestRunner.class)
public class DuplicatePhotoActivityTest {

    /** A JPEG head carrying an EXIF DateTime, padded to the given size. */
    private static File photo(String path, int bytes) throws IOException {
        byte[] date = "2026:01:01 10:00:00\0".getBytes("US-ASCII");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, 0, (byte) (34 + date.length)});
        out.write("Exif\0\0".getBytes("US-ASCII"));
        out.write(new byte[]{'M', 'M', 0, 42, 0, 0, 0, 8, 0, 1, 0x01, 0x32, 0, 2, 0, 0, 0, (byte) date.length, 0, 0, 0, 26, 0, 0, 0, 0});
        out.write(date);
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD9});
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), Arrays.copyOf(out.toByteArray(), bytes));
        return file;
    }

    @Test
    public void screenScansTheStorageForSimilarPhotos() throws Exception {
        File first = photo("DCIM/Camera/IMG_1.jpg", 100_000);
        File second = photo("DCIM/Camera/IMG_2.jpg", 102_000);
        Application app = RuntimeEnvironment.getApplication();

        IntentLauncher.openDuplicatePhoto(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        DuplicatePhotoActivity screen = Robolectric.buildActivity(DuplicatePhotoActivity.class, intent).setup().get();
        TextView status = screen.findViewById(R.id.tv_list_status);
        String done = screen.getString(R.string.feature_photo_status, 0);
        for (int i = 0; i < 100 && !done.contentEquals(status.getText()); i++) {
            Thread.sleep(100);
            SystemClock.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(done, status.getText().toString());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        assertFalse(screen.findViewById(R.id.btn_list_action).isEnabled());
        assertTrue(first.exists() && second.exists());
    }

    @Test
    public void scanCountsImagesOutsideHiddenFolders() throws IOException {
        photo("DCIM/Camera/IMG_1.jpg", 100_000);
        photo("DCIM/Camera/Screenshot.png", 300_000);
        photo("DCIM/.thumbnails/IMG_1.jpg", 50_000);
        List<String> folders = new ArrayList<>();
        long[] done = new long[2];
        PhotoScanTask.ScanListener listener = new PhotoScanTask.ScanListener() {
            @Override
            public void onPathFound(String path, int count) {
                folders.add(new File(path).getName());
            }

            @Override
            public void onFileFound(String path, long size) {
            }

            @Override
            public void onSimilarGroup(PhotoScanTask.SimilarGroup similarGroup) {
                throw new AssertionError("the compared EXIF tag reads \"\" on this host: " + similarGroup.getTitle());
            }

            @Override
            public void onScanDone(int count, long totalBytes) {
                done[0] = count;
                done[1] = totalBytes;
            }

            @Override
            public void onProgress(double progress) {
            }
        };

        new PhotoScanTask(listener, RuntimeEnvironment.getApplication())
                .doInBackground(new File(Environment.getExternalStorageDirectory(), "DCIM").getAbsolutePath());

        assertEquals(Arrays.asList("DCIM", "Camera"), folders);
        assertEquals(2, done[0]);
        assertEquals(400_000, done[1]);
    }
}
