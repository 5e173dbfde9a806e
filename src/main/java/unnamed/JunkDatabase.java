package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The junk rules: which folders of which app are cache or ad junk, and which folders an uninstalled app leaves behind.
 * The rules ship as the plain asset junk_rules.tsv (table, package, app name, junk type, folders as JSON, icon url)
 * and are loaded into an in-memory database.
 */
public class JunkDatabase {

    private static final String ASSET = "junk_rules.tsv";
    private static final String[] TABLES = {"app_junk", "residual"};
    private static final String COLUMNS = "(package_name TEXT, app_name TEXT, junk_type INTEGER, folders TEXT, icon_url TEXT)";
    private static SQLiteDatabase database;

    public JunkDatabase(Context context) {
        synchronized (JunkDatabase.class) {
            if (database == null) {
                database = load(context.getApplicationContext());
            }
        }
    }

    private static SQLiteDatabase load(Context context) {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        for (String table : TABLES) {
            db.execSQL("CREATE TABLE " + table + " " + COLUMNS);
        }
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(ASSET), StandardCharsets.UTF_8))) {
            db.beginTransaction();
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split("\t", -1);
                if (line.startsWith("#") || parts.length < 6) {
                    continue;
                }
                SQLiteStatement insert = db.compileStatement("INSERT INTO " + quote(parts[0]) + " VALUES (?, ?, ?, ?, ?)");
                for (int i = 1; i < 6; i++) {
                    insert.bindString(i, parts[i]);
                }
                insert.executeInsert();
                insert.close();
            }
            db.setTransactionSuccessful();
        } catch (IOException | SQLiteException e) {
            android.util.Log.w("JunkDatabase", "rules not loaded", e);
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
        }
        return db;
    }

    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /** Rows of a rule table; a table that does not exist gives no rows. */
    public Cursor query(String table, String selection, String[] selectionArgs) {
        String sql = "SELECT * FROM " + quote(table == null ? "" : table)
                + (selection == null || selection.isEmpty() ? "" : " WHERE " + selection);
        try {
            return database.rawQuery(sql, selectionArgs);
        } catch (SQLiteException e) {
            return new MatrixCursor(new String[0]);
        }
    }
}
