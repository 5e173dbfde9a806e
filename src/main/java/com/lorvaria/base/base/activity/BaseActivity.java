package com.lorvaria.base.base.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.RouterFacade;

/** Base of the app's screens: fills the screen's @Autowired fields from its intent. */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RouterFacade.getInstance().inject(this);
    }
}
