package app.cli;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import app.config.ThemeHolder;
import app.content.AppConfigViewModel;
import app.content.ContentViewModel;
import app.content.MainViewModel;
import app.tunnel.launch.CategoryAdapter;
import app.tunnel.launch.ItemAdapter;
import model.AppConfig2;

/** The binding adapters that fill the config lists of the layouts. */
public final class ConfigListAdapters {
    private ConfigListAdapters() {
    }

    /** Shows the configs of one category in the list, each row bound to the view models (once set). */
    public static void bindConfigList(RecyclerView view, AppConfigViewModel appConfig, ContentViewModel content,
            ThemeHolder category, List<AppConfig2> configs) {
        ensureLayoutManager(view);
        if (appConfig == null || content == null) {
            return;
        }
        ItemAdapter adapter = view.getAdapter() instanceof ItemAdapter ? (ItemAdapter) view.getAdapter() : null;
        if (adapter == null || adapter.getClickListener() != appConfig || adapter.getListener() != content) {
            adapter = new ItemAdapter(appConfig, content);
            view.setAdapter(adapter);
        }
        if (category != null) {
            adapter.filterByCategory(configs != null ? configs : Collections.emptyList(), category);
        }
        adapter.notifyDataSetChanged();
    }

    /** Shows the categories that hold configs, each with its own list of them. */
    public static void bind(RecyclerView view, AppConfigViewModel appConfig, ContentViewModel content,
            MainViewModel main, List<ThemeHolder> categories, List<AppConfig2> configs) {
        ensureLayoutManager(view);
        if (appConfig == null || content == null || main == null) {
            return;
        }
        CategoryAdapter adapter = view.getAdapter() instanceof CategoryAdapter ? (CategoryAdapter) view.getAdapter() : null;
        if (adapter == null || adapter.getClickListener() != appConfig || adapter.getItemClickListener() != content) {
            adapter = new CategoryAdapter(appConfig, content, main);
            view.setAdapter(adapter);
        }
        adapter.updateCategories(categories != null ? categories : Collections.emptyList(), configs);
        adapter.notifyDataSetChanged();
    }

    private static void ensureLayoutManager(RecyclerView view) {
        if (view.getLayoutManager() == null) {
            view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        }
    }
}
