package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Stand-in for Firebase Cloud Messaging's client (firebase-messaging; no cloud here). The push token
 * is made once per install and kept in the "com.google.firebase.messaging" preferences until
 * deleteToken; a new token is handed to the app's messaging service as the client does
 * ({@link FirebaseMessagingService#ACTION_NEW_TOKEN}). Delivery metrics and notification delegation
 * are cloud features and are only taken.
 */
public class FirebaseMessaging {
    private final Context context;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    /**
     * The client of the running application (Android's ActivityThread knows it, as FirebaseApp's
     * provider does); its state is all in the preferences, so each call may make a new one.
     */
    public static FirebaseMessaging getInstance() {
        try {
            return new FirebaseMessaging((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running application", e);
        }
    }

    public Task<String> getToken() {
        SharedPreferences prefs = prefs();
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
            context.startService(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN)
                    .setPackage(context.getPackageName()).putExtra("token", token));
        }
        return Tasks.forResult(token);
    }

    public Task<Void> deleteToken() {
        prefs().edit().remove("token").apply();
        return Tasks.forResult(null);
    }

    public void setDeliveryMetricsExportToBigQuery(boolean enable) {
    }

    public Task<Void> setNotificationDelegationEnabled(boolean enable) {
        return Tasks.forResult(null);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }
}
