/*
 * Declares a binder interface type with no methods of its own.
 */
package maps.delegate;

import android.os.IInterface;

public interface EmptyDelegate extends IInterface {
}
