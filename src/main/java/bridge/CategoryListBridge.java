package bridge;

import kotlin.collections.MapsKt;

import kotlin.collections.EmptyList;

import kotlin.Pair;

import model.AppConfig2;

import app.config.ThemeHolder;

import android.webkit.JavascriptInterface;

import app.content.ContentViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CategoryListBridge {
    public final ContentViewModel host;

    public CategoryListBridge(ContentViewModel host) {
        this.host = host;
    }

    // Groups the configs by category; categories without configs are left out.
    @JavascriptInterface
    public final String execute() {
        // Holds the map built for the current category, or null when no config matches it.
        Map category;
        ContentViewModel contentViewModel = this.host;
        List categories = contentViewModel.categoriesLive.getValue();
        // With no categories loaded the page gets null rather than an empty JSON array.
        if (categories == null) {
            return null;
        }
        // Configs that are not loaded count as none, so every category ends up dropped and the
        // result is "[]".
        Iterable configs = contentViewModel.filteredConfigsLive.getValue();
        if (configs == null) {
            configs = EmptyList.INSTANCE;
        }
        List result = new ArrayList();
        Iterator it = categories.iterator();
        while (it.hasNext()) {
            ThemeHolder themeHolder = (ThemeHolder) it.next();
            // Each category scans the whole config list, so the cost is categories times configs.
            List matched = new ArrayList();
            Iterator it2 = configs.iterator();
            while (it2.hasNext()) {
                Object next = it2.next();
                // A config lands in every category whose id equals its categoryId, in config list
                // order.
                if (((AppConfig2) next).getCategoryId() == themeHolder.getId().intValue()) {
                    matched.add(next);
                }
            }
            if (matched.isEmpty()) {
                category = null;
            } else {
                // Sized up front from the matched configs; each one becomes a six-key map.
                List items = new ArrayList(matched.size());
                Iterator it3 = matched.iterator();
                while (it3.hasNext()) {
                    AppConfig2 appConfig2 = (AppConfig2) it3.next();
                    items.add(MapsKt.mapOf(new Pair("id", appConfig2.getId()), new Pair("name", appConfig2.getName()), new Pair("description", appConfig2.getDescription()), new Pair("mode", appConfig2.getMode()), new Pair("sorter", appConfig2.getSorter()), new Pair("icon", appConfig2.getIcon())));
                }
                // Category order and fields follow categoriesLive; the matched configs go under
                // "items".
                category = MapsKt.mapOf(new Pair("id", themeHolder.getId()), new Pair("name", themeHolder.getName()), new Pair("sorter", themeHolder.getSorter()), new Pair("color", themeHolder.getColor()), new Pair("items", items));
            }
            if (category != null) {
                result.add(category);
            }
        }
        // The list of maps is serialized by Gson and returned as a string.
        return new com.google.gson.Gson().toJson(result);
    }
}
