// Stand-in for Glide's ModelLoaderFactory.
package libs.glide;

public interface ResourceDecoder {
    ModelLoader createLoader(ModelRegistry registry);
}
