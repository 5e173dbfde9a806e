package com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lorvaria.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * J7: the junk clean scans files on the device and lists them by type with their sizes. Its clean is not pressed here:
 * the paths of an item are joined and split by a hidden separator, which reads "" on this host and would split a path
 * into single characters ("/", ".") to delete.
 */
@RunWith(RobolectricTestRunner.class)
public class NewJunkCleanActivityTest {

    private static void write(File file, int bytes) {
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[bytes]);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ViewGroup) texts.addAll(texts((ViewGroup) group.getChildAt(i)));
            if (group.getChildAt(i) instanceof TextView) texts.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void scanListsJunkByTypeWithSizes() {
        Application app = RuntimeEnvironment.getApplication();
        write(new File(Environment.getExternalStorageDirectory(), "Download/old.apk"), 3 << 20);
        write(new File(app.getCacheDir(), "pages.tmp"), 1 << 20);

        NewJunkCleanActivity screen = Robolectric.buildActivity(NewJunkCleanActivity.class).setup().get();
        Button clean = screen.findViewById(R.id.btn_junk_clean);
        // the scan runs on threads of its own; its messages come back through the main looper
        for (int i = 0; i < 100 && !clean.isEnabled(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            SystemClock.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(clean.isEnabled());
        assertEquals("4.0MB", ((TextView) screen.findViewById(R.id.tv_junk_total_size)).getText().toString());
        List<String> listed = texts(screen.findViewById(R.id.ll_junk_groups));
        assertTrue(listed.toString(), listed.contains(app.getString(R.string.junk_clean_type_cache)));
        assertTrue(listed.toString(), listed.contains(app.getString(R.string.junk_clean_type_apk)));
        assertTrue(listed.toString(), listed.contains("3.0MB"));
        assertEquals(app.getString(R.string.junk_clean_button, "4.0MB"), clean.getText().toString());
    }
}
