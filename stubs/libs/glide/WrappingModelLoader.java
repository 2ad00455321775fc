// Stand-in for a Glide model loader that wraps another (the kind says which).
package libs.glide;

public class WrappingModelLoader implements ModelLoader {
    public final ModelLoader delegate;
    public final int kind;

    public WrappingModelLoader(ModelLoader delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }
}
