// Stand-in for android.arch.lifecycle: data kept for a screen while its store lives.
package android.arch.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }
}
