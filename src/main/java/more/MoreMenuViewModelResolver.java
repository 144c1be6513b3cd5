package more;

import pm.b_2;
import pm.c_2;

public abstract class MoreMenuViewModelResolver implements c_2 {
  public static String resolveViewModelName() {
    // The result is cast back to String. A non-String result throws ClassCastException here.
    return (String)b_2.c(MoreMenuViewModelName.getViewModelName());
  }
}
