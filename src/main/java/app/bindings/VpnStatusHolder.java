/*
 * Concrete binding for the main VPN screen: it maps the layout's views, records in a bitmask which
 * inputs changed, and in executeBindings rewrites only the views that depend on those inputs. Bits
 * 0x1–0x40 are set by onFieldChange when one of seven observed LiveData values changes, 0x80–0x800
 * by the five model setters, and 0x1000 by the constructor to force a full first pass.
 * executeBindings snapshots and clears the mask, derives labels, colours and visibilities from the
 * models, then applies each group of view writes under its own mask. Setters and onFieldChange
 * only mark bits; the views change when executeBindings runs.
 */
package app.bindings;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.quatanix.R;

import com.quatanix.common.WebViewAdapters;

import java.util.List;

import app.config.AppConfig;
import config.ColorEntry;
import config.LocalizedString;
import config.LocalizedStrings;

import action.ActionDispatcher;

import app.text.HtmlTextUtils;

public final class VpnStatusHolder extends AbstractItemHolder {

    // views with included ids
    public static final SparseIntArray viewIdMap;

    static {
        // Puts the two extra layout ids into binding slots 14 and 15, so that mapBindings fills
        // all 16 slots; the constructor reads only slots 0–13, so these two views are kept in no
        // field.
        viewIdMap = new SparseIntArray();

        viewIdMap.put(R.id.sectionHeader, 14);
        viewIdMap.put(R.id.iconImage, 15);
    }

    // pending rebind bits
    public long dirtyFlags = -1L;

    /**
     * Slots 0 and 1 of the mapped array; this layout and rootFrame both receive the configured
     * background tint.
     */
    public final LinearLayout containerLayout;

    public final FrameLayout rootFrame;

    public VpnStatusHolder(View view) {
        // mapBindings returns a 16-entry array indexed by binding slot, and the private
        // constructor unpacks it.
        this(view, mapBindings(view, 16, viewIdMap));
    }

    private VpnStatusHolder(View view, Object[] bindings) {
        // Slot numbers do not follow the argument order; for example, slot 3 is the WebView and
        // slot 13 is the status text. If the layout's slot numbering changes, these casts must
        // change with it.
        super(view,
                (WebView) bindings[3],
                (ImageView) bindings[2],
                (CardView) bindings[9],
                (CardView) bindings[11],
                (CardView) bindings[5],
                (CardView) bindings[7],
                (CardView) bindings[12],
                (TextView) bindings[10],
                (TextView) bindings[6],
                (ImageView) bindings[4],
                (TextView) bindings[8],
                (TextView) bindings[13]);

        // Each mapped view's tag is reset to null, and only the root gets a tag, through
        // setRootTag.
        this.webView.setTag(null);
        this.backgroundImage.setTag(null);

        this.cdnCard.setTag(null);
        this.supportCard.setTag(null);
        this.localIpCard.setTag(null);
        this.pingCard.setTag(null);
        this.vpnCard.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.logoImage.setTag(null);

        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);

        this.rootFrame = (FrameLayout) bindings[1];
        this.rootFrame.setTag(null);

