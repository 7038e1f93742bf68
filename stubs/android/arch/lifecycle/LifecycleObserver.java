// Stand-in for android.arch.lifecycle: marker of lifecycle observers (methods marked @OnLifecycleEvent).
package android.arch.lifecycle;

public interface LifecycleObserver {
}
