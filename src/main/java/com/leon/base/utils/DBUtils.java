/*
 * Keeps a list of locked apps in the SQLite database "app_lock.db" through one xUtils DbManager
 * that every instance method reads through the static db field. getInstance creates the singleton
 * and opens the database on the first call that finds db null. Rows are AppLock entities matched
 * by their pkg_name column, or by type for the filtered list. Every DbException is caught and
 * logged, so callers get false or a null list instead of an exception.
 */
package com.leon.base.utils;

import android.util.Log;

import com.leon.base.model.AppLock;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;
import org.xutils.x;

public class DBUtils {

    private final String TAG = "db_utils";
    /**
     * Shared handle used by all instance methods; it stays null until x.getDb succeeds.
     */
    private static DbManager db;
    private static DBUtils utils = null;

    /**
     * 创建了一个单利
     */
    public static synchronized DBUtils getInstance() {
        // The whole method holds the class lock, so concurrent first calls build one instance and
        // open the database once.
        if (utils == null) {
            synchronized (DBUtils.class) {
                utils = new DBUtils();
            }
        }
        // Checked on every call, so if an earlier initDB failed and left db null, the next
        // getInstance tries to open the database again.
        if (db == null) initDB();
        return utils;
    }

    private static void initDB() {
        // Version 1 with listeners that only log, so a change to the version number runs no
        // migration step here.
        DbManager.DaoConfig config = new DbManager.DaoConfig()
                .setDbName("app_lock.db")
                .setDbVersion(1)
                .setTableCreateListener(new DbManager.TableCreateListener() {
                    @Override
                    public void onTableCreated(DbManager db, TableEntity<?> table) {
                        //表创建成功
                        Log.d("db_utils", "表创建成功");
                    }
                }).setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                        //数据库更新
                        Log.d("db_utils", "数据库更新 oldVersion " + oldVersion + " , newVersion " + newVersion);
                    }
                })
                .setDbOpenListener(new DbManager.DbOpenListener() {
                    // Write-ahead logging is turned on at each open, which lets SQLite readers run
                    // while a write is in progress.
                    @Override
                    public void onDbOpened(DbManager db) {
                        //数据库打开的监听
                        db.getDatabase().enableWriteAheadLogging();
                        Log.d("db_utils", "数据库打开的监听");
                    }
                });
        try {
            db = x.getDb(config);
            Log.e("db_utils", "db_path " + db.getDatabase().getPath());
        } catch (DbException e) {
            // On failure db keeps its previous value, so after a first failed open it is still
            // null.
            Log.e("db_utils", "initDB " + e.toString());
        }
    }

    /**
     * Saves the row only when no row has the same pkg_name, so adding the same package twice
     * leaves a single row.
     */
    public void addLockApp(AppLock app) {
        try {
            AppLock appLock = db.selector(AppLock.class)
                    .where(WhereBuilder.b("pkg_name", "=", app.getPkg_name()))
                    .findFirst();
            if (appLock == null) {
                db.save(app);
            }
        } catch (DbException e) {
            e.printStackTrace();
            Log.e("db_utils", "addLockApp " + e.toString());
        }
    }

    /**
     * Same pkg_name lookup as checkAppLockSelect but takes the entity; any exception, not only
     * DbException, is reported as false.
     */
    public boolean isHasAppLock(AppLock app) {
        try {
            AppLock appLock = db.selector(AppLock.class)
                    .where(WhereBuilder.b("pkg_name", "=", app.getPkg_name()))
                    .findFirst();
            if (appLock != null) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Deletes every row whose pkg_name matches; a name with no rows changes nothing.
     */
    public void removeLockApp(String pkg_name) {
        try {
            db.delete(AppLock.class,
                    WhereBuilder.b("pkg_name", "=", pkg_name)
            );
        } catch (DbException e) {
            e.printStackTrace();
            Log.e("db_utils", "removeLockApp " + e.toString());
        }
    }

    /**
     * Returns null when the query throws, so callers must handle a null list.
     */
    public List<AppLock> lockAppList() {
        List<AppLock> appLockList = null;
        try {
            appLockList = db.findAll(AppLock.class);
        } catch (DbException e) {
            e.printStackTrace();
            Log.e("db_utils", "lockAppList " + e.toString());
        }
        return appLockList;
    }

    /**
     * Only rows whose type column equals the argument; null on failure as in the unfiltered
     * version.
     */
    public List<AppLock> lockAppList(int type) {
        List<AppLock> appLockList = null;
        try {
            appLockList = db.selector(AppLock.class)
                    .where(WhereBuilder.b("type", "=", type))
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
            Log.e("db_utils", "lockAppList " + e.toString());
        }
        return appLockList;
    }

    /**
     * True when at least one row has this package name; errors count as not locked.
     */
    public boolean checkAppLockSelect(String pkg_name) {
        try {
            AppLock appLock = db.selector(AppLock.class)
                    .where(WhereBuilder.b("pkg_name", "=", pkg_name))
                    .findFirst();
            if (appLock != null) return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
