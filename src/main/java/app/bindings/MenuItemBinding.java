/*
 * Binds a menu screen made of a header card and six option cards (airplane, APN, network, battery,
 * clean-app, hotspot) to two LiveData sources: localized texts from menuState.texts and colour
 * entries from screenState.appConfig. The constructor maps the layout's views into fields, marks
 * everything dirty with bit 0x10 and requests a first rebind. When either LiveData fires,
 * onFieldChange sets its own dirty bit (0x1 for config, 0x2 for texts). The next executeBindings
 * reads and clears those bits and refreshes only the views whose inputs changed. dirtyFlags is the
 * shared state and is only read or written under synchronized(this), and the variant decides the
 * root view type and whether the menu icon gets a focus highlight.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import app.databinding.BindingBase;
import app.config.AppConfig;
import config.ColorEntry;
import config.LocalizedString;
import config.LocalizedStrings;
import app.text.HtmlTextUtils;
import app.ui.ViewUtils;
import app.tunnel.launch.ColorUtils;
import app.content.AppConfigViewModel;
import app.content.TextViewModel;

/**
 * Generated-style data binding for one menu layout with several variants; variant 0 runs without
 * the icon highlight, and every other value runs the default path.
 */
public final class MenuItemBinding extends BindingBase {

    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * The cards, the menu icon, rootLayout and the menu title are final and come in through the
     * public field constructor; the per-option icons and texts below are filled by the mapping
     * constructor.
     */
    public final CardView airplaneCard;

    public final CardView apnCard;

    public final CardView networkCard;

    public final ImageView menuIcon;

    public final CardView headerCard;

    public final CardView batteryCard;

    public final CardView cleanAppCard;

    // Null in variant 1, whose root is a ConstraintLayout
    public final LinearLayout rootLayout;

    public final CardView hotspotCard;

    public final TextView menuTitle;

    /**
     * Assigned from fixed slots of the mapped view array in the private constructor;
     * executeBindings dereferences every one of them, so they must be non-null before the first
     * rebind.
     */
    public ImageView airplaneIcon;
    public TextView airplaneDescription;
    public TextView airplaneTitle;
    public ImageView apnIcon;
    public TextView apnDescription;
    public TextView apnTitle;
    public ImageView batteryIcon;
    public TextView batteryDescription;
    public TextView batteryTitle;
    public ImageView cleanAppIcon;
    public TextView cleanAppDescription;
    public TextView cleanAppTitle;
    public ImageView hotspotIcon;
    public TextView hotspotDescription;
    public TextView hotspotTitle;
    public ImageView networkIcon;
    public TextView networkDescription;
    public TextView networkTitle;

    /**
     * Sources for the two observed LiveData objects; both are read once per rebind into locals,
     * and either may be null, which leaves the matching views with null text or fallback colours.
     */
    public AppConfigViewModel screenState;
    public TextViewModel menuState;

    /**
     * Chooses the layout shape in the constructor and the code path in executeBindings,
     * hasPendingBindings and onFieldChange.
     */
    public int variant;
    /**
     * Bit set of pending work: 0x1 config changed, 0x2 texts changed, 0x10 initial bind; guarded
     * by this object's monitor.
     */
    public long dirtyFlags;

    /**
     * Builds a 28-slot view array from the inflated hierarchy (slots 0 to 27 are all used below)
     * and hands it to the private constructor.
     */
    public MenuItemBinding(View view, int variant) {
        this(view, variant, BindingBase.mapBindings(view, 28, null));
    }

