/*
 * Abstract binding for one category section of the config list: a title and a RecyclerView bound
 * from a config view model, the list state and a ConfigCategory, each supplied through its setter.
 * The constructor passes 2 to BindingBase.
 */
package app.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BindingBase;
import app.config.ConfigCategory;
import app.content.AppConfigViewModel;
import app.content.ContentViewModel;

public abstract class ConfigListBinding extends BindingBase {
   public AppConfigViewModel configItem;
   public ContentViewModel listState;
   public ConfigCategory category;
   public final RecyclerView recyclerView;
   public final TextView titleView;

   public ConfigListBinding(View root,  TextView titleView,
         RecyclerView recyclerView) {
      super(root, 2);
      this.titleView = titleView;
      this.recyclerView = recyclerView;
   }

   public abstract void setListState(ContentViewModel vm);
   public abstract void setConfigItem(AppConfigViewModel vm);
   public abstract void setCategory(ConfigCategory vm);
}
