// Stand-in for the model class a Glide ModelLoaderFactory is registered for.
package libs.glide;

public class ModelClass {
}
