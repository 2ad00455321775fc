package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.AbstractCardBinding;
import app.cli.ConfigListAdapters;
import app.config.AppConfig;
import app.config.ThemeHolder;
import app.content.AppConfigViewModel;
import app.content.ContentViewModel;
import app.content.MainViewModel;
import app.content.TextViewModel;
import app.tunnel.launch.ColorUtils;
import app.ui.ViewUtils;
import com.quatanix.R;
import config.ColorEntry;
import config.LocalizedStrings;

import java.util.List;

import model.AppConfig2;

/**
 * The config list dialog (fragment_config): the categories with their configs, where a tap selects
 * one; its card, title and icons take the app config's colours. Bit 1 is the app config LiveData, 2
 * the appConfigModel, 4 the connectionInfo, 8 the labels, 16 the first pass, 32 the content, 64 its
 * configs and 128 its categories.
 */
public final class FragmentConfigBinding extends AbstractCardBinding {
    public final int variant;
    public long dirtyFlags;

    public FragmentConfigBinding(View root, int variant) {
        this(root, variant, mapBindings(root, 6, null));
    }

    private FragmentConfigBinding(View root, int variant, Object[] views) {
        super(root, (ImageView) views[2], (ImageView) views[4], (RecyclerView) views[5], (CardView) views[1],
                (TextView) views[3]);
        this.variant = variant;
        ((LinearLayout) views[0]).setTag(null);
        card.setTag(null);
        leftIcon.setTag(null);
        titleView.setTag(null);
        rightIcon.setTag(null);
        list.setTag(null);
        list.setLayoutManager(new LinearLayoutManager(root.getContext()));
        setRootTag(root);
        synchronized (this) {
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public void setAppConfigModel(AppConfigViewModel viewModel) {
        appConfigModel = viewModel;
        markDirty(2L, 1);
    }

    @Override
    public void setConnectionInfo(MainViewModel viewModel) {
        connectionInfo = viewModel;
        markDirty(4L, 7);
    }

    @Override
    public void setLabels(TextViewModel viewModel) {
        labels = viewModel;
        markDirty(8L, 10);
    }

    private void markDirty(long bit, int fieldId) {
        synchronized (this) {
            dirtyFlags |= bit;
        }
        notifyPropertyChanged(fieldId);
        requestRebind();
    }

    @Override
    public void setContent(ContentViewModel viewModel) {
        content = viewModel;
        markDirty(32L, 3);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(Object observable, int localFieldId, int fieldId) {
        if (localFieldId > 2 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= localFieldId == 0 ? 1L : localFieldId == 1 ? 64L : 128L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        if ((flags & 246L) != 0L) {
            LiveData<List<AppConfig2>> configs = content != null ? content.filteredConfigsLive : null;
            LiveData<List<ThemeHolder>> categories = content != null ? content.categoriesLive : null;
            updateLiveDataRegistration(1, configs);
            updateLiveDataRegistration(2, categories);
            ConfigListAdapters.bind(list, appConfigModel, content, connectionInfo, categories != null ? categories.getValue() : null,
                    configs != null ? configs.getValue() : null);
        }
        if ((flags & 24L) != 0L) {
            LocalizedStrings texts = labels != null ? labels.texts.getValue() : null;
            String title = titleView.getResources().getString(R.string.lbl_choose_config);
            titleView.setText(texts != null ? texts.entry("LBL_CHOOSE_CONFIG", title).getText() : title);
        }
        if ((flags & 19L) == 0L) {
            return;
        }
        LiveData<AppConfig> configData = appConfigModel != null ? appConfigModel.appConfig : null;
        updateLiveDataRegistration(0, configData);
        AppConfig config = configData != null ? configData.getValue() : null;
        int background = ColorUtils.parseColor(text(config != null ? config.getColor("APP_DIALOG_BACKGROUND_COLOR") : null), "#080e16c7");
        int textColor = ColorUtils.parseColor(text(config != null ? config.getColor("APP_TEXT_COLOR") : null), "#FFFFFF");
        int iconColor = ColorUtils.parseColor(text(config != null ? config.getColor("APP_ICON_COLOR") : null), "#FFFFFF");
        card.setCardBackgroundColor(background);
        titleView.setTextColor(textColor);
        ViewUtils.setImageTint(leftIcon, iconColor);
        ViewUtils.setImageTint(rightIcon, iconColor);
    }

    private static String text(ColorEntry entry) {
        return entry != null ? (String) entry.getValue() : null;
    }
}
