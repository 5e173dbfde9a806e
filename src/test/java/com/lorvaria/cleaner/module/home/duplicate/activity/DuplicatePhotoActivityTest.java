package com.lorvaria.cleaner.module.home.duplicate.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.IntentLauncher;
import unnamed.PhotoScanTask;

/**
 * J13: the similar-photo scan walks the storage's folders, hidden ones aside. Its file step cannot run on this host:
 * the scan takes a file's extension after a hidden separator, which reads "" and so points past the name's end, and the
 * EXIF tag that it groups photos by is hidden too. The folders here hold no files (README).
 */
@RunWith(RobolectricTestRunner.class)
public class DuplicatePhotoActivityTest {

    private static File folder(String path) {
        File dir = new File(Environment.getExternalStorageDirectory(), path);
        dir.mkdirs();
        return dir;
    }

    @Test
    public void screenScansTheStorageForSimilarPhotos() throws Exception {
        folder("DCIM/Camera");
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
    }

    @Test
    public void scanWalksFoldersButHiddenOnes() {
        folder("DCIM/Camera");
        folder("DCIM/.thumbnails");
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
                throw new AssertionError("no photos, no group: " + similarGroup.getTitle());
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
        assertEquals(0, done[0]);
    }
}
