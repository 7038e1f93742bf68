// Stand-in for android.arch.lifecycle: receives LiveData values.
package android.arch.lifecycle;

import android.support.annotation.Nullable;

public interface Observer<T> {
    void onChanged(@Nullable T t);
}
