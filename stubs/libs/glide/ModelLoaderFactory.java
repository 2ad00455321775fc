// Stand-in for Glide's ModelLoaderFactory.
package libs.glide;

public interface ModelLoaderFactory {
    ModelLoader createLoader(ModelRegistry registry);
}
