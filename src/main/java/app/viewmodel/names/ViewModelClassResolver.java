package app.viewmodel.names;

import pm.b_2;
import pm.c_2;

public abstract class ViewModelClassResolver implements c_2 {

    public static String resolveClassName() {
        // The cast throws ClassCastException if b_2.c returns a non-String.
        return (String) b_2.c(ViewModelClassName.getClassName());
    }
}
