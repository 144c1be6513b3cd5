/*
 * SQL text paired with a callback that binds its arguments.
 */
package app.db;

public interface SqlQuery {
    String getSql();
    void bindTo(SqlBindings statement);
}
