package app.store.digest;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import libs.merged.DigestWrapper;

import libs.merged.BottomSheetHost;
import libs.merged.HostCallback;

import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.load.Option;
import libs.recyclerview.BoundsCallback;

/**
 * Each constructor puts a different kind of object in store, and each method casts store to the
 * type it expects. Calling a method on an instance built by a different constructor throws
 * ClassCastException.
 */
public final class DigestStateHolder implements Option.CacheKeyUpdater, HostCallback, BoundsCallback {
    public final Object store;

    public DigestStateHolder(Object obj) {
        this.store = obj;
    }

    /**
     * Example: "a" and "b" give "a|T|b|*".
     */
    public static String combineKeys(String first, String second) {
        return first + "|T|" + second + "|*";
    }

    /**
     * Needs store to be the 8-byte buffer from the no-argument constructor.
     */
    @Override
    public void update(byte[] keyBytes, Object obj, MessageDigest messageDigest) {
        Long value = (Long) obj;
        messageDigest.update(keyBytes);
        ByteBuffer byteBuffer = (ByteBuffer) this.store;
        // The shared buffer is locked because position, putLong and array must run as one step.
        synchronized (byteBuffer) {
            ((Buffer) byteBuffer).position(0);
            messageDigest.update(byteBuffer.putLong(value.longValue()).array());
        }
    }

    @Override
    public int getParentEnd() {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) this.store;
        return layoutManager.getHeight() - layoutManager.getPaddingBottom();
    }

    public DigestStateHolder(String str) throws NoSuchAlgorithmException {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance(str);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("Could not get Message digest instance", e);
        }
        this.store = new DigestWrapper(messageDigest, 7);
    }

    /**
     * Feeds the int to the digest as four big-endian bytes. Example: 0x01020304 gives 01 02 03 04.
     */
    public void updateInt(int value) {
        DigestWrapper digestWrapper = (DigestWrapper) this.store;
        ((MessageDigest) digestWrapper.value).update((byte) (value >> 24));
        ((MessageDigest) digestWrapper.value).update((byte) (value >> 16));
        ((MessageDigest) digestWrapper.value).update((byte) (value >> 8));
        ((MessageDigest) digestWrapper.value).update((byte) value);
    }

    /**
     * The length prefix keeps the boundary between consecutive values clear, so different
     * sequences cannot produce the same byte stream.
     */
    public void updateBigInteger(BigInteger bigInteger) {
        byte[] byteArray = bigInteger.toByteArray();
        updateInt(byteArray.length);
        ((MessageDigest) ((DigestWrapper) this.store).value).update(byteArray);
    }

    @Override
    public int getChildStart(View view) {
        return ((RecyclerView.LayoutManager) this.store).getDecoratedTop(view)
                - ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin;
    }

    public void setRefreshing(boolean refreshing) {
        BottomSheetHost host = (BottomSheetHost) this.store;
        host.controller.setState(host.target, refreshing);
        if (refreshing) {
            host.refresh();
        }
    }

    @Override
    public View getChildAt(int index) {
        return ((RecyclerView.LayoutManager) this.store).getChildAt(index);
    }

    @Override
    public int getParentStart() {
        return ((RecyclerView.LayoutManager) this.store).getPaddingTop();
    }

    @Override
    public int getChildEnd(View view) {
        return ((RecyclerView.LayoutManager) this.store).getDecoratedBottom(view)
                + ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin;
    }

    public DigestStateHolder(libs.merged.ThreadConfig threadConfig, int first, int second) throws IOException {
        this.store = new libs.merged.DaemonThread(threadConfig, first, second);
        ((Thread) this.store).setDaemon(true);
        ((Thread) this.store).start();
    }

    /**
     * If the no-backup marker file is missing but the preferences hold data, the data was restored
     * from a backup and is cleared. Creating the marker first means this happens only once.
     */
    public DigestStateHolder(Context context) {
        this.store = context.getSharedPreferences("com.google.android.gms.appid", 0);
        File noBackupFilesDir = androidx.core.content.ContextCompat.getNoBackupFilesDir(context);
        File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
        if (file.exists()) {
            return;
        }
        try {
            // If another caller created the marker first, that caller handles the clearing.
            if (!file.createNewFile()) {
                return;
            }
            boolean empty;
            synchronized (this) {
                empty = ((SharedPreferences) this.store).getAll().isEmpty();
            }
            if (empty) {
                return;
            }
            Log.i("FirebaseMessaging", "App restored, clearing state");
            synchronized (this) {
                ((SharedPreferences) this.store).edit().clear().commit();
            }
        } catch (IOException e) {
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
            }
        }
    }

    public DigestStateHolder() {
        this.store = ByteBuffer.allocate(8);
    }
}
