// Stand-in for Glide's GlideExperiments.Builder (its experiments by class).
package libs.glide;

import java.util.HashMap;
import java.util.Map;

public class ExperimentsBuilder {
    public final Map<Class<?>, Object> experiments = new HashMap<>();
}
