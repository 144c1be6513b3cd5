/*
 * Declares a single visit operation that receives a SupportSQLiteDatabase.
 */
package tree;

import androidx.sqlite.db.SupportSQLiteDatabase;

public interface Visitor {

    public void visit(SupportSQLiteDatabase database);
}
