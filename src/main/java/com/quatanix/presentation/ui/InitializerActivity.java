package com.quatanix.presentation.ui;

import android.content.Intent;
import android.os.Bundle;

import startup.StartupChecks;

import base.BaseActivity;

public final class InitializerActivity extends BaseActivity {
    public final void initialize() {
        startActivity(new Intent().setClassName(this, "com.quatanix.presentation.ui.MainActivity"));
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartupChecks.setup(this);
        initialize();
    }
}
