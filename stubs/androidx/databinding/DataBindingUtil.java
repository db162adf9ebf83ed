// Stand-in for the androidx.databinding runtime's DataBindingUtil: sets an activity's layout and finds its binding through
// androidx.databinding.DataBinderMapperImpl (the mapper the app's build provides), loaded by name.
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static DataBinderMapper mapper;

    private DataBindingUtil() {}

    private static synchronized DataBinderMapper mapper() {
        if (mapper == null) {
            try {
                mapper = (DataBinderMapper) Class.forName("androidx.databinding.DataBinderMapperImpl")
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("androidx.databinding.DataBinderMapperImpl is missing", e);
            }
        }
        return mapper;
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        // Passes a null component, where the library's two-argument setContentView passes its
        // default component, set through setDefaultComponent.
        return setContentView(activity, layoutId, null);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId, DataBindingComponent bindingComponent) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        int count = content.getChildCount();
        if (count == 1) return (T) mapper().getDataBinder(bindingComponent, content.getChildAt(0), layoutId);
        View[] roots = new View[count];
        for (int i = 0; i < count; i++) roots[i] = content.getChildAt(i);
        return (T) mapper().getDataBinder(bindingComponent, roots, layoutId);
    }
}
