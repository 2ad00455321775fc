package com.common.service;

import compat.StorageHelper;

import receivers.AppTask;

import errors.ErrorLog;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.service.voice.VoiceInteractionService;

/**
 * Voice interaction service that listens for the "DT_ACTION_SERVICE" broadcast and records when
 * the system reports it ready.
 */
public final class DtInteractionService extends VoiceInteractionService {

    /**
     * Created in the constructor, so the same receiver instance is registered in onCreate and
     * unregistered in onDestroy.
     */
    public final AppTask receiver;
    public boolean ready;

    public DtInteractionService() {
        this.receiver = new AppTask(this,0);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter("DT_ACTION_SERVICE");
        // From API 34, a context-registered receiver needs an explicit export flag, so
        // registration goes through the helper as not exported.
        if (Build.VERSION.SDK_INT >= 34) {
            StorageHelper.registerReceiver(this, receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that was never registered throws, so failures are logged
        // instead of ending teardown.
        try {
            unregisterReceiver(receiver);
        }catch (Throwable e){
            ErrorLog.handle(e);
        }
    }

    @Override
    public void onReady() {
        super.onReady();
        // Set only after the superclass has handled readiness.
        ready = true;
    }

}
