package tree;

import app.db.g_2;

public interface Visitor {

    /**
     * Implementations receive the database object to act on.
     */
    public void visit(g_2 database);
}
