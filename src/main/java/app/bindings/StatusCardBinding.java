/*
 * Binds the main status screen to five view models: app configuration, CDN list, connection info,
 * localized labels and account. Each setter and each observed LiveData owns one bit in
 * mDirtyFlags, and a first-pass bit forces every branch to run once. executeBindings takes and
 * clears the bits, then uses hex masks built from them to recompute only the values whose inputs
 * changed. Connection state decides the status text and its green, red or yellow color.
 * Configuration flags decide which rows show and how the cards are colored and rounded, and label
 * templates are filled with network, IP, ping and CDN values before the text views are set.
 */
package app.bindings;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LiveData;

import app.content.AccountViewModel;
import app.content.AppConfigViewModel;
import app.content.ContentViewModel;
import app.content.MainViewModel;
import app.content.TextViewModel;
import app.tunnel.launch.ColorUtils;
import app.ui.ViewUtils;

import app.databinding.BindingBase;
import com.quatanix.R;

import app.config.AppConfig;
import app.config.ConfigEntry;
import config.LocalizedString;
import config.LocalizedStrings;

import action.ActionDispatcher;
import app.text.HtmlTextUtils;

import com.quatanix.common.WebViewAdapters;

import java.util.List;

public final class StatusCardBinding extends AbstractItemHolder {

