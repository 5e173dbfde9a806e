/*
 * Keeps a local SQLite record of installed apps alongside live PackageManager lookups. Installed
 * packages are read through PackageManager and turned into AppInfo objects by
 * PackageInfoHelper.createAppInfo. Rows are written with a compiled seven-parameter insert and
 * read back through PackageInfoHelper.fromCursor. They are updated or deleted by row id or by
 * package name. The helper and the application context are the shared state: once close() clears
 * them, each method returns early, giving null or doing nothing. mergeWithStored reconciles a
 * freshly loaded list with the table, carrying stored ids and flags onto matching entries and
 * deleting rows whose package is not in that list.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.lorvaria.cleaner.module.home.appmanager.consts.INotificationManageConsts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppInfoStore {
    private DatabaseHelper helper;
    private Context context;

    public AppInfoStore(Context context) {
        // Holding the application context instead of the caller's keeps this store from
        // referencing a short-lived component such as an Activity.
        this.context = context.getApplicationContext();
        this.helper = new DatabaseHelper(this.context);
    }

    /**
     * 从已安装应用中获取指定包名的AppInfo
     */
    public AppInfo getAppInfo(String pkgName) {
        if (context == null) return null;
        AppInfo ai = null;
        // Any failure, such as PackageManager.NameNotFoundException for a package that is not
        // installed, is printed and leaves the result null.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(pkgName, 0);
            ai = PackageInfoHelper.createAppInfo(pm, packageInfo);
        } catch (Exception e) { e.printStackTrace(); }
        return ai;
    }

    /**
     * Wraps a single AppInfo in a list so it shares insertAll's transaction and binding code; a
     * null argument does nothing.
     */
    public void insert(AppInfo ai) {
        if (ai == null) return;
        ArrayList<AppInfo> list = new ArrayList<AppInfo>();
        list.add(ai);
        insertAll(list);
    }

    public void insertAll(ArrayList<AppInfo> list) {
        if (list == null || list.isEmpty()) return;
        if (helper == null || context == null) return;
        List<AppInfo> list0 = new ArrayList<AppInfo>();
        list0.addAll(list);
        SQLiteDatabase db = helper.getWritableDatabase();
        // All rows go in under one transaction, committed only because setTransactionSuccessful
        // runs before endTransaction.
        db.beginTransaction();
        // Compiled once and reused for every row; only the bound values change per iteration.
        SQLiteStatement stmt = db.compileStatement(StringDecoder.decode(""));
        Iterator<AppInfo> itr = list0.iterator();
        AppInfo ai = null;
        while (itr.hasNext()) {
            ai = itr.next();
            // Clearing first gives each row a fresh set of bindings before all seven are set
            // again.
            stmt.clearBindings();
            // Positions are 1 app name, 2 package name, 3 version code, 4 version name, 5 system
            // flag, 6 install time and 7 update time. bindString rejects null, so the three string
            // values must be non-null.
            stmt.bindString(1, ai.getAppName());
            stmt.bindString(2, ai.getPackageName());
            stmt.bindLong(3, ai.getVersionCode());
            stmt.bindString(4, ai.getVersionName());
            // The boolean is stored as 1 for a system app and 0 otherwise.
            stmt.bindLong(5, ai.isSystemApp()? 1: 0);
            stmt.bindLong(6, ai.getInstallTime());
            stmt.bindLong(7, ai.getUpdateTime());
            stmt.executeInsert();
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Same as insert, except it goes through insertList, which iterates the caller's list directly
     * instead of a copy.
     */
    public void insertOne(AppInfo ai) {
        if (ai == null) return;
        ArrayList<AppInfo> list = new ArrayList<AppInfo>();
        list.add(ai);
        this.insertList(list);
    }

    /**
     * 插入列表中的各应用信息
     */
    public void insertList(ArrayList<AppInfo> list) {
        if (list == null || list.isEmpty()) return;
        if (helper == null || context == null) return;
        SQLiteDatabase db = helper.getWritableDatabase(); //获取可写Database
        db.beginTransaction(); //开始事务
        //预编译
        SQLiteStatement stmt = db.compileStatement(StringDecoder.decode(""));
        Iterator<AppInfo> itr = list.iterator();
        AppInfo ai = null;
        while (itr.hasNext()) {
            //将预编译的插入语句绑定相应位置参数，执行插入
            ai = itr.next();
            stmt.clearBindings();
            stmt.bindString(1, ai.getAppName());
            stmt.bindString(2, ai.getPackageName());
            stmt.bindLong(3, ai.getVersionCode());
            stmt.bindString(4, ai.getVersionName());
            stmt.bindLong(5, ai.isSystemApp()? 1: 0);
            stmt.bindLong(6, ai.getInstallTime());
            stmt.bindLong(7, ai.getUpdateTime());
            stmt.executeInsert(); //执行插入
        }
        db.setTransactionSuccessful(); //设置事务为成功状态
        db.endTransaction(); //结束事务
        db.close(); //关闭Database
    }

    /**
     * 删除列表中的AppInfo对应的应用信息
     */
    public void deleteAll(ArrayList<AppInfo> list) {
        if (list == null || list.isEmpty()) return;
        if (helper == null || context == null) return;
        SQLiteDatabase db = helper.getWritableDatabase(); //获取可写Database
        db.beginTransaction(); //开始事务
        // Each row is deleted by its id, passed as a selection argument, and all deletions commit
        // together at endTransaction.
        Iterator<AppInfo> itr = list.iterator();
        AppInfo ai = null;
        while (itr.hasNext()) {
            ai = itr.next();
            //指定删除列和占位参数
            db.delete(StringDecoder.decode(""), StringDecoder.decode(""), new String[] {String.valueOf(ai.getId())});
        }
        db.setTransactionSuccessful(); //设置事务为成功状态
        db.endTransaction(); //结束事务
        db.close(); //关闭Database
    }

    /**
     * 删除单个AppInfo
     */
    public void deleteOne(AppInfo ai) {
        if (ai == null) return;
        if (helper == null || context == null) return;
        SQLiteDatabase db = helper.getWritableDatabase();
        // Unlike deleteAll, the id is appended to the selection text and no transaction is opened,
        // so this is one standalone delete.
        String selection = StringDecoder.decode("") + ai.getId();
        db.delete(StringDecoder.decode(""), selection, null);
        db.close();
    }

    public void close() {
        // Only the references are dropped and helper.close() is not called; later calls see the
        // null fields and return early.
        helper = null;
        context = null;
    }

    /**
     * 融合已存列表：当前列表中仍存在的应用沿用已存的状态信息，
     * 当前列表中已不存在的应用从存储中删除
     * @param curList 当前应用列表
     */
    public void mergeWithStored(ArrayList<AppInfo> curList) {
        if (helper == null || context == null) return;

        // queryAll returns an empty list when the query fails, in which case nothing is merged or
        // deleted.
        ArrayList<AppInfo> storedList = this.queryAll();
        // If curList is null or empty while rows exist, no matching happens and the block below
        // deletes every stored row.
        if (curList != null && !curList.isEmpty() && storedList != null && !storedList.isEmpty()) {
            List<AppInfo> list0 = new ArrayList<AppInfo>();
            list0.addAll(curList);
            AppInfo xNew, xOld;
            Iterator<AppInfo> itr0 = list0.iterator();
            while (itr0.hasNext()) {
                xNew = itr0.next();
                // Removing each matched entry leaves in storedList exactly the stored apps absent
                // from curList. Example: stored a(id 1), b(id 2), c(id 3) and current a, d. Entry
                // a gets id 1 plus its selected flag, select time and managed state. Entry d stays
                // unchanged, and rows b and c are deleted. The break stops at the first match
                // scanning from the end. So with two stored rows for one package, only the later
                // one is matched and the other is deleted.
                for (int i0 = storedList.size() - 1; i0 >= 0; --i0) {
                    xOld = storedList.get(i0);
                    if (xNew.getPackageName().equals(xOld.getPackageName())) {
                        xNew.setId(xOld.getId());
                        xNew.setSelected(xOld.isSelected());
                        xNew.setSelectTime(xOld.getSelectTime());
                        xNew.setManaged(xOld.isManaged());
                        storedList.remove(xOld);
                        break;
                    }
                }
            }
        }
        if (storedList != null && !storedList.isEmpty()) {
            this.deleteAll(storedList);
        }
    }

    /**
     * 根据包名获取相应的存储信息
     */
    public AppInfo queryByPackage(String pkgName) {
        // Returns only the first matching row, or null when none matches or the name is empty.
        if (helper == null || pkgName == null || TextUtils.isEmpty(pkgName)) return null;
        AppInfo ai = null;
        SQLiteDatabase db = helper.getReadableDatabase();
        String[] columns = null;
        String selection = StringDecoder.decode("");
        String[] selectionArgs = {pkgName};
        String groupBy = null;
        String having = null;
        String orderBy = null;
        Cursor cursor = db.query(StringDecoder.decode(""), columns, selection, selectionArgs, groupBy, having, orderBy);
        if (cursor.moveToFirst()) {
            ai = PackageInfoHelper.fromCursor(cursor);
        }
        cursor.close();
        return ai;
    }

    public ArrayList<AppInfo> queryAll() {
        // Returns null after close(), otherwise a list that is empty when the query fails. Rows
        // that fromCursor cannot turn into an AppInfo are skipped, and no orderBy is given.
        if (helper == null || context == null) return null;
        ArrayList<AppInfo> list = new ArrayList<AppInfo>();
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            String tableName = StringDecoder.decode("");
            String[] columns = null;
            String selection = null;
            String[] selectionArgs = null;
            String groupBy = null;
            String having = null;
            String orderBy = null;
            Cursor cursor = db.query(tableName, columns, selection, selectionArgs, groupBy, having, orderBy);
            AppInfo ai = null;
            if (cursor.moveToFirst()) {
                do {
                    ai = PackageInfoHelper.fromCursor(cursor);
                    if (ai != null) list.add(ai);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {}
        return list;
    }

    /**
     * 加载系统所有的应用
     */
    public ArrayList<AppInfo> loadInstalledApps() {
        if (context == null) return null;
        ArrayList<AppInfo> list = new ArrayList<AppInfo>();
        PackageManager pm = context.getPackageManager();
        // Flags 0 asks PackageManager for the basic PackageInfo fields only.
        int flags = 0;
        List<PackageInfo> pkgInfoList = pm.getInstalledPackages(flags);
        if (pkgInfoList != null) {
            Iterator<PackageInfo> itr = pkgInfoList.iterator();
            PackageInfo pi = null;
            AppInfo ai = null;
            while (itr.hasNext()) {
                pi = itr.next();
                // Null PackageInfo entries, and packages for which createAppInfo gives null, are
                // skipped.
                if (pi == null) continue;
                ai = PackageInfoHelper.createAppInfo(pm, pi);
                if (ai == null) continue;
                list.add(ai);
            }
        }
        return list;
    }

    /**
     * 设置列表中的AppInfo对象中对应的应用信息的selected标识
     */
    public void setFlagAll(ArrayList<AppInfo> list, boolean isSelected) {
        if (list == null || list.isEmpty()) return;
        if (helper == null || context == null) return;
        // One timestamp is taken before the loop, so every row and object in this call gets the
        // same select time; the ContentValues are built once and reused for each update.
        long selectTime = System.currentTimeMillis();
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(""), isSelected? 1: 0);
        values.put(StringDecoder.decode(""), selectTime);
        db.beginTransaction();
        Iterator<AppInfo> itr = list.iterator();
        AppInfo ai = null;
        String selection = null;
        while (itr.hasNext()) {
            ai = itr.next();
            selection = StringDecoder.decode("") + ai.getId();
            db.update(StringDecoder.decode(""), values, selection, null);
            // The in-memory object is changed to match the row, so callers holding the list need
            // not reload it.
            ai.setSelected(isSelected);
            ai.setSelectTime(selectTime);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * 刷新应用列表中指定包名的应用对应的关注标志
     */
    public void refreshPackageFlags(ArrayList<AppInfo> list) {
        if (list == null || list.isEmpty()) return;
        if (helper == null || context == null) return;
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();
            Iterator<AppInfo> itr = list.iterator();
            AppInfo ai = null;
            ContentValues values = new ContentValues();
            String selection = null;
            boolean ok = true;
            while (itr.hasNext()) {
                ai = itr.next();
                if (ai.getPackageName() != null) {
                    // An app counts as managed only when its package is not in
                    // INotificationManageConsts.PACKAGENAME.packageNames; for example, a listed
                    // package is written as false and its object is set to unmanaged.
                    ok = !INotificationManageConsts.PACKAGENAME.packageNames.contains(ai.getPackageName());
                    ai.setManaged(ok);
                } else {
                    // With no package name the row is still written as true, but the object's
                    // managed flag is left as it was.
                    ok = true;
                }
                values.clear();
                values.put(StringDecoder.decode(""), ok);
                selection = StringDecoder.decode("") + ai.getId();
                db.update(StringDecoder.decode(""), values, selection, null);
            }
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
        } catch (Exception e) {}
    }

    public void setFlagByPackage(String pkgName, boolean isSelected) {
            // Updates only the selected flag, matching on package name as a selection argument,
            // with no transaction and no select time; any exception is ignored.
            if (helper == null) return;
            if (pkgName == null || TextUtils.isEmpty(pkgName)) return;
            try {
                SQLiteDatabase db = helper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(StringDecoder.decode(""), isSelected? 1: 0);
                String selection = StringDecoder.decode("");
                String[] selectionArgs = {pkgName};
                db.update(StringDecoder.decode(""), values, selection, selectionArgs);
            } catch (Exception e) {}
    }
}