    /**
     * Slot 0 is the layout root: variant 1 has a ConstraintLayout there, so rootLayout is passed
     * as null and the cast to LinearLayout is skipped.
     */
    private MenuItemBinding(View view, int variant, Object[] views) {
        this(view, (CardView) views[8], (CardView) views[12], (CardView) views[20], (ImageView) views[3],
                (CardView) views[1], (CardView) views[24], (CardView) views[4],
                variant == 1 ? null : (LinearLayout) views[0], (CardView) views[16], (TextView) views[2]);
        this.variant = variant;
        dirtyFlags = -1L;
        // Clears the tag on each mapped view once its reference is held in a field.
        airplaneCard.setTag(null);
        apnCard.setTag(null);
        networkCard.setTag(null);
        menuIcon.setTag(null);
        headerCard.setTag(null);
        batteryCard.setTag(null);
        cleanAppCard.setTag(null);
        // rootLayout is null in variant 1, so the root's tag is cleared through the array slot
        // instead of the field to avoid a NullPointerException.
        switch (variant) {
            case 1:
                ((ConstraintLayout) views[0]).setTag(null);
                break;
            default:
                rootLayout.setTag(null);
                break;
        }
        (airplaneTitle = (TextView) views[10]).setTag(null);
        (airplaneDescription = (TextView) views[11]).setTag(null);
        (airplaneIcon = (ImageView) views[13]).setTag(null);
        (apnTitle = (TextView) views[14]).setTag(null);
        (apnDescription = (TextView) views[15]).setTag(null);
        (apnIcon = (ImageView) views[17]).setTag(null);
        (networkTitle = (TextView) views[18]).setTag(null);
        (networkDescription = (TextView) views[19]).setTag(null);
        (networkIcon = (ImageView) views[21]).setTag(null);
        (batteryTitle = (TextView) views[22]).setTag(null);
        (batteryDescription = (TextView) views[23]).setTag(null);
        (batteryIcon = (ImageView) views[25]).setTag(null);
        (cleanAppTitle = (TextView) views[26]).setTag(null);
        (cleanAppDescription = (TextView) views[27]).setTag(null);
        (cleanAppIcon = (ImageView) views[5]).setTag(null);
        (hotspotTitle = (TextView) views[6]).setTag(null);
        (hotspotDescription = (TextView) views[7]).setTag(null);
        (hotspotIcon = (ImageView) views[9]).setTag(null);
        hotspotCard.setTag(null);
        menuTitle.setTag(null);
        // Runs after all fields are assigned, so the binding is attached to a fully built object.
        setRootTag(view);
        // Replaces the earlier -1 with just the initial-bind bit 0x10, which both the text mask
        // 0x16 and the colour mask 0x19 include, so the first pass fills texts and colours.
        synchronized (this) {
            dirtyFlags = 16L;
        }
        // Schedules the first executeBindings; nothing is written to the views before this.
        requestRebind();
    }

    /**
     * Dispatches on variant: only 0 takes the path without the menu-icon highlight.
     */
    @Override
    public final void executeBindings() {
        switch (variant) {
            case 0: executeBindingsVariant0(); break;
            default: executeBindingsDefault(); break;
        }
    }

    private void executeBindingsVariant0() {
        executeBindings(false);
    }

    private void executeBindingsDefault() {
        executeBindings(true);
    }

