// Stand-in for Glide's ModelLoader.
package libs.glide;

public interface ModelLoader {
}
