// Stand-in for WorkManager's WorkerParameters.RuntimeExtras.
package libs.work;

public class RuntimeExtras {
}
