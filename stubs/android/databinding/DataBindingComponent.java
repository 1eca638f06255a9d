// Stand-in for android.databinding.DataBindingComponent, which the data binding compiler generates per app
// (the runtime library is served by no registry).
package android.databinding;

/** Hands bindings the objects whose instance binding adapters they call. */
public interface DataBindingComponent {
    /**
     * The lock screen's view model (LockActivity's component returns it as LockViewModel). Typed Object so that this
     * runtime compiles without the app.
     */
    Object getLockViewModel();
}
