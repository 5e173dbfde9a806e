package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app manager's database: one row an installed app with the user's flags (see {@link AppInfoStore}). */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String NAME = "app_manager.db";
    private static final int VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS app_info (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
                + " package_name TEXT UNIQUE, version_code INTEGER, version_name TEXT, system INTEGER, enabled INTEGER,"
                + " installed INTEGER, install_time INTEGER, update_time INTEGER, selected INTEGER, select_time INTEGER,"
                + " managed INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS app_info");
        onCreate(db);
    }
}
