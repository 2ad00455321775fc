/*
 * Stand-in for play-services-basement's Feature (an API feature a call requires), under the name
 * app.probe.ConnectionProbe uses.
 */
package feature;

public class ApiFeature {
}
