package com.lorvaria.cleaner.module.home.weixin;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.cleaner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.StringDecoder;

/** 清理详情: the files of one type (extra from IntentLauncher.openCleanDetail) to tick and delete. */
public class CleanDetailActivity extends CacheCleanActivity {

    private int type;
    private TextView statusView;
    private Button deleteButton;
    private final List<String> paths = new ArrayList<>();
    private final Map<String, Long> sizes = new HashMap<>();
    private final Map<String, Long> selected = new LinkedHashMap<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_list);
        type = Math.max(0, Math.min(TYPE_COUNT - 1, getIntent().getIntExtra(StringDecoder.decode(""), 0)));
        setTitle(TYPE_NAMES[type]);
        statusView = findViewById(R.id.tv_list_status);
        deleteButton = findViewById(R.id.btn_list_action);
        deleteButton.setText(R.string.feature_delete);
        deleteButton.setOnClickListener(v -> {
            deleteButton.setEnabled(false);
            delete(selected);
        });
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_feature_app, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                bindFile(holder.itemView, paths.get(position));
            }

            @Override
            public int getItemCount() {
                return paths.size();
            }
        };
        list.setAdapter(adapter);
        if (cleaner.getAllResults().isEmpty()) {
            statusView.setText(R.string.feature_scanning);
            cleaner.requestScan();
        } else {
            onScanFinished();
        }
    }

    private void bindFile(View view, String path) {
        ((TextView) view.findViewById(R.id.tv_item_name)).setText(new File(path).getName());
        ((TextView) view.findViewById(R.id.tv_item_info)).setText(Formatter.formatShortFileSize(this, sizes.get(path)));
        CheckBox box = view.findViewById(R.id.cb_item);
        box.setOnCheckedChangeListener(null);
        box.setChecked(selected.containsKey(path));
        box.setOnCheckedChangeListener((b, checked) -> {
            if (checked) {
                selected.put(path, sizes.get(path));
            } else {
                selected.remove(path);
            }
            showStatus();
        });
    }

    private void showStatus() {
        statusView.setText(Formatter.formatShortFileSize(this, sum(selected)) + " / "
                + Formatter.formatShortFileSize(this, sum(sizes)));
        deleteButton.setEnabled(!selected.isEmpty());
    }

    @Override
    protected void onScanFinished() {
        sizes.clear();
        filesOfType(type, sizes);
        paths.clear();
        paths.addAll(sizes.keySet());
        selected.clear();
        selected.putAll(sizes);
        adapter.notifyDataSetChanged();
        showStatus();
    }

    @Override
    protected void onDeleted(long freed) {
        for (String path : new ArrayList<>(selected.keySet())) {
            if (!new File(path).exists()) {
                paths.remove(path);
                sizes.remove(path);
                selected.remove(path);
            }
        }
        adapter.notifyDataSetChanged();
        showStatus();
    }
}
