// Stand-in for the library base class that app.view2's empty subclasses extend (the callers show
// nothing of it beyond its name).
package widget;

public class BaseView {
}
