// Stand-in for android.arch.lifecycle: holds a value and hands it to observers whose owner is started.
package android.arch.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {
    private final Map<Observer<? super T>, Bound> observers = new LinkedHashMap<>();
    private T data;
    private int version;

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // An observer that is already added is ignored here whatever its owner, while the library
        // throws IllegalArgumentException when it comes with a different owner.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED || observers.containsKey(observer)) return;
        Bound b = new Bound(owner, observer);
        observers.put(observer, b);
        owner.getLifecycle().addObserver(b);
    }

    public void removeObserver(Observer<? super T> observer) {
        Bound b = observers.remove(observer);
        if (b != null) b.owner.getLifecycle().removeObserver(b);
    }

    protected void setValue(T value) {
        data = value;
        version++;
        for (Bound b : new ArrayList<>(observers.values())) b.consider();
    }

    public T getValue() {
        return data;
    }

    private class Bound implements LifecycleObserver {
        final LifecycleOwner owner;
        final Observer<? super T> observer;
        int seen;

        Bound(LifecycleOwner owner, Observer<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
        void onStateChanged() {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) removeObserver(observer);
            else consider();
        }

        void consider() {
            if (observers.get(observer) != this || seen >= version) return;
            if (!owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) return;
            seen = version;
            observer.onChanged(data);
        }
    }
}
