/*
 * Passes that fixed view model class name through Dagger's provides null check, which throws if
 * the value is null.
 */
package more;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class MoreMenuViewModelResolver implements Factory {
  public static String resolveViewModelName() {
    return (String)Preconditions.checkNotNullFromProvides(MoreMenuViewModelName.getViewModelName());
  }
}
