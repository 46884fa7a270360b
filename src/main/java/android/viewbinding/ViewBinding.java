package android.viewbinding;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * A binding of a layout to its views; ViewDataBinding implements it.
 */
public interface ViewBinding {
  /**
   * The outermost view of the bound layout.
   */
  @NonNull
  View getRoot();
}
