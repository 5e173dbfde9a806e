package com.lorvaria.cleaner.module.home.permission.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Guides the user to open a permission in the system settings: a tap opens the app's settings page. */
public class GuideOpenActivity extends AppCompatActivity {

    public static final String EXTRA_PERMISSION = "permission";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String permission = String.valueOf(getIntent().getStringExtra(EXTRA_PERMISSION));
        TextView guide = new TextView(this);
        guide.setGravity(Gravity.CENTER);
        guide.setText(permission.substring(permission.lastIndexOf('.') + 1));
        guide.setOnClickListener(v -> {
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", getPackageName(), null)));
            finish();
        });
        setContentView(guide);
    }
}
