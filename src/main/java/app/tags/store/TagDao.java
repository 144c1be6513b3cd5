/*
 * Implements TagsDao over a Room database table `tag` with columns name, value and expiry. The
 * value is stored as JSON through a GsonConverter that is shared by writes and reads. deleteAll
 * and insert run through CoroutinesRoom.execute, each inside an explicit begin/commit/end
 * transaction. replaceAll runs the interface's default implementation inside
 * RoomDatabaseKt.withTransaction. getTags returns a Flow that re-runs its SELECT when Room reports
 * changes to `tag`.
 */
package app.tags.store;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.cysanix.notification.tags.core.data.models.EntityTag;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class TagDao implements TagsDao {

    private final RoomDatabase __db;
    private final EntityInsertionAdapter<EntityTag> __insertAdapterOfEntityTag;
    /**
     * One instance serves both toJson in the insert binding and fromJson in getTags, so stored and
     * read values use the same mapping.
     */
    private final GsonConverter __converter = new GsonConverter();
    private final SharedSQLiteStatement __deleteAdapter;

    public TagDao(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfEntityTag = new EntityInsertionAdapter<EntityTag>(__db) {
            @Override
            protected String createQuery() {
                // A row that conflicts with an existing one on a unique or primary key replaces it
                // instead of failing the insert.
                return "INSERT OR REPLACE INTO `tag` (`name`,`value`,`expiry`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final EntityTag entity) {
                if (entity.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getName());
                }
                // A value that serializes to null is stored as NULL. On read, that NULL is handed
                // back to fromJson.
                final String _tmp = __converter.toJson(entity.getValue());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                if (entity.getExpiry() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getExpiry());
                }
            }
        };
        // A SharedSQLiteStatement reuses one compiled statement, so each acquire must be paired
        // with a release.
        this.__deleteAdapter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM tag";
                return _query;
            }
        };
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        // The true flag asks Room to run this callable as a transactional operation off the
        // caller's coroutine.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired outside the transaction. It is released in the outer
                // finally even when the delete or commit throws.
                final SupportSQLiteStatement _stmt = __deleteAdapter.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        // The transaction commits only when this line runs before endTransaction.
                        // If executeUpdateDelete throws, endTransaction rolls the delete back.
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __deleteAdapter.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object replaceAll(final List<EntityTag> tags,
            final Continuation<? super Unit> $completion) {
        // Every DAO call made inside the default implementation joins one transaction, so a
        // failure partway rolls back all of them.
        return RoomDatabaseKt.withTransaction(__db,
                (__cont) -> replaceAllWithDefault(tags, __cont), $completion);
    }

    // Runs the interface's default upsert implementation.
    private Object replaceAllWithDefault(final List<EntityTag> tags,
            final Continuation<? super Unit> $completion) {
        // Passing this means the default implementation's DAO calls reach this class's methods.
        return TagsDao.DefaultImpls.replaceAll(this, tags, $completion);
    }

    @Override
    public Object insert(final List<EntityTag> tags,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // An empty list binds nothing but still commits an empty transaction.
                    __insertAdapterOfEntityTag.insert(tags);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<List<EntityTag>> getTags() {
        final String _sql = "SELECT * FROM tag";
        // The query is acquired once with zero bind arguments and is reused each time the flow
        // re-queries.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The false flag runs reads outside a transaction. The table array makes the flow emit a
        // fresh list after any change Room tracks on `tag`.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"tag"}, new Callable<List<EntityTag>>() {
            @Override
            public List<EntityTag> call() {
                // No cursor copy and no cancellation signal are requested.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
                    // Presizing with the row count avoids list growth; zero rows yields an empty
                    // list.
                    final List<EntityTag> _result = new ArrayList<EntityTag>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final EntityTag _item;
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final Object _tmpValue;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfValue)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfValue);
                        }
                        _tmpValue = __converter.fromJson(_tmp);
                        final String _tmpExpiry;
                        if (_cursor.isNull(_cursorIndexOfExpiry)) {
                            _tmpExpiry = null;
                        } else {
                            _tmpExpiry = _cursor.getString(_cursorIndexOfExpiry);
                        }
                        // The constructor takes name, value and expiry in that order, matching the
                        // column reads above.
                        _item = new EntityTag(_tmpName,_tmpValue,_tmpExpiry);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The flow may call call() many times, so the pooled query is released only when this
            // callable is garbage-collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    public static List<Class<?>> emptyTags() {
        // No type converters are required. The returned list is immutable.
        return Collections.emptyList();
    }
}
