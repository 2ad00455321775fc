// Stand-in for AndroidX appcompat's MenuBuilder as its menu presenters see it.
package libs.appcompat;

public class MenuBuilderWrapper {
}
