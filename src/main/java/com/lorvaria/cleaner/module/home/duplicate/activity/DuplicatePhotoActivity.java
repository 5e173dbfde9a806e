package com.lorvaria.cleaner.module.home.duplicate.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.resultpage.ResultPageActivity;

import java.io.File;
import java.util.List;

import unnamed.ImageFileItem;
import unnamed.ListAdapter;
import unnamed.PhotoItem;
import unnamed.PhotoScanTask;
import unnamed.StringDecoder;

/** 相似照片: finds groups of similar photos on the storage, ticks all but the first of each group, deletes the ticked ones. */
public class DuplicatePhotoActivity extends AppCompatActivity implements PhotoScanTask.ScanListener {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView statusView;
    private Button deleteButton;
    private ListAdapter adapter;
    private PhotoScanTask task;
    private int groups;
    private long deletedSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_list);
        statusView = findViewById(R.id.tv_list_status);
        deleteButton = findViewById(R.id.btn_list_action);
        deleteButton.setText(R.string.feature_delete);
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListAdapter((count, size) -> deleteButton.setEnabled(count > 0));
        list.setAdapter(adapter);
        deleteButton.setOnClickListener(v -> deleteSelected());

        task = new PhotoScanTask(this, this);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    @Override
    public void onPathFound(String path, int count) {
        handler.post(() -> statusView.setText(getString(R.string.feature_photo_scanning, path)));
    }

    @Override
    public void onFileFound(String path, long size) {
    }

    @Override
    public void onSimilarGroup(PhotoScanTask.SimilarGroup similarGroup) {
        handler.post(() -> {
            groups++;
            adapter.addItem(new ListAdapter.TitleItem(similarGroup.getTitle()));
            List<PhotoItem> photos = similarGroup.getPhotos();
            for (int i = 0; i < photos.size(); i++) {
                ImageFileItem item = new ImageFileItem(photos.get(i).getPath(), ListAdapter.TYPE_IMAGE);
                item.setHolder(photos.get(i));
                adapter.addItem(item);
                // 每组保留第一张
                item.setSelected(i > 0, false);
            }
        });
    }

    @Override
    public void onScanDone(int count, long totalBytes) {
        handler.post(() -> statusView.setText(getString(R.string.feature_photo_status, groups)));
    }

    @Override
    public void onProgress(double progress) {
    }

    private void deleteSelected() {
        List<ImageFileItem> selected = adapter.getSelectedItems();
        for (ImageFileItem item : selected) {
            long size = item.getFileSize();
            if (new File(item.getFilePath()).delete()) {
                deletedSize += size;
            }
        }
        adapter.removeItems(selected);
        ResultPageActivity.start(3, Formatter.formatShortFileSize(this, deletedSize), StringDecoder.decode(""));
        finish();
    }

    @Override
    protected void onDestroy() {
        task.cancel(true);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
