// Stand-in for android.arch.lifecycle (support 28's lifecycle library): something with a lifecycle.
package android.arch.lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
