package com.lorvaria.cleaner.module.home.weixin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.cleaner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.CacheCleaner;
import unnamed.FileTypeFilter;
import unnamed.FileTypeUtils;
import unnamed.StringDecoder;

/**
 * Screens over {@link CacheCleaner} (WeChat, clean detail, short video): listen to its scan and delete messages and
 * sort the files found by type (0 pictures, 1 videos, 2 audio, 3 documents, 4 other).
 */
public abstract class CacheCleanActivity extends AppCompatActivity {

    public static final int TYPE_COUNT = 5;

    protected static final int[] TYPE_NAMES = {R.string.feature_type_0, R.string.feature_type_1, R.string.feature_type_2,
            R.string.feature_type_3, R.string.feature_type_4};

    private static final FileTypeFilter[] FILTERS = {
            new FileTypeFilter(new String[]{"png", "jpg", "jpeg", "gif"}, false),
            new FileTypeFilter(new String[]{"mp4", "3gp"}, false),
            new FileTypeFilter(new String[]{"mp3", "aac", "wav", "m4a"}, false),
            new FileTypeFilter(new String[]{"txt", "xml", "json", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "zip"}, false),
            new FileTypeFilter(new String[]{FileTypeUtils.OTHER}, false)};

    private static final int[] CODES = {70002, 70003, 70017};

    protected CacheCleaner cleaner;
    private Handler handler;

    /** Scan finished (70002) or the storage root is missing (70003, no files). */
    protected abstract void onScanFinished();

    /** Delete finished (70017) with the bytes freed. */
    protected abstract void onDeleted(long freed);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 70017) {
                    onDeleted(msg.getData().getLong(StringDecoder.decode("")));
                } else {
                    onScanFinished();
                }
            }
        };
        cleaner = CacheCleaner.getInstance();
        for (int code : CODES) {
            cleaner.addCallback(code, handler);
        }
    }

    /** Files of one type among all the scan results, with their sizes. */
    protected Map<String, Long> filesOfType(int type, Map<String, Long> out) {
        for (Map<String, Long> category : cleaner.getAllResults().values()) {
            for (Map.Entry<String, Long> file : category.entrySet()) {
                // 删除不会改动扫描结果: 已删除的文件不再列出
                if (FILTERS[type].accept(new File(file.getKey())) && new File(file.getKey()).exists()) {
                    out.put(file.getKey(), file.getValue());
                }
            }
        }
        return out;
    }

    protected static long sum(Map<String, Long> files) {
        long total = 0;
        for (long size : files.values()) {
            total += size;
        }
        return total;
    }

    protected void delete(Map<String, Long> files) {
        List<String> paths = new ArrayList<>(files.keySet());
        cleaner.requestDelete(paths, StringDecoder.decode(""));
    }

    @Override
    protected void onDestroy() {
        cleaner.removeHandler(handler);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