        this.pingText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // The -1 start value is replaced by just the initial-bind bit 0x1000. Every
            // view-writing mask below contains 0x1000, so the first executeBindings fills every
            // view.
            dirtyFlags = 0x1000L;
        }
        requestRebind();
    }


    @Override
    public final void setAppConfigModel(AppConfigViewModel appConfigModel) {
        this.appConfigModel = appConfigModel;
        synchronized (this) {
            // Each setter follows the same order: store the field, set its bit under the lock,
            // then request a rebind, so executeBindings sees the bit. 0x800 appears only in the
            // config masks 0x1801 and 0x1f81, so a new config model restyles cards and
            // reconfigures the web view but leaves all texts as they are.
            dirtyFlags |= 0x800L;
        }
        // The property ids used by the setters are 1 for config, 3 for CDN, 7 for connection, 8
        // for labels and 9 for account.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setCdnInfo(ContentViewModel cdnInfo) {
        this.cdnInfo = cdnInfo;
        synchronized (this) {
            // 0x80 is in 0x128a and 0x1f81, so a new CDN model causes its list to be recounted,
            // rewrites titleText with the CDN label and reconfigures the web view.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void setConnectionInfo(MainViewModel connectionInfo) {
        this.connectionInfo = connectionInfo;
        synchronized (this) {
            // 0x100 is in every connection mask (0x1326, 0x1312, 0x1342, 0x1140) and in 0x1f81. A
            // new connection model therefore re-registers all four of its LiveData values,
            // rewrites the subtitle, ping and status texts and the status colour, and reconfigures
            // the web view.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final void setLabels(TextViewModel labels) {
        this.labels = labels;
        synchronized (this) {
            // 0x200 is in every label mask but not in 0x1140 or 0x1801, so all texts are rebuilt
            // while the status colour and the styling stay as they are.
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public final void setAccount(AccountViewModel account) {
        this.account = account;
        synchronized (this) {
            // 0x400 appears only in 0x1f81, so a new account model reaches only the web view.
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // Snapshot and clear happen in one locked step. A change that arrives while views are
            // being written sets a fresh bit and is handled on the next pass instead of being
            // lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Each model is read once, so the whole pass uses one set of references.
        ContentViewModel cdnModel = cdnInfo;
        MainViewModel connectionModel = connectionInfo;
        TextViewModel labelsModel = labels;
        AccountViewModel accountModel = account;
        AppConfigViewModel configModel = appConfigModel;

        /*******************************
         * evaluate cdn condition
         * *******************************/
        int cdnsCount;
        // The inner mask 0x128a decides (it is a subset of 0x1f8b): initial bind, the texts or CDN
        // LiveData, or the labels or cdnInfo setter. A null model, LiveData or list gives a count
        // of 0.
        if ((dirty & 0x1f8bL) != 0L && (dirty & 0x128aL) != 0L) {
            LiveData cdns;
            if (cdnModel != null) {
                cdns = cdnModel.cdnsLive;
            } else {
                cdns = null;
            }
            // The registration id here is the fieldId that onFieldChange turns into bit 0x8; ids
            // 0–6 map to bits 0x1–0x40 in the same way throughout this method.
            updateLiveDataRegistration(3, cdns);
            List cdnList;
            if (cdns != null) {
                cdnList = (List) cdns.getValue();
            } else {
                cdnList = null;
            }
            if (cdnList != null) {
                cdnsCount = cdnList.size();
            } else {
                cdnsCount = 0;
            }
        } else {
            cdnsCount = 0;
        }

        /*******************************
         * evaluate connection condition
         * *******************************/
        String localIp;
        String network;
        String ping;
        String currentState;
        boolean isConnected;
        if ((dirty & 0x1ff7L) != 0L) {
            // Local IP and network name share one mask; they are registered under ids 2 and 5,
            // whose bits 0x4 and 0x20 are both in 0x1326. getValue may return null before a value
            // is set, and null is passed into the label as it is.
            if ((dirty & 0x1326L) != 0L) {
                LiveData ipLive;
                LiveData networkLive;
                if (connectionModel != null) {
                    ipLive = connectionModel.getLocalIp();
                    networkLive = connectionModel.getNetworkName();
                } else {
                    networkLive = null;
                    ipLive = null;
                }
                updateLiveDataRegistration(2, ipLive);
                updateLiveDataRegistration(5, networkLive);
                localIp = ipLive != null ? (String) ipLive.getValue() : null;
                network = networkLive != null ? (String) networkLive.getValue() : null;
            } else {
                network = null;
                localIp = null;
            }
            // Example: a change to the ping LiveData sets only 0x10. Of the view masks, only
            // 0x1312 contains that bit, so the pass ends with nothing rewritten except pingText.
            if ((dirty & 0x1312L) != 0L) {
                LiveData pingLive;
                if (connectionModel != null) {
                    pingLive = connectionModel.getPing();
                } else {
                    pingLive = null;
                }
                updateLiveDataRegistration(4, pingLive);
                if (pingLive != null) {
                    ping = (String) pingLive.getValue();
                } else {
                    ping = null;
                }
            } else {
                ping = null;
            }
            if ((dirty & 0x1342L) != 0L) {
                LiveData stateLive;
                if (connectionModel != null) {
                    stateLive = connectionModel.getVpnState();
                } else {
                    stateLive = null;
                }
                updateLiveDataRegistration(6, stateLive);
                if (stateLive != null) {
                    currentState = (String) stateLive.getValue();
                } else {
                    currentState = null;
                }
                if (currentState != null) {
                    // Only the exact string "CONNECTED" counts as connected; null and any other
                    // state give false.
                    isConnected = currentState.equals("CONNECTED");
                } else {
                    isConnected = false;
                }
                // The setters never set these higher bits. They carry the connected or
                // not-connected result forward, and the later colour and key steps read 0x20000
                // and 0x2000000.
                if ((dirty & 0x1140L) != 0L) {
                    if (isConnected) {
                        dirty |= 0x40000L;
                    } else {
                        dirty |= 0x20000L;
                    }
                }
                if ((dirty & 0x1342L) != 0L) {
                    if (isConnected) {
                        dirty |= 0x4000000L;
                    } else {
                        dirty |= 0x2000000L;
                    }
                }
            } else {
                currentState = null;
                isConnected = false;
            }
        } else {
            network = null;
            localIp = null;
            ping = null;
            currentState = null;
            isConnected = false;
        }

        /*******************************
         * evaluate label condition
         * *******************************/
        LocalizedStrings strings;
        CharSequence pingLabel;
        CharSequence ipLabel;
        CharSequence cdnLabel;
        // 0x13fe lies inside 0x1fff, so the labels are rebuilt on every bit except config
        // LiveData, account and appConfigModel. A null labels model or value leaves strings null,
        // and then every label below is null.
        if ((dirty & 0x1fffL) != 0L && (dirty & 0x13feL) != 0L) {
            LiveData textsLive;
            if (labelsModel != null) {
                textsLive = labelsModel.texts;
            } else {
                textsLive = null;
            }
            updateLiveDataRegistration(1, textsLive);
            if (textsLive != null) {
                strings = (LocalizedStrings) textsLive.getValue();
            } else {
                strings = null;
            }
            if ((dirty & 0x1326L) != 0L) {
                LocalizedString ipTemplate;
                if (strings != null) {
                    // The fallback template's {NETWORK} and {IP} placeholders are filled with the
                    // network name and the local IP, either of which may be null.
                    ipTemplate = strings.get("LBL_LOCAL_NETWORK_IP", "{NETWORK}: {IP}");
                } else {
                    ipTemplate = null;
                }
                LocalizedString withNetwork;
                if (ipTemplate != null) {
                    withNetwork = ipTemplate.replace("{NETWORK}", network);
                } else {
                    withNetwork = null;
                }
                LocalizedString ipText;
                if (withNetwork != null) {
                    ipText = withNetwork.replace("{IP}", localIp);
                } else {
                    ipText = null;
                }
                if (ipText != null) {
                    ipLabel = ipText.value();
                } else {
                    ipLabel = null;
                }
            } else {
                ipLabel = null;
            }
            if ((dirty & 0x128aL) != 0L) {
                LocalizedString cdnTemplate;
                if (strings != null) {
                    cdnTemplate = strings.get("LBL_CDN_MESSAGE", "CDNs: %02d");
                } else {
                    cdnTemplate = null;
                }
                LocalizedString cdnText;
                if (cdnTemplate != null) {
                    // cdnsCount was computed under the same 0x128a mask, so the count formatted
                    // here is always the current one.
                    cdnText = cdnTemplate.format(cdnsCount);
                } else {
                    cdnText = null;
                }
                if (cdnText != null) {
                    cdnLabel = cdnText.value();
                } else {
                    cdnLabel = null;
                }
            } else {
                cdnLabel = null;
            }
            if ((dirty & 0x1312L) != 0L) {
                LocalizedString pingTemplate;
                if (strings != null) {
                    pingTemplate = strings.get("LBL_PING_MESSAGE", "PING: %s");
                } else {
                    pingTemplate = null;
                }
                LocalizedString pingText;
                if (pingTemplate != null) {
                    // The ping value replaces the literal "%s" as text substitution rather than
                    // through format.
                    pingText = pingTemplate.replace("%s", ping);
                } else {
                    pingText = null;
                }
                if (pingText != null) {
                    pingLabel = pingText.value();
                } else {
                    pingLabel = null;
                }
            } else {
                pingLabel = null;
            }
        } else {
            ipLabel = null;
            cdnLabel = null;
            pingLabel = null;
            strings = null;
        }

        /*******************************
         * evaluate app config condition
         * *******************************/
        int cardColor;
        int backgroundColor;
        String logoUrl;
        String supportButton;
        int statusRadius;
        int backgroundVisibility;
        int cdnVisibility;
        String currentBackgroundImage;
        int parsedTextColor;
        int localIpVisibility;
        int pingVisibility;
        int cardRadius;
        int statusCardColor;
        // Config is read on any 0x1f81 match, but the style values need 0x1801 (initial bind,
        // config LiveData or appConfigModel). The other matches only refresh supportButton for the
        // web view.
        if ((dirty & 0x1f81L) != 0L) {
            LiveData configLive;
            if (configModel != null) {
                configLive = configModel.appConfig;
            } else {
                configLive = null;
            }
            updateLiveDataRegistration(0, configLive);
            AppConfig currentAppConfig;
            if (configLive != null) {
                currentAppConfig = (AppConfig) configLive.getValue();
            } else {
                currentAppConfig = null;
            }
            // Config fields are recomputed only when the config live data, the appConfigModel
            // setter or the initial bind changed.
            long configDirty = dirty & 0x1801L;
            if (configDirty != 0L) {
                ColorEntry localIpCfg;
                ColorEntry cardRadiusCfg;
                ColorEntry bgColorCfg;
                ColorEntry cdnCountCfg;
                ColorEntry statusColorCfg;
                ColorEntry bgImageCfg;
                ColorEntry cardColorCfg;
                ColorEntry bgTypeCfg;
                ColorEntry statusRadiusCfg;
                ColorEntry pingCfg;
                ColorEntry textColorCfg;
                ColorEntry logoCfg;
                if (currentAppConfig != null) {
                    localIpCfg = currentAppConfig.boolEntry("APP_LOCAL_IP_ENABLED", false);
                    cardRadiusCfg = currentAppConfig.intEntry("APP_CARD_RADIUS");
                    bgColorCfg = currentAppConfig.stringEntry("APP_BACKGROUND_COLOR");
                    cdnCountCfg = currentAppConfig.boolEntry("APP_CDN_COUNT_ENABLED", false);
                    statusColorCfg = currentAppConfig.stringEntry("APP_CARD_STATUS_COLOR");
                    bgImageCfg = currentAppConfig.stringEntry("APP_BACKGROUND_IMAGE");
                    cardColorCfg = currentAppConfig.stringEntry("APP_CARD_COLOR");
                    bgTypeCfg = currentAppConfig.stringEntry("APP_BACKGROUND_TYPE");
                    statusRadiusCfg = currentAppConfig.intEntry("APP_CARD_STATUS_RADIUS");
                    pingCfg = currentAppConfig.boolEntry("APP_PING_SERVICE_ENABLED", false);
                    textColorCfg = currentAppConfig.stringEntry("APP_TEXT_COLOR");
                    logoCfg = currentAppConfig.stringEntry("APP_LOGO");
                } else {
                    localIpCfg = null;
                    logoCfg = null;
                    textColorCfg = null;
                    bgColorCfg = null;
                    cardRadiusCfg = null;
                    cdnCountCfg = null;
                    bgImageCfg = null;
                    cardColorCfg = null;
                    bgTypeCfg = null;
                    statusRadiusCfg = null;
                    statusColorCfg = null;
                    pingCfg = null;
                }
                Boolean localIpEnabled = localIpCfg != null ? (Boolean) localIpCfg.value() : null;
                Integer cardRadiusValue = cardRadiusCfg != null ? (Integer) cardRadiusCfg.value() : null;
                String bgColorHex = bgColorCfg != null ? (String) bgColorCfg.value() : null;
                Boolean cdnEnabled = cdnCountCfg != null ? (Boolean) cdnCountCfg.value() : null;
                String statusColorHex = statusColorCfg != null ? (String) statusColorCfg.value() : null;
                currentBackgroundImage = bgImageCfg != null ? (String) bgImageCfg.value() : null;
                String cardColorHex = cardColorCfg != null ? (String) cardColorCfg.value() : null;
                String backgroundType = bgTypeCfg != null ? (String) bgTypeCfg.value() : null;
                Integer statusRadiusValue = statusRadiusCfg != null ? (Integer) statusRadiusCfg.value() : null;
                Boolean pingEnabled = pingCfg != null ? (Boolean) pingCfg.value() : null;
                String textColorHex = textColorCfg != null ? (String) textColorCfg.value() : null;
                logoUrl = logoCfg != null ? (String) logoCfg.value() : null;

                boolean showLocalIp = safeUnbox(localIpEnabled);
                cardRadius = safeUnbox(cardRadiusValue);
                // Each colour string from config goes to ColorUtils.parseColor together with a
                // default hex string; the card colour and the status colour use the same default.
                backgroundColor = ColorUtils.parseColor(bgColorHex, "#080e16c7");
                boolean showCdnCount = safeUnbox(cdnEnabled);
                statusCardColor = ColorUtils.parseColor(statusColorHex, "#1d242e73");
                cardColor = ColorUtils.parseColor(cardColorHex, "#1d242e73");
                statusRadius = safeUnbox(statusRadiusValue);
                boolean showPing = safeUnbox(pingEnabled);
                parsedTextColor = ColorUtils.parseColor(textColorHex, "#FFFFFF");
                if (configDirty != 0L) {
                    if (showLocalIp) {
                        dirty |= 0x4000L;
                    } else {
                        dirty |= 0x2000L;
                    }
                }
                if ((dirty & 0x1801L) != 0L) {
                    if (showCdnCount) {
                        dirty |= 0x10000L;
                    } else {
                        dirty |= 0x8000L;
                    }
                }
                if ((dirty & 0x1801L) != 0L) {
                    if (showPing) {
                        dirty |= 0x400000L;
                    } else {
                        dirty |= 0x200000L;
                    }
                }
                boolean isImageBackground;
                // The background image view is shown only when APP_BACKGROUND_TYPE is exactly
                // "IMAGE"; loadImage is still called with the configured image whatever the type
                // is.
                if (backgroundType != null) {
                    isImageBackground = backgroundType.equals("IMAGE");
                } else {
                    isImageBackground = false;
                }
                if ((dirty & 0x1801L) != 0L) {
                    if (isImageBackground) {
                        dirty |= 0x1000000L;
                    } else {
                        dirty |= 0x800000L;
                    }
                }
                backgroundVisibility = View.GONE;
                // The local-IP, CDN-count and ping cards are each shown only when their boolean
                // config flag is true; otherwise they are GONE.
                localIpVisibility = showLocalIp ? View.VISIBLE : View.GONE;
                cdnVisibility = showCdnCount ? View.VISIBLE : View.GONE;
                pingVisibility = showPing ? View.VISIBLE : View.GONE;
                if (isImageBackground) {
                    backgroundVisibility = View.VISIBLE;
                }
            } else {
                // Reached only when the 0x1f81 mask matched but 0x1801 did not; the view writes
                // share the 0x1801 mask, so these zeros are never applied.
                statusRadius = 0;
                backgroundVisibility = 0;
                cdnVisibility = 0;
                parsedTextColor = 0;
                cardColor = 0;
                localIpVisibility = 0;
                pingVisibility = 0;
                cardRadius = 0;
                backgroundColor = 0;
                currentBackgroundImage = null;
                logoUrl = null;
                statusCardColor = 0;
            }
            // supportButton is read outside the 0x1801 branch because the web view is reconfigured
            // on every 0x1f81 match and needs this value each time.
            ColorEntry supportCfg;
            if (currentAppConfig != null) {
                supportCfg = currentAppConfig.stringEntry("APP_SUPPORT_BUTTON");
            } else {
                supportCfg = null;
            }
            if (supportCfg != null) {
                supportButton = (String) supportCfg.value();
            } else {
                supportButton = null;
            }
        } else {
            // No config-related change occurred, so none of the config-driven view groups is
            // written and these zeros are never applied.
            cardColor = 0;
            backgroundColor = 0;
            logoUrl = null;
            supportButton = null;
            statusRadius = 0;
            backgroundVisibility = 0;
            cdnVisibility = 0;
            currentBackgroundImage = null;
            parsedTextColor = 0;
            localIpVisibility = 0;
            pingVisibility = 0;
            cardRadius = 0;
            statusCardColor = 0;
        }

        /*******************************
         * "DISCONNECTED" check
         * *******************************/
        long disconnectedDirty = dirty & 0x20000L;
        int notConnectedColor;
        // This runs only when not connected: RED for exactly "DISCONNECTED", YELLOW for null or
        // any other state, for example "CONNECTING".
        if (disconnectedDirty != 0L) {
            boolean disconnected;
            if (currentState != null) {
                disconnected = currentState.equals("DISCONNECTED");
            } else {
                disconnected = false;
            }
            if (disconnectedDirty != 0L) {
                if (disconnected) {
                    dirty |= 0x100000L;
                } else {
                    dirty |= 0x80000L;
                }
            }
            if (disconnected) {
                notConnectedColor = Color.RED;
            } else {
                notConnectedColor = Color.YELLOW;
            }
        } else {
            // A zero here is never shown: this colour is used only when not connected, and that
            // case always passes through the branch above.
            notConnectedColor = 0;
        }

        String stateKey;
        if ((dirty & 0x2000000L) != 0L) {
            // Built only for the non-connected case; ActionDispatcher.concat is given whatever
            // currentState holds, including null.
            stateKey = ActionDispatcher.concat(currentState, "LBL_STATE_");
        } else {
            stateKey = null;
        }

        /*******************************
         * "CONNECTED" check
         * *******************************/
        // connected values green
        long statusColorDirty = dirty & 0x1140L;
        int stateColor;
        if (statusColorDirty != 0L) {
            // Green when connected, else the not-connected colour chosen above.
            stateColor = isConnected ? Color.GREEN : notConnectedColor;
        } else {
            stateColor = 0;
        }

        long statusDirty = dirty & 0x1342L;
        CharSequence statusLabel;
        // Within this branch stateKey is always set. 0x1342 together with not-connected set
        // 0x2000000, so the concat key was built; when connected it is replaced by
        // LBL_VPN_ESTABLISHED. "UNKNOWN" is the fallback passed to strings.get.
        if (statusDirty != 0L) {
            if (isConnected) {
                stateKey = "LBL_VPN_ESTABLISHED";
            }
            LocalizedString statusTemplate;
            if (strings != null) {
                statusTemplate = strings.get(stateKey, "UNKNOWN");
            } else {
                statusTemplate = null;
            }
            if (statusTemplate != null) {
                statusLabel = statusTemplate.value();
            } else {
                statusLabel = null;
            }
        } else {
            statusLabel = null;
        }

        /*******************************
         * Sets the changed
         * *******************************/

        if ((dirty & 0x1f81L) != 0L) {
            // The web view is reconfigured with every model on any setter call, config LiveData
            // change or initial bind; changes inside the connection, CDN or label LiveData do not
            // trigger it.
            WebViewAdapters.configureWebView(this.webView,
                    supportButton,
                    connectionModel,
                    cdnModel,
                    configModel,
                    labelsModel,
                    accountModel);
        }

        if ((dirty & 0x1801L) != 0L) {
            // The support card uses the card colour and radius, and the other four cards use the
            // status colour and radius. Title, subtitle and ping texts take the config text
            // colour, while statusText is coloured by state instead.
            this.backgroundImage.setVisibility(backgroundVisibility);
            ViewUtils.loadImage(this.backgroundImage, currentBackgroundImage);
            this.cdnCard.setVisibility(cdnVisibility);
            this.cdnCard.setCardBackgroundColor(statusCardColor);
            ViewUtils.setCornerRadius(this.cdnCard, statusRadius);
            this.supportCard.setCardBackgroundColor(cardColor);
            ViewUtils.setCornerRadius(this.supportCard, cardRadius);
            this.localIpCard.setVisibility(localIpVisibility);
            this.localIpCard.setCardBackgroundColor(statusCardColor);
            ViewUtils.setCornerRadius(this.localIpCard, statusRadius);
            this.pingCard.setVisibility(pingVisibility);
            this.pingCard.setCardBackgroundColor(statusCardColor);
            ViewUtils.setCornerRadius(this.pingCard, statusRadius);
            this.vpnCard.setCardBackgroundColor(statusCardColor);
            ViewUtils.setCornerRadius(this.vpnCard, statusRadius);
            this.titleText.setTextColor(parsedTextColor);
            this.subtitleText.setTextColor(parsedTextColor);
            ViewUtils.loadImage(this.logoImage, logoUrl);
            ViewUtils.setBackgroundTint(this.containerLayout, backgroundColor);
            ViewUtils.setBackgroundTint(this.rootFrame, backgroundColor);
            this.pingText.setTextColor(parsedTextColor);
        }

        if ((dirty & 0x128aL) != 0L) {
            // titleText receives the CDN count label.
            HtmlTextUtils.setText(this.titleText, cdnLabel);
        }

        // Link movement is enabled only on the initial bind.
        if ((dirty & 0x1000L) != 0L) {
            ViewUtils.enableLinkMovement(this.titleText);
            ViewUtils.enableLinkMovement(this.subtitleText);
            ViewUtils.enableLinkMovement(this.pingText);
            ViewUtils.enableLinkMovement(this.statusText);
        }

        if ((dirty & 0x1326L) != 0L) {
            // subtitleText receives the network and IP label.
            HtmlTextUtils.setText(this.subtitleText, ipLabel);
        }

        if ((dirty & 0x1312L) != 0L) {
            HtmlTextUtils.setText(this.pingText, pingLabel);
        }

        if (statusDirty != 0L) {
            HtmlTextUtils.setText(this.statusText, statusLabel);
        }

        if (statusColorDirty != 0L) {
            this.statusText.setTextColor(stateColor);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit, including 0x1000 before the first bind, counts as pending.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(Object object, int fieldId, int state) {
        // Case k sets bit 1<<k, matching the id k passed to updateLiveDataRegistration. Only state
        // 0 marks a change and returns true; other states and unknown ids return false without
        // setting bits.
        switch(fieldId) {
            case 0:
                if (state == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1;
                    }
                    return true;
                }
                break;
            case 1:
                if (state == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2;
                    }
                    return true;
                }
                break;
            case 2:
                if (state == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x4;
                    }
                    return true;
                }
                break;
            case 3:
                if (state == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x8;
                    }
                    return true;
                }
                break;
            case 4:
                if (state == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x10;
                    }
                    return true;
                }
                break;
            case 5:
                if (state == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x20;
                    }
                    return true;
                }
                break;
            case 6:
                if (state == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x40;
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }
}
