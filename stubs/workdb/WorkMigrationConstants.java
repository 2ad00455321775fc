// Stand-in for WorkManager's WorkDatabasePathHelper constants (its log tag and SQLite's extra database files).
package workdb;

public final class WorkMigrationConstants {
    public static final String TAG = "WM-WrkDbPathHelper";
    public static final String[] EXTRA_FILE_SUFFIXES = {"-journal", "-shm", "-wal"};

    private WorkMigrationConstants() {
    }
}
