package app.tags.store;

import a4.j_2;
import a4.r_2;
import a4.u_2;
import a4.x_2;

import android.database.Cursor;

import com.cysanix.notification.tags.core.data.models.EntityTag;

import app.db.k_2;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Data access for the `tag` table. Writes run between the db begin and end calls, and reads come
 * back as a Flow.
 */
public final class TagDao implements TagsDao {

    private final r_2 __db;
    private final j_2<EntityTag> __insertAdapterOfEntityTag;
    private final GsonConverter __converter = new GsonConverter();
    private final x_2 __deleteAdapter;

    public TagDao(final r_2 __db) {
        this.__db = __db;
        this.__insertAdapterOfEntityTag = new j_2<EntityTag>(__db) {
            @Override
            protected String e() {
                // A row that clashes with an existing row on a unique key replaces it, so repeated
                // names do not make the insert fail.
                return "INSERT OR REPLACE INTO `tag` (`name`,`value`,`expiry`) VALUES (?,?,?)";
            }

            @Override
            protected void i(final k_2 statement, final EntityTag entity) {
                // Binding positions 1, 2 and 3 must match the column order in the INSERT above.
                if (entity.getName() == null) {
                    statement.j0(1);
                } else {
                    statement.r(1, entity.getName());
                }
                // The value is stored as the converter's JSON text. getTags reads it back with
                // fromJson, so the two directions must stay in step.
                final String _tmp = __converter.toJson(entity.getValue());
                if (_tmp == null) {
                    statement.j0(2);
                } else {
                    statement.r(2, _tmp);
                }
                if (entity.getExpiry() == null) {
                    statement.j0(3);
                } else {
                    statement.r(3, entity.getExpiry());
                }
            }
        };
        this.__deleteAdapter = new x_2(__db) {
            @Override
            public String e() {
                // There is no WHERE clause, so every row in the table is removed.
                final String _query = "DELETE FROM tag";
                return _query;
            }
        };
    }

    @Override
    public Object deleteAllTags(final Continuation<? super Unit> $completion) {
        return androidx.room.a_2.b(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired before the db begin call and released in the outer
                // finally, even if the delete throws.
                final k_2 _stmt = __deleteAdapter.b();
                try {
                    __db.e();
                    try {
                        _stmt.w();
                        __db.D();
                        return Unit.a;
                    } finally {
                        __db.i();
                    }
                } finally {
                    __deleteAdapter.h(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object upsertTags(final List<EntityTag> tags,
            final Continuation<? super Unit> $completion) {
        // This method has no SQL of its own. It reuses the interface's default upsert logic.
        return androidx.room.f_2.d(__db,
                (__cont) -> upsertTagsWithDefault(tags, __cont), $completion);
    }

    // Runs the interface's default upsert implementation.
    private Object upsertTagsWithDefault(final List<EntityTag> tags,
            final Continuation<? super Unit> $completion) {
        return TagsDao.DefaultImpls.upsertTags(this, tags, $completion);
    }

    @Override
    public Object insertTags(final List<EntityTag> tags,
            final Continuation<? super Unit> $completion) {
        return androidx.room.a_2.b(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.e();
                try {
                    // The whole list goes through one adapter call inside a single begin and end
                    // pair, not one pair per row.
                    __insertAdapterOfEntityTag.j(tags);
                    __db.D();
                    return Unit.a;
                } finally {
                    __db.i();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<List<EntityTag>> getTags() {
        final String _sql = "SELECT * FROM tag";
        // This one statement is shared by every run of the query below.
        final u_2 _statement = u_2.d(_sql, 0);
        return androidx.room.a_2.a(__db, false, new String[] {"tag"}, new Callable<List<EntityTag>>() {
            @Override
            public List<EntityTag> call() {
                final Cursor _cursor = c4.b_2.b(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfName = c4.a_2.d(_cursor, "name");
                    final int _cursorIndexOfValue = c4.a_2.d(_cursor, "value");
                    final int _cursorIndexOfExpiry = c4.a_2.d(_cursor, "expiry");
                    // The list is presized to the cursor's row count.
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
                        // fromJson is called even when the column is NULL, so the converter must
                        // accept a null input.
                        _tmpValue = __converter.fromJson(_tmp);
                        final String _tmpExpiry;
                        if (_cursor.isNull(_cursorIndexOfExpiry)) {
                            _tmpExpiry = null;
                        } else {
                            _tmpExpiry = _cursor.getString(_cursorIndexOfExpiry);
                        }
                        _item = new EntityTag(_tmpName,_tmpValue,_tmpExpiry);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even if building a row throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The shared statement is released only when this callable is garbage-collected,
                // not after each query.
                _statement.k();
            }
        });
    }

    public static List<EntityTag> emptyTags() {
        // The returned list is immutable, so adding to it throws UnsupportedOperationException.
        return Collections.emptyList();
    }
}
