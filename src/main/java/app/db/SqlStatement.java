/*
 * A compiled statement that can be bound, then run as update/delete or insert.
 */
package app.db;

public interface SqlStatement extends SqlBindings {
  int executeUpdateDelete();
  long executeInsert();
}
