// Stand-in for AndroidX fragment's FragmentHostCallback (its manager).
package fragments;

public class FragmentHost {
    public final FragmentHostManager manager = new FragmentHostManager();
}
