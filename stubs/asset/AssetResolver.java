// Stand-in for a play-services-measurement collaborator passed to the upload controller (its library is not shown by the callers).
package asset;

public class AssetResolver {
}
