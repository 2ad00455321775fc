// Stand-in for WorkManager's WorkDatabase as TaskDispatcher queries it: an in-memory SQLite database with workspec and workname tables.
package libs.work;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.room.RoomSQLiteQuery;
import java.util.Arrays;

public class WorkDb {
    public final SQLiteDatabase database = SQLiteDatabase.create(null);
    private final Dao dao = new Dao(this);

    public WorkDb() {
        database.execSQL("CREATE TABLE workspec (id TEXT PRIMARY KEY, state INTEGER NOT NULL)");
        database.execSQL("CREATE TABLE workname (name TEXT NOT NULL, work_spec_id TEXT NOT NULL)");
    }

    public Dao workSpecDao() {
        return dao;
    }

    /** Checks the caller is not inside a suspending transaction (none exist here). */
    public void assertNotSuspendingTransaction() {
    }

    /** Runs the query with its bound arguments. */
    public Cursor query(RoomSQLiteQuery query) {
        return database.rawQuery(query.getSql(), Arrays.copyOfRange(query.stringBindings, 1, query.getArgCount() + 1));
    }

    /** Stand-in for the work spec DAO (its database). */
    public static class Dao {
        public final WorkDb db;

        Dao(WorkDb db) {
            this.db = db;
        }
    }
}
