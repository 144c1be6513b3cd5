/*
 * Describes a SQL database handle: transactions, plain and argument-bound execution, row updates,
 * compiled statements, cursor queries and connection state.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;
import java.util.List;

public interface SqlDatabase extends Closeable {
  void beginTransaction();
  void endTransaction();
  void setTransactionSuccessful();
  boolean inTransaction();
  void execute(String sql);
  void execSQL(String sql, Object[] bindArgs);
  int update(
      String tableName,
      int conflictAlgorithm,
      ContentValues values,
      String whereClause,
      Object[] whereArgs);
  boolean isWriteAheadLoggingEnabled();
  SqlStatement compileStatement(String sql);
  Cursor query(SqlQuery query);
  Cursor rawQuery(String sql);
  /**
   * Same as query, but takes a CancellationSignal that the caller can use to cancel a running
   * query.
   */
  Cursor queryWithSignal(SqlQuery query, CancellationSignal signal);
  boolean isOpen();
  String getPath();
  void flush();
  List getAttachedDatabases();
}
