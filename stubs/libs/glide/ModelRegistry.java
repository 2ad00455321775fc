// Stand-in for Glide's MultiModelLoaderFactory (loaders by model and data class).
package libs.glide;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelRegistry {
    private final Map<List<Class<?>>, ModelLoader> loaders = new HashMap<>();

    public void append(Class<?> model, Class<?> data, ModelLoader loader) {
        // A repeat pair replaces its loader; Glide keeps and combines all.
        loaders.put(Arrays.asList(model, data), loader);
    }

    public ModelLoader getLoader(Class<?> model, Class<?> data) {
        ModelLoader loader = loaders.get(Arrays.asList(model, data));
        if (loader == null) {
            throw new IllegalArgumentException("No loader for " + model.getName() + " to " + data.getName());
        }
        return loader;
    }
}
