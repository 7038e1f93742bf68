// Stand-in for android.arch.lifecycle: moves an owner's state and calls the observers' @OnLifecycleEvent methods.
package android.arch.lifecycle;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    private final Map<LifecycleObserver, ObserverState> observers = new LinkedHashMap<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) return;
        // Observers are walked in order of addition here in both directions, while the library
        // moves observers down to a lower state newest first.
        ObserverState os = new ObserverState(observer, state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        observers.put(observer, os);
        sync(os);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void markState(State s) {
        state = s;
        for (ObserverState os : new ArrayList<>(observers.values())) sync(os);
    }

    public void handleLifecycleEvent(Event event) {
        markState(stateAfter(event));
    }

    private void sync(ObserverState os) {
        while (observers.get(os.observer) == os && os.state != state) {
            Event e;
            if (os.state.compareTo(state) < 0) {
                e = os.state == State.CREATED ? Event.ON_START : os.state == State.STARTED ? Event.ON_RESUME : Event.ON_CREATE;
            } else {
                e = os.state == State.RESUMED ? Event.ON_PAUSE : os.state == State.STARTED ? Event.ON_STOP : Event.ON_DESTROY;
            }
            os.state = stateAfter(e);
            os.dispatch(owner, e);
        }
    }

    /**
     * ON_ANY falls to the default and gives DESTROYED in this stub, while the library throws
     * IllegalArgumentException for it.
     */
    static State stateAfter(Event event) {
        switch (event) {
            case ON_CREATE: case ON_STOP: return State.CREATED;
            case ON_START: case ON_PAUSE: return State.STARTED;
            case ON_RESUME: return State.RESUMED;
            default: return State.DESTROYED;
        }
    }

    private static class ObserverState {
        final LifecycleObserver observer;
        final List<Method> methods = new ArrayList<>();
        State state;

        ObserverState(LifecycleObserver observer, State state) {
            this.observer = observer;
            this.state = state;
            for (Class<?> c = observer.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    if (m.getAnnotation(OnLifecycleEvent.class) == null) continue;
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }

        void dispatch(LifecycleOwner owner, Event e) {
            for (Method m : methods) {
                Event want = m.getAnnotation(OnLifecycleEvent.class).value();
                if (want != e && want != Event.ON_ANY) continue;
                // Any parameter list is accepted here, while the library rejects a second
                // parameter unless the event is ON_ANY.
                Object[] args = m.getParameterTypes().length == 0 ? new Object[0]
                        : m.getParameterTypes().length == 1 ? new Object[]{owner} : new Object[]{owner, e};
                try {
                    m.invoke(observer, args);
                } catch (java.lang.reflect.InvocationTargetException ex) {
                    if (ex.getCause() instanceof RuntimeException) throw (RuntimeException) ex.getCause();
                    throw new RuntimeException(ex.getCause());
                } catch (IllegalAccessException ex) {
                    throw new RuntimeException(ex);
                }
            }
        }
    }
}