    /**
     * Adds the section header and icon image ids as slots 10 and 11 of the twelve-slot array built
     * in the constructor. Neither slot is handed to the superclass.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bits 0x1 to 0x40 stand for observed LiveData slots 0 to 6: appConfig, labels, local IP, CDN
     * list, ping, network name and VPN state. Bits 0x80 to 0x800 stand for the cdnInfo,
     * connectionInfo, labels, account and appConfigModel setters. 0x1000 marks the first pass.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout mContainer;

    static {
        sViewsWithIds.put(R.id.sectionHeader, 10);
        sViewsWithIds.put(R.id.iconImage, 11);
    }

    public StatusCardBinding(View root) {
        // mapBindings collects twelve views from the layout. Indexes 0 to 9 feed the private
        // constructor.
        this(root, BindingBase.mapBindings(root, 12, sViewsWithIds));
    }

    private StatusCardBinding(View root, Object[] bindings) {
        // Index 0 is the root FrameLayout, kept here as mContainer. Three superclass view slots
        // receive null.
        super(root, (WebView) bindings[2], (ImageView) bindings[1], null, (CardView) bindings[4], null, null,
                (CardView) bindings[5], (TextView) bindings[9], (TextView) bindings[7], (ImageView) bindings[3],
                (TextView) bindings[8], (TextView) bindings[6]);
        this.webView.setTag(null);
        this.backgroundImage.setTag(null);
        this.supportCard.setTag(null);
        this.vpnCard.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.logoImage.setTag(null);
        this.mContainer = (FrameLayout) bindings[0];
        this.mContainer.setTag(null);
        this.pingText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Only the first-pass bit 0x1000 is set. Every mask built from input bits in
        // executeBindings includes it, so the first rebind computes and applies every value.
        synchronized (this) {
            this.mDirtyFlags = 4096L;
        }
        requestRebind();
    }

    @Override
    public final void setAppConfigModel(AppConfigViewModel viewModel) {
        // Bit 0x800 re-reads configuration styling and the support button, and reconfigures the
        // web view.
        this.appConfigModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2048L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setCdnInfo(ContentViewModel viewModel) {
        // Bit 0x80 covers the CDN count text and the web view setup.
        this.cdnInfo = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void setConnectionInfo(MainViewModel viewModel) {
        // Bit 0x100 re-reads local IP, network name, ping and VPN state, their texts and the
        // status color, and reconfigures the web view.
        this.connectionInfo = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final void setLabels(TextViewModel viewModel) {
        // Bit 0x200 reformats every label-based text: local IP, CDN, ping and status. It does not
        // touch the status color, whose mask 0x1140 leaves it out.
        this.labels = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 512L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public final void setAccount(AccountViewModel viewModel) {
        // Bit 0x400 falls only inside mask 0x1f81, so an account change just re-reads the config
        // and reconfigures the web view.
        this.account = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1024L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared under the lock before the view models are copied into
        // locals. A setter running mid-pass therefore sets a fresh bit for the next rebind.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ContentViewModel cdnInfo = this.cdnInfo;
        MainViewModel connectionInfo = this.connectionInfo;
        TextViewModel labels = this.labels;
        AccountViewModel account = this.account;
        AppConfigViewModel appConfigModel = this.appConfigModel;

        int cdnCount;
        // 0x128a joins the first pass, the labels and cdnInfo setters, the CDN list LiveData and
        // the labels LiveData, which are all the inputs of the CDN text. A null view model or a
        // null list gives a count of 0.
        if ((0x1f8bL & dirtyFlags) != 0L && (dirtyFlags & 0x128aL) != 0L) {
            LiveData cdnList = cdnInfo != null ? cdnInfo.cdnsLive : null;
            updateLiveDataRegistration(3, cdnList);
            List<?> list = cdnList != null ? (List<?>) cdnList.getValue() : null;
            cdnCount = list != null ? list.size() : 0;
        } else {
            cdnCount = 0;
        }

        String localIp;
        String networkName;
        String ping;
        String connectionState;
        boolean connected;
        if ((0x1ff7L & dirtyFlags) != 0L) {
            // 0x1326 joins the first pass, the labels and connectionInfo setters, the network
            // name, local IP and labels LiveData bits, which are the inputs of the local IP line.
            if ((dirtyFlags & 0x1326L) != 0L) {
                LiveData localIpLive;
                LiveData networkLive;
                if (connectionInfo != null) {
                    localIpLive = connectionInfo.getLocalIp();
                    networkLive = connectionInfo.getNetworkName();
                } else {
                    networkLive = null;
                    localIpLive = null;
                }
                updateLiveDataRegistration(2, localIpLive);
                updateLiveDataRegistration(5, networkLive);
                localIp = localIpLive != null ? (String) localIpLive.getValue() : null;
                networkName = networkLive != null ? (String) networkLive.getValue() : null;
            } else {
                networkName = null;
                localIp = null;
            }
            // 0x1312 covers the first pass, the labels and connectionInfo setters, the ping
            // LiveData and the labels LiveData.
            if ((dirtyFlags & 0x1312L) != 0L) {
                LiveData pingLive = connectionInfo != null ? connectionInfo.getPing() : null;
                updateLiveDataRegistration(4, pingLive);
                ping = pingLive != null ? (String) pingLive.getValue() : null;
            } else {
                ping = null;
            }
            // 0x1342 covers the status text inputs. The status color tested under 0x1140 needs
            // only the first pass, connectionInfo and VPN state bits.
            if ((dirtyFlags & 0x1342L) != 0L) {
                LiveData stateLive = connectionInfo != null ? connectionInfo.getVpnState() : null;
                updateLiveDataRegistration(6, stateLive);
                connectionState = stateLive != null ? (String) stateLive.getValue() : null;
                // Only the exact string CONNECTED counts; null or any other state leaves connected
                // false.
                connected = connectionState != null && connectionState.equals("CONNECTED");
                if ((dirtyFlags & 0x1140L) != 0L) {
                    // 0x20000 (not connected) or 0x40000 is recorded only in this local copy of
                    // the flags, and the color choice below reads it.
                    dirtyFlags |= connected ? 0x40000L : 0x20000L;
                }
                if ((dirtyFlags & 0x1342L) != 0L) {
                    // 0x2000000 marks a state that is not connected for the status text. Only then
                    // is a state-derived label key built below.
                    dirtyFlags |= connected ? 0x4000000L : 0x2000000L;
                }
            } else {
                connectionState = null;
                connected = false;
            }
        } else {
            networkName = null;
            localIp = null;
            ping = null;
            connectionState = null;
            connected = false;
        }

        LocalizedStrings strings;
        CharSequence pingText;
        CharSequence localIpText;
        CharSequence cdnText;
        // 0x13fe is every LiveData and setter bit except appConfig, account and appConfigModel.
        // The labels LiveData is observed as slot 1 whenever any text may need reformatting.
        if ((dirtyFlags & 0x1fffL) != 0L && (dirtyFlags & 0x13feL) != 0L) {
            LiveData stringsLive = labels != null ? labels.texts : null;
            updateLiveDataRegistration(1, stringsLive);
            strings = stringsLive != null ? (LocalizedStrings) stringsLive.getValue() : null;
            if ((dirtyFlags & 0x1326L) != 0L) {
                // With no LocalizedStrings, all three texts stay null. Otherwise the two replace
                // calls fill {NETWORK} first and {IP} second, as in the {NETWORK}: {IP} argument
                // given here.
                LocalizedString template = strings != null
                        ? strings.get("LBL_LOCAL_NETWORK_IP", "{NETWORK}: {IP}") : null;
                LocalizedString withNetwork = template != null ? template.replace("{NETWORK}", networkName) : null;
                LocalizedString withIp = withNetwork != null ? withNetwork.replace("{IP}", localIp) : null;
                localIpText = withIp != null ? withIp.toCharSequence() : null;
            } else {
                localIpText = null;
            }
            if ((dirtyFlags & 0x128aL) != 0L) {
                // The CDN count computed above is passed to format; the second argument here uses
                // %02d.
                LocalizedString template = strings != null ? strings.get("LBL_CDN_MESSAGE", "CDNs: %02d") : null;
                LocalizedString withCount = template != null ? template.format(cdnCount) : null;
                cdnText = withCount != null ? withCount.toCharSequence() : null;
            } else {
                cdnText = null;
            }
            if ((dirtyFlags & 0x1312L) != 0L) {
                LocalizedString template = strings != null ? strings.get("LBL_PING_MESSAGE", "PING: %s") : null;
                // Ping uses replace on a literal %s rather than format, so the raw ping string
                // goes in unchanged.
                LocalizedString withPing = template != null ? template.replace("%s", ping) : null;
                pingText = withPing != null ? withPing.toCharSequence() : null;
            } else {
                pingText = null;
            }
        } else {
            localIpText = null;
            cdnText = null;
            pingText = null;
            strings = null;
        }

        int textColor;
        int cardColor;
        String backgroundImage;
        String supportButton;
        int backgroundColor;
        String logo;
        int cdnVisibility;
        int statusCardRadius;
        int localIpVisibility;
        int pingVisibility;
        int cardRadius;
        int backgroundImageVisibility;
        int statusCardColor;
        // 0x1f81 is the first pass, every setter and the appConfig LiveData, so the config is
        // re-read whenever the web view may need reconfiguring.
        if ((dirtyFlags & 0x1f81L) != 0L) {
            LiveData configLive = appConfigModel != null ? appConfigModel.appConfig : null;
            updateLiveDataRegistration(0, configLive);
            AppConfig config = configLive != null ? (AppConfig) configLive.getValue() : null;
            // 0x1801 means the appConfig LiveData value, the setAppConfigModel setter or the first
            // pass changed. Only then are the styling values recomputed.
            long configFlags = dirtyFlags & 0x1801L;
            // Example: a labels-only change (0x200) passes 0x1f81 but not 0x1801, so styling is
            // skipped while the support button is still read.
            if (configFlags != 0L) {
                ConfigEntry localIpEnabledEntry;
                ConfigEntry cardRadiusEntry;
                ConfigEntry backgroundColorEntry;
                ConfigEntry cdnCountEnabledEntry;
                ConfigEntry statusColorEntry;
                ConfigEntry backgroundImageEntry;
                ConfigEntry cardColorEntry;
                ConfigEntry backgroundTypeEntry;
                ConfigEntry statusRadiusEntry;
                ConfigEntry pingEnabledEntry;
                ConfigEntry textColorEntry;
                ConfigEntry logoEntry;
                if (config != null) {
                    localIpEnabledEntry = config.getBoolean("APP_LOCAL_IP_ENABLED", false);
                    cardRadiusEntry = config.getInt("APP_CARD_RADIUS");
                    backgroundColorEntry = config.getString("APP_BACKGROUND_COLOR");
                    cdnCountEnabledEntry = config.getBoolean("APP_CDN_COUNT_ENABLED", false);
                    statusColorEntry = config.getString("APP_CARD_STATUS_COLOR");
                    backgroundImageEntry = config.getString("APP_BACKGROUND_IMAGE");
                    cardColorEntry = config.getString("APP_CARD_COLOR");
                    backgroundTypeEntry = config.getString("APP_BACKGROUND_TYPE");
                    statusRadiusEntry = config.getInt("APP_CARD_STATUS_RADIUS");
                    pingEnabledEntry = config.getBoolean("APP_PING_SERVICE_ENABLED", false);
                    textColorEntry = config.getString("APP_TEXT_COLOR");
                    logoEntry = config.getString("APP_LOGO");
                } else {
                    localIpEnabledEntry = null;
                    logoEntry = null;
                    textColorEntry = null;
                    backgroundColorEntry = null;
                    cardRadiusEntry = null;
                    cdnCountEnabledEntry = null;
                    backgroundImageEntry = null;
                    cardColorEntry = null;
                    backgroundTypeEntry = null;
                    statusRadiusEntry = null;
                    statusColorEntry = null;
                    pingEnabledEntry = null;
                }
                Boolean localIpEnabled = localIpEnabledEntry != null ? (Boolean) localIpEnabledEntry.getValue() : null;
                Integer cardRadiusValue = cardRadiusEntry != null ? (Integer) cardRadiusEntry.getValue() : null;
                String backgroundColorValue = backgroundColorEntry != null
                        ? (String) backgroundColorEntry.getValue() : null;
                Boolean cdnCountEnabled = cdnCountEnabledEntry != null
                        ? (Boolean) cdnCountEnabledEntry.getValue() : null;
                String statusColorValue = statusColorEntry != null ? (String) statusColorEntry.getValue() : null;
                backgroundImage = backgroundImageEntry != null ? (String) backgroundImageEntry.getValue() : null;
                String cardColorValue = cardColorEntry != null ? (String) cardColorEntry.getValue() : null;
                String backgroundType = backgroundTypeEntry != null ? (String) backgroundTypeEntry.getValue() : null;
                Integer statusRadiusValue = statusRadiusEntry != null ? (Integer) statusRadiusEntry.getValue() : null;
                Boolean pingEnabled = pingEnabledEntry != null ? (Boolean) pingEnabledEntry.getValue() : null;
                String textColorValue = textColorEntry != null ? (String) textColorEntry.getValue() : null;
                logo = logoEntry != null ? (String) logoEntry.getValue() : null;
                // Each enabled flag maps to VISIBLE when true and GONE otherwise. For example,
                // APP_PING_SERVICE_ENABLED set to false hides the ping row.
                boolean showLocalIp = BindingBase.safeUnbox(localIpEnabled);
                cardRadius = BindingBase.safeUnbox(cardRadiusValue);
                backgroundColor = ColorUtils.parseColor(backgroundColorValue, "#080e16c7");
                boolean showCdnCount = BindingBase.safeUnbox(cdnCountEnabled);
                statusCardColor = ColorUtils.parseColor(statusColorValue, "#1d242e73");
                cardColor = ColorUtils.parseColor(cardColorValue, "#1d242e73");
                statusCardRadius = BindingBase.safeUnbox(statusRadiusValue);
                boolean showPing = BindingBase.safeUnbox(pingEnabled);
                textColor = ColorUtils.parseColor(textColorValue, "#FFFFFF");
                // The 0x2000 to 0x1000000 bits added here record these outcomes only in this local
                // copy of the flags.
                if (configFlags != 0L) {
                    dirtyFlags |= showLocalIp ? 16384L : 8192L;
                }
                if ((dirtyFlags & 0x1801L) != 0L) {
                    dirtyFlags |= showCdnCount ? 65536L : 32768L;
                }
                if ((dirtyFlags & 0x1801L) != 0L) {
                    dirtyFlags |= showPing ? 4194304L : 2097152L;
                }
                // Only an exact IMAGE background type shows the background image view. Any other
                // value, or null, hides it, while the background color is still applied to
                // mContainer.
                boolean imageBackground = backgroundType != null && backgroundType.equals("IMAGE");
                if ((dirtyFlags & 0x1801L) != 0L) {
                    dirtyFlags |= imageBackground ? 16777216L : 8388608L;
                }
                localIpVisibility = showLocalIp ? View.VISIBLE : View.GONE;
                cdnVisibility = showCdnCount ? View.VISIBLE : View.GONE;
                pingVisibility = showPing ? View.VISIBLE : View.GONE;
                backgroundImageVisibility = imageBackground ? View.VISIBLE : View.GONE;
            } else {
                statusCardRadius = 0;
                backgroundImageVisibility = 0;
                cdnVisibility = 0;
                textColor = 0;
                cardColor = 0;
                localIpVisibility = 0;
                pingVisibility = 0;
                cardRadius = 0;
                backgroundColor = 0;
                backgroundImage = null;
                logo = null;
                statusCardColor = 0;
            }
            // The support button entry is read on every 0x1f81 pass, not only on config changes,
            // because configureWebView receives it together with all five view models.
            ConfigEntry supportEntry = config != null ? config.getString("APP_SUPPORT_BUTTON") : null;
            supportButton = supportEntry != null ? (String) supportEntry.getValue() : null;
        } else {
            cardColor = 0;
            backgroundColor = 0;
            logo = null;
            supportButton = null;
            statusCardRadius = 0;
            backgroundImageVisibility = 0;
            cdnVisibility = 0;
            backgroundImage = null;
            textColor = 0;
            localIpVisibility = 0;
            pingVisibility = 0;
            cardRadius = 0;
            statusCardColor = 0;
        }

        // 0x20000 is set only when the state was evaluated under 0x1140 and is not CONNECTED. In
        // that case DISCONNECTED gives red, and any other value, null included, gives yellow.
        long notConnectedFlags = dirtyFlags & 0x20000L;
        int notConnectedColor;
        if (notConnectedFlags != 0L) {
            boolean disconnected = connectionState != null && connectionState.equals("DISCONNECTED");
            if (notConnectedFlags != 0L) {
                dirtyFlags |= disconnected ? 1048576L : 524288L;
            }
            notConnectedColor = disconnected ? Color.RED : Color.YELLOW;
        } else {
            notConnectedColor = 0;
        }
        String stateKey;
        // For a state that is not connected, a label key is derived from connectionState and the
        // LBL_STATE_ prefix through ActionDispatcher.concat.
        if ((dirtyFlags & 0x2000000L) != 0L) {
            stateKey = ActionDispatcher.concat(connectionState, "LBL_STATE_");
        } else {
            stateKey = null;
        }
        long stateColorFlags = dirtyFlags & 0x1140L;
        int stateColor;
        if (stateColorFlags != 0L) {
            // Example: CONNECTED gives green, DISCONNECTED gives red, and a state such as
            // CONNECTING gives yellow.
            stateColor = connected ? Color.GREEN : notConnectedColor;
        } else {
            stateColor = 0;
        }
        long stateTextFlags = dirtyFlags & 0x1342L;
        CharSequence stateText;
        if (stateTextFlags != 0L) {
            // A connected state always looks up LBL_VPN_ESTABLISHED. Otherwise the key built above
            // is used, with UNKNOWN as the second argument; without strings the text stays null.
            if (connected) {
                stateKey = "LBL_VPN_ESTABLISHED";
            }
            LocalizedString state = strings != null ? strings.get(stateKey, "UNKNOWN") : null;
            stateText = state != null ? state.toCharSequence() : null;
        } else {
            stateText = null;
        }

        if ((dirtyFlags & 0x1f81L) != 0L) {
            // Receives the support button value and all five view models. Account changes reach
            // the screen only through this call.
            WebViewAdapters.configureWebView(this.webView, supportButton, connectionInfo, cdnInfo, appConfigModel,
                    labels, account);
        }
        // Title, subtitle and ping rows take their visibility from the CDN, local IP and ping
        // flags and share the config text color.
        if ((dirtyFlags & 0x1801L) != 0L) {
            this.backgroundImage.setVisibility(backgroundImageVisibility);
            ViewUtils.loadImage(this.backgroundImage, backgroundImage);
            this.supportCard.setCardBackgroundColor(cardColor);
            ViewUtils.setCornerRadius(this.supportCard, cardRadius);
            this.vpnCard.setCardBackgroundColor(statusCardColor);
            ViewUtils.setCornerRadius(this.vpnCard, statusCardRadius);
            this.titleText.setTextColor(textColor);
            this.titleText.setVisibility(cdnVisibility);
            this.subtitleText.setTextColor(textColor);
            this.subtitleText.setVisibility(localIpVisibility);
            ViewUtils.loadImage(this.logoImage, logo);
            ViewUtils.setBackgroundTint(this.mContainer, backgroundColor);
            this.pingText.setTextColor(textColor);
            this.pingText.setVisibility(pingVisibility);
        }
        // The title row carries the CDN count text.
        if ((dirtyFlags & 0x128aL) != 0L) {
            HtmlTextUtils.setText(this.titleText, cdnText);
        }
        // First full binding pass only
        if ((dirtyFlags & 0x1000L) != 0L) {
            ViewUtils.enableLinkMovement(this.titleText);
            ViewUtils.enableLinkMovement(this.subtitleText);
            ViewUtils.enableLinkMovement(this.pingText);
            ViewUtils.enableLinkMovement(this.statusText);
        }
        // The subtitle row carries the filled local IP line.
        if ((dirtyFlags & 0x1326L) != 0L) {
            HtmlTextUtils.setText(this.subtitleText, localIpText);
        }
        if ((dirtyFlags & 0x1312L) != 0L) {
            HtmlTextUtils.setText(this.pingText, pingText);
        }
        // A labels-only change retranslates the status text without touching its color, because
        // the two use different masks.
        if (stateTextFlags != 0L) {
            HtmlTextUtils.setText(this.statusText, stateText);
        }
        if (stateColorFlags != 0L) {
            this.statusText.setTextColor(stateColor);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any pending bit, the first-pass bit included, means a rebind is due.
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(Object object, int localFieldId, int fieldId) {
        // Slot ids 0 to 6 map to bit 1 << id. Only fieldId 0, a whole-value change, marks the slot
        // and returns true; for example, a VPN state change on slot 6 sets 0x40.
        switch (localFieldId) {
            case 0: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                        return true;
                    }
                }
                break;
            }
            case 1: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                        return true;
                    }
                }
                break;
            }
            case 2: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4L;
                        return true;
                    }
                }
                break;
            }
            case 3: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8L;
                        return true;
                    }
                }
                break;
            }
            case 4: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x10L;
                        return true;
                    }
                }
                break;
            }
            case 5: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x20L;
                        return true;
                    }
                }
                break;
            }
            case 6: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x40L;
                        return true;
                    }
                }
                break;
            }
            default:
                break;
        }
        return false;
    }

}
