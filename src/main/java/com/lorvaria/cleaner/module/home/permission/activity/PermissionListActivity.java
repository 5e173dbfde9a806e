package com.lorvaria.cleaner.module.home.permission.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

/** The permissions the app asks for, each with its state; a tap on one opens the guide to grant it. */
public class PermissionListActivity extends AppCompatActivity {

    private LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showPermissions();
    }

    private void showPermissions() {
        list.removeAllViews();
        String[] permissions;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
            permissions = info.requestedPermissions == null ? new String[0] : info.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            permissions = new String[0];
        }
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (String permission : permissions) {
            boolean granted = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
            TextView row = new TextView(this);
            row.setPadding(padding, padding, padding, padding);
            row.setText(permission.substring(permission.lastIndexOf('.') + 1) + (granted ? "  ✓" : "  ✗"));
            if (!granted) {
                row.setOnClickListener(v -> startActivity(new Intent(this, GuideOpenActivity.class)
                        .putExtra(GuideOpenActivity.EXTRA_PERMISSION, permission)));
            }
            list.addView(row);
        }
    }
}