    /**
     * Refreshes the views from the current dirty bits; highlightMenuIcon enables the focus
     * highlight on the initial bind.
     */
    private void executeBindings(boolean highlightMenuIcon) {
        long dirtyFlags;
        // Reads and zeroes the flags in one locked step, so a change that arrives during this pass
        // sets a fresh bit and triggers another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Local copies keep the whole pass on one pair of view models even if the fields are
        // reassigned meanwhile.
        TextViewModel menuState = this.menuState;
        AppConfigViewModel screenState = this.screenState;
        // Example: a texts change sets 0x2, and 0x2 & 0x16 = 0x2, so texts are rebuilt; a
        // config-only change sets 0x1, and 0x1 & 0x16 = 0, so texts are left untouched.
        boolean textsChanged = (dirtyFlags & 0x16L) != 0L;

        CharSequence hotspotTitleText;
        CharSequence airplaneDescriptionText;
        CharSequence menuTitleText;
        CharSequence cleanAppTitleText;
        CharSequence networkTitleText;
        CharSequence batteryDescriptionText;
        CharSequence apnTitleText;
        CharSequence cleanAppDescriptionText;
        CharSequence hotspotDescriptionText;
        CharSequence apnDescriptionText;
        CharSequence networkDescriptionText;
        CharSequence airplaneTitleText;
        CharSequence batteryTitleText;

        // The text locals are null whenever this is false, but they are only written to views
        // under the same condition.
        if (textsChanged) {
            LiveData texts = menuState != null ? menuState.texts : null;
            // Registers the texts LiveData under id 1, the id onFieldChange turns into dirty bit
            // 0x2.
            updateLiveDataRegistration(1, texts);

            // If menuState, its LiveData or its value is null, every string below stays null and
            // the text views receive null.
            LocalizedStrings strings = texts != null ? (LocalizedStrings) texts.getValue() : null;

            LocalizedString hotspotTitleString;
            LocalizedString airplaneDescriptionString;
            LocalizedString menuString;
            LocalizedString cleanAppTitleString;
            LocalizedString networkTitleString;
            LocalizedString batteryDescriptionString;
            LocalizedString apnTitleString;
            LocalizedString cleanAppDescriptionString;
            LocalizedString hotspotDescriptionString;
            LocalizedString apnDescriptionString;
            LocalizedString networkDescriptionString;
            LocalizedString airplaneTitleString;
            LocalizedString batteryTitleString;

            // Each lookup passes a key together with its own fallback text.
            if (strings != null) {
                hotspotTitleString = strings.get("LBL_MENU_HOTSPOT_TITLE", "LIGAR/DESLIGAR HOTSPOT");
                airplaneDescriptionString = strings.get("LBL_MENU_AIRPLANE_DESCRIPTION", "Ao clicar nessa opção, o modo avião do dispositivo será ativado ou desativado.");
                menuString = strings.get("LBL_MENU", "MENU");
                cleanAppTitleString = strings.get("LBL_MENU_CLEAN_APP_TITLE", "LIMPAR DADOS");
                networkTitleString = strings.get("LBL_MENU_NETWORK_TITLE", "ABRIR CONFIGURAÇÃO DE REDE");
                batteryDescriptionString = strings.get("LBL_MENU_BATTERY_DESCRIPTION", "Ao clicar nessa opção, a otimização de bateria será desativada");
                apnTitleString = strings.get("LBL_MENU_APN_TITLE", "ABRIR CONFIGURAÇÃO DE APN");
                cleanAppDescriptionString = strings.get("LBL_MENU_CLEAN_APP_DESCRIPTION", "Ao clicar nessa opção, todos os dados do app serão apagados.");
                hotspotDescriptionString = strings.get("LBL_MENU_HOTSPOT_DESCRIPTION", "Ao clicar nessa opção, o hotspot do dispositivo será ligado ou desligado.");
                apnDescriptionString = strings.get("LBL_MENU_APN_DESCRIPTION", "Ao clicar nessa opção, a configuração de apn do dispositivo será aberta.");
                networkDescriptionString = strings.get("LBL_MENU_NETWORK_DESCRIPTION", "Ao clicar nessa opção, a configuração de rede do dispositivo será aberta.");
                airplaneTitleString = strings.get("LBL_MENU_AIRPLANE_TITLE", "ATIVAR/DESTIVAR MODO AVIAO");
                batteryTitleString = strings.get("LBL_MENU_BATTERY_TITLE", "DESATIVAR OTIMIZAÇÃO DE BATERIA");
            } else {
                hotspotTitleString = null;
                airplaneDescriptionString = null;
                menuString = null;
                cleanAppTitleString = null;
                networkTitleString = null;
                batteryDescriptionString = null;
                apnTitleString = null;
                cleanAppDescriptionString = null;
                hotspotDescriptionString = null;
                apnDescriptionString = null;
                networkDescriptionString = null;
                airplaneTitleString = null;
                batteryTitleString = null;
            }

            // Unwraps each LocalizedString to its displayed text, keeping null when the lookup
            // gave nothing.
            hotspotTitleText = hotspotTitleString != null ? hotspotTitleString.getText() : null;
            airplaneDescriptionText = airplaneDescriptionString != null ? airplaneDescriptionString.getText() : null;
            menuTitleText = menuString != null ? menuString.getText() : null;
            cleanAppTitleText = cleanAppTitleString != null ? cleanAppTitleString.getText() : null;
            networkTitleText = networkTitleString != null ? networkTitleString.getText() : null;
            batteryDescriptionText = batteryDescriptionString != null ? batteryDescriptionString.getText() : null;
            apnTitleText = apnTitleString != null ? apnTitleString.getText() : null;
            cleanAppDescriptionText = cleanAppDescriptionString != null ? cleanAppDescriptionString.getText() : null;
            hotspotDescriptionText = hotspotDescriptionString != null ? hotspotDescriptionString.getText() : null;
            apnDescriptionText = apnDescriptionString != null ? apnDescriptionString.getText() : null;
            networkDescriptionText = networkDescriptionString != null ? networkDescriptionString.getText() : null;
            airplaneTitleText = airplaneTitleString != null ? airplaneTitleString.getText() : null;
            batteryTitleText = batteryTitleString != null ? batteryTitleString.getText() : null;
        } else {
            hotspotTitleText = null;
            airplaneDescriptionText = null;
            menuTitleText = null;
            cleanAppTitleText = null;
            networkTitleText = null;
            batteryDescriptionText = null;
            apnTitleText = null;
            cleanAppDescriptionText = null;
            hotspotDescriptionText = null;
            apnDescriptionText = null;
            networkDescriptionText = null;
            airplaneTitleText = null;
            batteryTitleText = null;
        }

        // Example: a config change sets 0x1, and 0x1 & 0x19 = 0x1, so colours are reapplied; a
        // texts-only change gives 0x2 & 0x19 = 0, so colours are skipped.
        boolean colorsChanged = (dirtyFlags & 0x19L) != 0L;
        // The zero here and in the else branch is a placeholder; the colours are only applied
        // under the same colorsChanged condition.
        int buttonColor = 0;
        int dialogBackgroundColor;
        int iconColor;
        int textColor;

        if (colorsChanged) {
            LiveData appConfigData = screenState != null ? screenState.appConfig : null;
            // Registers the config LiveData under id 0, which onFieldChange maps to dirty bit 0x1.
            updateLiveDataRegistration(0, appConfigData);

            // A null view model, LiveData or value leaves all four colour entries null.
            AppConfig appConfig = appConfigData != null ? (AppConfig) appConfigData.getValue() : null;

            ColorEntry iconColorEntry;
            ColorEntry dialogBackgroundEntry;
            ColorEntry buttonColorEntry;
            ColorEntry textColorEntry;
            // Four entries drive all colours: icon tint, header background, option-card background
            // and text colour.
            if (appConfig != null) {
                iconColorEntry = appConfig.get("APP_ICON_COLOR");
                dialogBackgroundEntry = appConfig.get("APP_DIALOG_BACKGROUND_COLOR");
                buttonColorEntry = appConfig.get("APP_BUTTON_COLOR");
                textColorEntry = appConfig.get("APP_TEXT_COLOR");
            } else {
                iconColorEntry = null;
                dialogBackgroundEntry = null;
                buttonColorEntry = null;
                textColorEntry = null;
            }

            String iconColorValue = iconColorEntry != null ? (String) iconColorEntry.getValue() : null;
            String dialogBackgroundValue = dialogBackgroundEntry != null ? (String) dialogBackgroundEntry.getValue() : null;
            String buttonColorValue = buttonColorEntry != null ? (String) buttonColorEntry.getValue() : null;
            String textColorValue = textColorEntry != null ? (String) textColorEntry.getValue() : null;

            // Each value is parsed together with a per-key fallback colour string.
            iconColor = ColorUtils.parseColor(iconColorValue, "#FFFFFF");
            dialogBackgroundColor = ColorUtils.parseColor(dialogBackgroundValue, "#080e16c7");
            buttonColor = ColorUtils.parseColor(buttonColorValue, "#1d242e73");
            textColor = ColorUtils.parseColor(textColorValue, "#FFFFFF");
        } else {
            iconColor = 0;
            dialogBackgroundColor = 0;
            textColor = 0;
        }

        // Option cards take the button colour, the header card takes the dialog background, and
        // every icon is tinted and every title and description gets the same text colour.
        if (colorsChanged) {
            this.airplaneCard.setCardBackgroundColor(buttonColor);
            this.apnCard.setCardBackgroundColor(buttonColor);
            this.networkCard.setCardBackgroundColor(buttonColor);
            ViewUtils.setImageTint(this.menuIcon, iconColor);
            this.headerCard.setCardBackgroundColor(dialogBackgroundColor);
            this.batteryCard.setCardBackgroundColor(buttonColor);
            this.cleanAppCard.setCardBackgroundColor(buttonColor);
            this.airplaneTitle.setTextColor(textColor);
            this.airplaneDescription.setTextColor(textColor);
            ViewUtils.setImageTint(this.airplaneIcon, iconColor);
            this.apnTitle.setTextColor(textColor);
            this.apnDescription.setTextColor(textColor);
            ViewUtils.setImageTint(this.apnIcon, iconColor);
            this.networkTitle.setTextColor(textColor);
            this.networkDescription.setTextColor(textColor);
            ViewUtils.setImageTint(this.networkIcon, iconColor);
            this.batteryTitle.setTextColor(textColor);
            this.batteryDescription.setTextColor(textColor);
            ViewUtils.setImageTint(this.batteryIcon, iconColor);
            this.cleanAppTitle.setTextColor(textColor);
            this.cleanAppDescription.setTextColor(textColor);
            ViewUtils.setImageTint(this.cleanAppIcon, iconColor);
            this.hotspotTitle.setTextColor(textColor);
            this.hotspotDescription.setTextColor(textColor);
            ViewUtils.setImageTint(this.hotspotIcon, iconColor);
            this.hotspotCard.setCardBackgroundColor(buttonColor);
            this.menuTitle.setTextColor(textColor);
        }

        // Only the default variant highlights the menu icon on the initial rebind
        if (highlightMenuIcon && (dirtyFlags & 0x10L) != 0L) {
            // Bit 0x10 is set only by the constructor, so the highlight is applied on the first
            // pass and not on later LiveData-driven passes.
            ViewUtils.applyFocusHighlight(this.menuIcon);
        }

        // Texts go through HtmlTextUtils rather than TextView.setText directly; the values are
        // null when no strings were available.
        if (textsChanged) {
            HtmlTextUtils.setText(this.airplaneTitle, airplaneTitleText);
            HtmlTextUtils.setText(this.airplaneDescription, airplaneDescriptionText);
            HtmlTextUtils.setText(this.apnTitle, apnTitleText);
            HtmlTextUtils.setText(this.apnDescription, apnDescriptionText);
            HtmlTextUtils.setText(this.networkTitle, networkTitleText);
            HtmlTextUtils.setText(this.networkDescription, networkDescriptionText);
            HtmlTextUtils.setText(this.batteryTitle, batteryTitleText);
            HtmlTextUtils.setText(this.batteryDescription, batteryDescriptionText);
            HtmlTextUtils.setText(this.cleanAppTitle, cleanAppTitleText);
            HtmlTextUtils.setText(this.cleanAppDescription, cleanAppDescriptionText);
            HtmlTextUtils.setText(this.hotspotTitle, hotspotTitleText);
            HtmlTextUtils.setText(this.hotspotDescription, hotspotDescriptionText);
            HtmlTextUtils.setText(this.menuTitle, menuTitleText);
        }
    }

