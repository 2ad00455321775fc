/*
 * Abstract data binding for the main activity layout. It holds that layout's views in final fields
 * and keeps five view-model fields that subclasses fill through the abstract setters. The
 * constructor receives views the subclass has already located; VpnStatusHolder does this from its
 * mapped bindings array. inflate obtains a concrete instance through DataBindingUtil. Callers set
 * the models after inflating, and the subclass then derives the view contents from them.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;

import app.content.AccountViewModel;
import app.content.AppConfigViewModel;
import app.content.ContentViewModel;
import app.content.MainViewModel;
import app.content.TextViewModel;

import app.databinding.BindingBase;
import com.quatanix.R;

/**
 * Sets up bindings for all views.
 */
public abstract class AbstractItemHolder extends BindingBase {
    /**
     * Each model stays null until its setter runs; VpnStatusHolder copies them into locals on
     * every bind and treats null as no data.
     */
    public AccountViewModel account;
    public AppConfigViewModel appConfigModel;
    public ContentViewModel cdnInfo;
    public MainViewModel connectionInfo;
    public TextViewModel labels;
    public final ImageView backgroundImage;
    public final CardView cdnCard;

    public final CardView supportCard;
    public final CardView localIpCard;
    public final WebView webView;
    public final CardView pingCard;
    public final CardView vpnCard;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView logoImage;
    public final TextView pingText;
    public final TextView statusText;
    public static final int defaultFlag = 0;

    /**
     * The argument order differs from the field order (webView comes first here), so a subclass
     * must pass each view in its own position, because every field is final and assigned only
     * here.
     */
    public AbstractItemHolder(View root, WebView webView, ImageView backgroundImage, CardView cdnCard, CardView supportCard, CardView localIpCard, CardView pingCard, CardView vpnCard, TextView titleText, TextView subtitleText, ImageView logoImage, TextView pingText, TextView statusText) {
        super(root, 7);
        this.webView = webView;
        this.backgroundImage = backgroundImage;
        this.cdnCard = cdnCard;
        this.supportCard = supportCard;
        this.localIpCard = localIpCard;
        this.pingCard = pingCard;
        this.vpnCard = vpnCard;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.logoImage = logoImage;
        this.pingText = pingText;
        this.statusText = statusText;
    }

    /**
     * Implementations store the model in the matching field and schedule a rebind; in
     * VpnStatusHolder each setter marks its own dirty bit, so only the views that depend on that
     * model are rewritten.
     */
    public abstract void setLabels(TextViewModel labels);

    public abstract void setAppConfigModel(AppConfigViewModel appConfigModel);

    public abstract void setCdnInfo(ContentViewModel cdnInfo);

    public abstract void setConnectionInfo(MainViewModel connectionInfo);

    public abstract void setAccount(AccountViewModel account);

    /** The main screen's layout inflated and bound through the mapper. */
    public static AbstractItemHolder inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The binding that DataBindingUtil creates for activity_main is returned as this type, and
        // attachToRoot is passed through unchanged.
        return DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot);
    }
}
