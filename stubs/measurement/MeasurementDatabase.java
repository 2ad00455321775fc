// Stand-in for play-services-measurement's local database (an in-memory SQLite one with its trigger_uris table).
package measurement;

import android.database.sqlite.SQLiteDatabase;

public class MeasurementDatabase extends MeasurementComponent {
    private SQLiteDatabase database;

    public MeasurementDatabase(MeasurementUploadController controller) {
        super(controller.runtime);
        controller.initializedCount++;
    }

    @Override
    public void initialize() {
        database = SQLiteDatabase.create(null);
        database.execSQL("CREATE TABLE trigger_uris (trigger_uri TEXT, timestamp_millis INTEGER, source INTEGER)");
        super.initialize();
    }

    public void cleanup() {
    }

    public boolean hasTriggerTable() {
        return database != null;
    }

    public SQLiteDatabase writableDatabase() {
        return database;
    }
}
