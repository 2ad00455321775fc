// Stand-in for AndroidX sqlite-framework's FrameworkSQLiteDatabase (the wrapper around a platform database).
package sqlite;

import android.database.sqlite.SQLiteDatabase;

public class FrameworkSQLiteDatabase {
    public final SQLiteDatabase delegate;

    public FrameworkSQLiteDatabase(SQLiteDatabase delegate) {
        this.delegate = delegate;
    }
}
