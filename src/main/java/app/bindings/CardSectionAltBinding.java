package app.bindings;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.quatanix.R;
import app.databinding.BindingBase;
import app.cli.ConfigListAdapters;
import app.config.AppConfig;
import config.ColorEntry;
import app.config.ThemeHolder;
import app.content.AppConfigViewModel;
import app.content.ContentViewModel;
import app.text.HtmlTextUtils;
import app.tunnel.launch.ColorUtils;

import java.util.List;

/**
 * Binds a card holding a title and a config list, using the same dirty-bit scheme: 0x80 is the
 * initial bind, 0x8 the config item, 0x10 the theme, 0x40 the list state, 0x1 the list data and
 * 0x2 the app config data.
 */
public final class CardSectionAltBinding extends ConfigListBinding {

    /**
     * Maps a view id to its slot in the array filled by mapBindings. Slot 4 holds the card looked
     * up by R.id.year.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    
    static {
        VIEW_INDEXES.put(R.id.year, 4);
    }

    public final LinearLayout containerLayout;
    /**
     * Starts with every bit set, and the constructor narrows this to the initial-bind bit 0x80.
     */
    public long dirtyFlags = -1L;

    public CardSectionAltBinding(View root) {
        // The 5 must match the highest slot used below plus one.
        this(root, BindingBase.mapBindings(root, 5, VIEW_INDEXES));
    }

    // Takes the views looked up once by mapBindings
    private CardSectionAltBinding(View root, Object[] views) {
        // The slot order is fixed by mapBindings: 2 is the title, 3 is the list, 0 is the root
        // layout, 1 is the container and 4 is the card.
        super(root, (TextView) views[2], (RecyclerView) views[3]);

        titleView.setTag(null);
        recyclerView.setTag(null);
        ((LinearLayout) views[0]).setTag(null);
        containerLayout = (LinearLayout) views[1];
        containerLayout.setTag(null);

        setRootTag(root);

        synchronized(this) {
            // 0x80 is included in every mask in executeBindings, so the first pass sets every
            // view.
            dirtyFlags = 0x80L;
        }

        requestRebind();
    }


    @Override
    public void setConfigItem(AppConfigViewModel viewModel) {
        this.configItem = viewModel;

        synchronized(this) {
            // Bit 0x8 is part of masks 0x8a and 0xd9, so the text color and the list are
            // refreshed.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);

        requestRebind();
    }

    @Override
    public void setThemeMap(ThemeHolder theme) {
        this.themeMap = theme;

        synchronized(this) {
            // Bit 0x10 is part of masks 0x90 and 0xd9, so the title, the tint and the list are
            // refreshed.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);

        requestRebind();
    }

    @Override
    public void setListState(ContentViewModel viewModel) {
        this.listState = viewModel;

        synchronized(this) {
            // Bit 0x40 is only part of mask 0xd9, so only the list is rebound.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onFieldChange(Object observable, int fieldId, int condition) {
        // fieldId is the updateLiveDataRegistration slot: 0 is the filtered configs and 1 is the
        // app config.
        switch(fieldId) {
            case 0 :
                return onChangeConfigsLive((LiveData) observable, condition);
            case 1 :
                return onChangeAppConfig((LiveData) observable, condition);
        }

        return false;
    }


    private boolean onChangeConfigsLive(LiveData liveData, int condition) {

        // Only condition 0 marks the binding dirty. Other conditions return false.
        switch(condition) {
            case 0:
                synchronized(this) {
                    dirtyFlags |= 1L;
                }
                return true;
        }

        return false;
    }


    private boolean onChangeAppConfig(LiveData liveData, int condition) {

        switch(condition) {
            case 0:
                synchronized(this) {
                    dirtyFlags |= 2L;
                }
                return true;
        }

        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        int cardBackgroundColor = 0;
        int textColor = 0;
        String themeTitle = null;
        String themeColor;

        // The flags are copied and cleared under the setters' lock, so bits set during this pass
        // are kept for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        AppConfigViewModel configItem = this.configItem;
        ThemeHolder theme = this.themeMap;
        ContentViewModel contentModel = this.listState;

        LiveData configsLiveData = null;
        LiveData configLiveData = null;
        List safeConfigs = null;

        AppConfig safeConfig;

        // 0x8a = 0x80 | 0x8 | 0x2. These are the inputs of the title text color.
        if ((dirtyFlags & 0x8aL) != 0) {
            if (configItem != null)
                configLiveData = configItem.appConfig;
            // Registering null drops the observer from any earlier config item.
            updateLiveDataRegistration(1, configLiveData);

            safeConfig = configLiveData != null ? (AppConfig) configLiveData.getValue() : null;

            ColorEntry textEntry = safeConfig != null ? safeConfig.getStringEntry("APP_TEXT_COLOR") : null;
            String textColorHex = textEntry != null ? (String) textEntry.getValue() : null;

            // A missing config, entry or value falls back to "#FFFFFF".
            textColor = ColorUtils.parseColor(textColorHex, "#FFFFFF");
        }

        // 0xd9 covers every input of the list binding: the initial bind, list state, theme, config
        // item and list data.
        if ((dirtyFlags & 0xd9L) != 0) {
            // 0x90 is the initial bind or a theme change. Only then are the theme color and name
            // read.
            if ((dirtyFlags & 0x90L) != 0) {

                themeColor = theme != null ? theme.getColor() : null;
                String themeTitleName = theme != null ? theme.getName() : null;

                cardBackgroundColor = ColorUtils.parseColor(themeColor, "#1d242e73");
                themeTitle = themeTitleName;
            }

            if(contentModel!= null)
                configsLiveData = contentModel.filteredConfigsLive;
            updateLiveDataRegistration(0, configsLiveData);

            safeConfigs = configsLiveData != null ? (List) configsLiveData.getValue() : null;
        }

        if ((dirtyFlags & 0x90L) != 0) {
            HtmlTextUtils.setText(titleView, themeTitle);
            // Tint lists on this view need API 21 or later. Older devices keep the plain
            // background.
            if (BindingBase.SDK_INT >= 21) {
                containerLayout.setBackgroundTintList(ColorStateList.valueOf(cardBackgroundColor));
            }
        }

        if ((dirtyFlags & 0x8aL) != 0) {
            titleView.setTextColor(textColor);
        }

        if ((dirtyFlags & 0xd9L) != 0) {
            ConfigListAdapters.bindConfigList(
                    recyclerView,
                    configItem,
                    contentModel,
                    theme,
                    safeConfigs
            );
        }
    }
}
