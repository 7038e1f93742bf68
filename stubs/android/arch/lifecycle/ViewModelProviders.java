// Stand-in for android.arch.lifecycle's ViewModelProviders: the activity's view model provider.
package android.arch.lifecycle;

import android.support.v4.app.FragmentActivity;

public class ViewModelProviders {
    public static ViewModelProvider of(FragmentActivity activity) {
        return new ViewModelProvider(activity.getViewModelStore(), new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                try {
                    // Only no-argument constructors work here; the library also gives an
                    // AndroidViewModel its Application.
                    return modelClass.newInstance();
                } catch (Exception e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                }
            }
        });
    }
}
