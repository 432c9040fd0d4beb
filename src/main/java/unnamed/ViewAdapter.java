/*
 * Adapter that only forwards its parent to the ViewAdapterBase constructor.
 */
package unnamed;

import com.drarovan.ramona.core.ViewAdapterBase;

public class ViewAdapter extends ViewAdapterBase {
   public ViewAdapter( ViewParent parent ) {
      super( parent );
   }
}
