// Stand-in for play-services-base's result that a lifecycle-bound task callback receives.
package app.util;

public class TaskResult {
}
