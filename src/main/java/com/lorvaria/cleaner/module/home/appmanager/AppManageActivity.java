package com.lorvaria.cleaner.module.home.appmanager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.cleaner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.AppContextHolder;
import unnamed.AppInfo;
import unnamed.AppInfoStore;
import unnamed.CleanRecordStore;

/** 应用管理: the installed user apps with size and install date, newest first; each can be uninstalled. */
public class AppManageActivity extends AppCompatActivity {

    private final ArrayList<AppInfo> apps = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView summaryView;
    private RecyclerView.Adapter<AppHolder> adapter;
    private AppInfoStore store;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_list);
        summaryView = findViewById(R.id.tv_list_status);
        findViewById(R.id.btn_list_action).setVisibility(View.GONE);
        store = new AppInfoStore(this);
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<AppHolder>() {
            @NonNull
            @Override
            public AppHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new AppHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feature_app, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull AppHolder holder, int position) {
                holder.bind(apps.get(position));
            }

            @Override
            public int getItemCount() {
                return apps.size();
            }
        };
        list.setAdapter(adapter);
        CleanRecordStore.getInstance().setLastAppManageTime();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 卸载后回到本页时刷新列表
        loadApps();
    }

    private void loadApps() {
        summaryView.setText(R.string.feature_scanning);
        new Thread(() -> {
            ArrayList<AppInfo> userApps = new ArrayList<>();
            ArrayList<AppInfo> installed = store.loadInstalledApps();
            if (installed != null) {
                for (AppInfo app : installed) {
                    if (!app.isSystemApp() && !getPackageName().equals(app.getPackageName())) {
                        if (app.getPackageInfo() != null && app.getPackageInfo().applicationInfo != null
                                && app.getPackageInfo().applicationInfo.sourceDir != null) {
                            app.setAppSize(new File(app.getPackageInfo().applicationInfo.sourceDir).length());
                        }
                        userApps.add(app);
                    }
                }
            }
            Collections.sort(userApps, (a, b) -> Long.compare(b.getInstallTime(), a.getInstallTime()));
            handler.post(() -> {
                apps.clear();
                apps.addAll(userApps);
                summaryView.setText(getString(R.string.feature_app_summary, apps.size()));
                adapter.notifyDataSetChanged();
            });
        }).start();
    }

    private void uninstall(AppInfo app) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + app.getPackageName()));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private class AppHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView name;
        private final TextView info;
        private final Button action;

        AppHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_item_icon);
            name = view.findViewById(R.id.tv_item_name);
            info = view.findViewById(R.id.tv_item_info);
            action = view.findViewById(R.id.btn_item);
            view.findViewById(R.id.cb_item).setVisibility(View.GONE);
            action.setVisibility(View.VISIBLE);
            action.setText(R.string.feature_uninstall);
        }

        void bind(AppInfo app) {
            icon.setImageDrawable(AppContextHolder.getAppIcon(AppManageActivity.this, app.getPackageName()));
            name.setText(app.getAppName());
            info.setText(getString(R.string.feature_app_info, Formatter.formatShortFileSize(AppManageActivity.this, app.getAppSize()),
                    DateFormat.getDateFormat(AppManageActivity.this).format(app.getInstallTime())));
            action.setOnClickListener(v -> uninstall(app));
        }
    }
}
