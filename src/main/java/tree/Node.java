/*
 * An abstract tree node spanning a start and an end position. Each subclass implements visit
 * against a SupportSQLiteDatabase.
 */
package tree;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class Node {
    public final int start;
    public final int end;


    public Node(int start, int end) {
        this.start = start;
        this.end = end;
    }


    public abstract void visit(SupportSQLiteDatabase database);

}
