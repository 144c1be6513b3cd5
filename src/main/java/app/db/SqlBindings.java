/*
 * Sets typed or null values on numbered statement parameters, and can be closed.
 */
package app.db;

import java.io.Closeable;

public interface SqlBindings extends Closeable {
  void bindNull(int index);
  void bindLong(int index, long value);
  void bindDouble(int index, double value);
  void bindString(int index, String value);
  void bindBlob(int index, byte[] value);
}
