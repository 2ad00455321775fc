package start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.service.quicksettings.TileService;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import androidx.work.testing.WorkManagerTestInitHelper;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.shadows.ShadowWebView;

import standin.accounts.AccountServers;
import standin.api.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: starts the stand-in servers, runs the app under Robolectric as Android would
 * (the manifest's Application, then its launcher activity), prints the screen and takes typed
 * actions from stdin. Not a test (surefire skips the name); main runs it in Robolectric's sandbox.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp", shadows = AppStart.ScriptLog.class) // a tall screen, so that the whole log shows
public class AppStart {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final List<View> shown = new ArrayList<>();
    /** The running services by class name: Android keeps one instance of each. */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;
    private TileService tile;

    /** Robolectric's WebView, keeping each script the app evaluates in the page until it is printed. */
    @Implements(WebView.class)
    public static class ScriptLog extends ShadowWebView {
        private final List<String> scripts = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    public static void main(String[] args) throws Exception {
        ApiServer api = new ApiServer("127.0.0.1", Integer.getInteger("api.port", 50051),
                Paths.get(System.getProperty("api.data", ApiServer.DEFAULT_DATA))).start();
        try {
            JUnitCore.runClasses(AppStart.class).getFailures().forEach(f -> f.getException().printStackTrace());
        } finally {
            api.stop();
        }
        System.exit(0);
    }

    @Test
    public void run() throws Exception {
        // In the sandbox, once Robolectric has set up the JVM's security providers, as the tests do.
        AccountServers.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Android starts WorkManager through its startup provider, which Robolectric does not run.
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        // A device with the system WebView, which the web layout needs.
        shadowOf(app.getPackageManager()).setSystemFeature("android.software.webview", true);
        ShadowVpnService.setPrepareResult(null); // the user has allowed the VPN
        // Android's installer puts the app's native programs here: the stand-in tun2socks.
        app.getApplicationInfo().nativeLibraryDir = Paths.get("stubs/tun2socks").toAbsolutePath().toString();
        open(launch);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        print();
        System.out.println("actions: tap NAME | type NAME TEXT | back | push KEY=VALUE... | tile | notification N ACTION | call BRIDGE [ARG] | network on|off | quit");
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] words = line.trim().split("\\s+", 3);
            try {
                switch (words[0]) {
                    case "tap": find(words[1]).performClick(); break;
                    case "type": ((TextView) find(words[1])).setText(words.length > 2 ? words[2] : ""); break;
                    case "back": back(); break;
                    case "push": push(line.trim().substring(4).trim()); break;
                    case "tile": tile(); break;
                    case "notification": notification(Integer.parseInt(words[1]), words[2]); break;
                    case "call": call(words[1], words.length > 2 ? words[2] : null); break;
                    case "network": network(words[1].equals("on")); break;
                    default: System.out.println("unknown action: " + line);
                }
            } catch (Exception e) {
                System.out.println("failed: " + e);
            }
            settle();
            print();
        }
    }

    /** Starts the activity the intent names, as Android would, and the ones it opens in turn. */
    private void open(Intent intent) throws Exception {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (info == null || !info.activityInfo.packageName.equals(RuntimeEnvironment.getApplication().getPackageName())) {
            System.out.println("opened outside the app: " + intent);
            return;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("not in the build yet: " + info.activityInfo.name);
            return;
        }
        stack.push(Robolectric.buildActivity(type, intent).setup());
        settle();
    }

    private void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        // Android runs each service the app starts, and destroys each one that has stopped itself.
        stopped();
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; stopped()) {
            ComponentName component = started.getComponent();
            if (component == null) { // an implicit intent goes to the service whose intent filter takes it
                ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(started, 0);
                if (info == null) {
                    System.out.println("no service takes " + started);
                    continue;
                }
                component = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
            }
            service(component.getClassName(), started).withIntent(started).startCommand(0, ++startId);
        }
        for (ActivityController<? extends Activity> top; (top = stack.peek()) != null; ) {
            Intent next = shadowOf(top.get()).getNextStartedActivity();
            if (top.get().isFinishing()) {
                stack.pop().pause().stop().destroy();
            }
            if (next == null) {
                break;
            }
            if (next.getComponent() == null && next.getPackage() == null) {
                next.setPackage(top.get().getPackageName());
            }
            open(next);
        }
    }

    private void back() {
        ActivityController<? extends Activity> top = stack.peek();
        Dialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            dialog = shown.isShowing() ? shown : dialog;
        }
        if (dialog != null) {
            dialog.onBackPressed();
        } else if (top != null) {
            top.get().onBackPressed();
        }
    }

    /** The service's running instance, created as Android does on its first start. */
    private ServiceController<? extends Service> service(String name, Intent intent) throws Exception {
        ServiceController<? extends Service> service = services.get(name);
        if (service == null) {
            service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
            services.put(name, service);
        }
        return service;
    }

    private void stopped() {
        services.values().removeIf(service -> {
            if (!shadowOf(service.get()).isStoppedBySelf()) {
                return false;
            }
            service.destroy();
            return true;
        });
    }

    /** A tap on the quick-settings tile: Android binds it and has it listen, then clicks, then stops it listening. */
    private void tile() throws Exception {
        if (tile == null) {
            tile = Robolectric.buildService(Class.forName("com.quatanix.framework.service.QSTileService").asSubclass(TileService.class)).create().get();
        }
        tile.onStartListening();
        settle();
        tile.onClick();
        settle();
        tile.onStopListening();
    }

    /** A tap on an action of a shown notification: Android sends its PendingIntent. */
    private void notification(int index, String title) throws Exception {
        Notification notification = notifications()[index].getNotification();
        for (Notification.Action action : notification.actions == null ? new Notification.Action[0] : notification.actions) {
            if (title.equals(String.valueOf(action.title))) {
                action.actionIntent.send();
                return;
            }
        }
        throw new IllegalArgumentException("no action " + title);
    }

    private StatusBarNotification[] notifications() {
        return ((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications();
    }

    /** The device's network comes or goes, and Android tells the app. */
    private void network(boolean up) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** A push message, as the messaging client hands it to the app's messaging service. */
    private void push(String pairs) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        for (String pair : pairs.split("\\s+")) {
            String[] kv = pair.split("=", 2);
            intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
        }
        app.startService(intent);
    }

    /** A call from the page's JavaScript into a bridge of a shown web view, as the page makes it. */
    private void call(String name, String arg) throws Exception {
        for (View view : shown) {
            Object bridge = view instanceof WebView ? shadowOf((WebView) view).getJavascriptInterface(name) : null;
            for (Method method : bridge == null ? new Method[0] : bridge.getClass().getMethods()) {
                if (method.isAnnotationPresent(JavascriptInterface.class) && method.getParameterCount() == (arg == null ? 0 : 1)) {
                    Object value = arg == null ? method.invoke(bridge) : method.invoke(bridge, method.getParameterTypes()[0] == int.class ? Integer.valueOf(arg) : arg);
                    System.out.println(name + " -> " + value);
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no bridge " + name);
    }

    private View find(String name) {
        for (View view : shown) {
            if (name.equals(name(view))) {
                return view;
            }
        }
        throw new IllegalArgumentException("no view " + name);
    }

    private String name(View view) {
        if (view.getId() != View.NO_ID) {
            try {
                return view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        return "#" + shown.indexOf(view);
    }

    /**
     * Each visible view with an id or a text: its id name (or #index) and its text; a web view's page and the
     * scripts the app ran in it since the last print; the dialogs, the last toast and the notifications.
     */
    private void print() {
        shown.clear();
        ActivityController<? extends Activity> top = stack.peek();
        System.out.println("---- " + (top == null ? "no activity" : top.get().getClass().getSimpleName()));
        if (top != null) {
            walk(top.get().getWindow().getDecorView(), "");
        }
        for (Dialog dialog : new LinkedHashSet<>(ShadowDialog.getShownDialogs())) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                System.out.println("  [dialog]");
                walk(dialog.getWindow().getDecorView(), "  ");
            }
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  [toast] " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        StatusBarNotification[] notifications = notifications();
        for (int i = 0; i < notifications.length; i++) {
            Notification notification = notifications[i].getNotification();
            StringBuilder actions = new StringBuilder();
            for (Notification.Action action : notification.actions == null ? new Notification.Action[0] : notification.actions) {
                actions.append(" [").append(action.title).append("]");
            }
            CharSequence text = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
            System.out.println("  [notification " + i + "] " + notification.extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
                    + (text != null ? text : notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT)) + actions);
        }
    }

    private void walk(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (view.getId() != View.NO_ID || (text != null && text.length() > 0) || view.isClickable() || view instanceof WebView) {
            shown.add(view);
            String name = name(view);
            if (!name.startsWith("android:") && !name.equals("content") && !name.equals("action_bar_root")) {
                System.out.println(indent + name + (text != null ? ": " + text : "") + (view.isClickable() ? " (tap)" : ""));
            }
            if (view instanceof WebView) {
                ScriptLog page = Shadow.extract(view);
                System.out.println(indent + "  page: " + (page.getLastLoadedUrl() != null ? page.getLastLoadedUrl()
                        : page.getLastLoadDataWithBaseURL() != null ? page.getLastLoadDataWithBaseURL().data.replace('\n', ' ') : null));
                page.scripts.forEach(script -> System.out.println(indent + "  js: " + script));
                page.scripts.clear();
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                walk(group.getChildAt(i), indent);
            }
        }
    }
}
