// Stand-in for AndroidX sqlite-framework's FrameworkSQLiteOpenHelper.DBRefHolder (holds the current wrapper).
package sqlite;

public class DBRefHolder {
    public FrameworkSQLiteDatabase db;
}
