package com.quatanix.presentation.ui;

import android.os.Bundle;

import startup.StartupChecks;

import base.BaseActivity;

public final class InitializerActivity extends BaseActivity {
    public final native void initialize();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartupChecks.setup(this);
        initialize();
    }
}