    /**
     * Reports whether any dirty bit is still set; the variant switch picks between two helpers
     * that check the same condition.
     */
    @Override
    public final boolean hasPendingBindings() {
        switch (variant) {
            case 0: return hasPendingBindingsVariant0();
            default: return hasPendingBindingsDefault();
        }
    }

    /**
     * Any non-zero flag, including the initial 0x10 before the first pass, counts as pending.
     */
    private boolean hasPendingBindingsVariant0() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private boolean hasPendingBindingsDefault() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called when an observed LiveData changes; it sets the matching dirty bit and returns true
     * when it did, false otherwise.
     */
    @Override
    public final boolean onFieldChange(Object value, int fieldId, int dirtyBit) {
        switch (variant) {
            case 0: return onFieldChangeVariant0(value, fieldId, dirtyBit);
            default: return onFieldChangeDefault(value, fieldId, dirtyBit);
        }
    }

    // fieldId 0 is screenState.appConfig, fieldId 1 is menuState.texts
    private boolean onFieldChangeVariant0(Object value, int fieldId, int dirtyBit) {
        // Only fieldId 0 or 1 with dirtyBit 0 is acted on; any other combination falls through and
        // returns false.
        if (fieldId != 0) {
            if (fieldId == 1) {
                if (dirtyBit == 0) {
                    synchronized (this) {
                        // Texts LiveData changed: 0x2 selects the text update in the next
                        // executeBindings.
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
            }
        } else {
            if (dirtyBit == 0) {
                synchronized (this) {
                    // Config LiveData changed: 0x1 selects the colour update in the next
                    // executeBindings.
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same mapping as variant 0: fieldId 0 sets 0x1 and fieldId 1 sets 0x2, both only when
     * dirtyBit is 0.
     */
    private boolean onFieldChangeDefault(Object value, int fieldId, int dirtyBit) {
        if (fieldId != 0) {
            if (fieldId == 1) {
                if (dirtyBit == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
            }
        } else {
            if (dirtyBit == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the views that every variant shares; the remaining icon and text fields are assigned
     * by the mapping constructor after this returns.
     */
    public MenuItemBinding(View root, CardView airplaneCard, CardView apnCard, CardView networkCard, ImageView menuIcon, CardView headerCard, CardView batteryCard, CardView cleanAppCard, LinearLayout rootLayout, CardView hotspotCard, TextView menuTitle) {
        // The count of 2 passed to the base matches the two LiveData registration ids, 0 and 1,
        // used in executeBindings.
        super(root, 2);
        this.airplaneCard = airplaneCard;
        this.apnCard = apnCard;
        this.networkCard = networkCard;
        this.menuIcon = menuIcon;
        this.headerCard = headerCard;
        this.batteryCard = batteryCard;
        this.cleanAppCard = cleanAppCard;
        this.rootLayout = rootLayout;
        this.hotspotCard = hotspotCard;
        this.menuTitle = menuTitle;
    }
}
