// Stand-in for a Glide model loader that wraps another (the kind says which).
package libs.glide;

public class ModelLoaderFactory implements ModelLoader {
    public final ModelLoader delegate;
    public final int kind;

    public ModelLoaderFactory(ModelLoader delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }
}
