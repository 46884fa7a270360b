package com.norsanex.mokavideo.dao.daohelper;

import com.norsanex.mokavideo.base.App;
import com.norsanex.mokavideo.dao.gen.DaoMaster;
import com.norsanex.mokavideo.dao.gen.DaoSession;

/**
 * DESC :数据库的管理, holds the one greenDAO session of the app. init() opens the database
 * through MigraSQLiteOpenHelper, so an older schema is migrated instead of dropped; App calls it
 * once at start, before any DAO is used.
 */
public class DaoManager {

    private static final String DB_NAME = "mokavideo.db";

    private static DaoManager instance;

    private DaoMaster daoMaster;
    private DaoSession daoSession;

    public static void init() {
        getInstance();
    }

    public static DaoManager getInstance() {
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DaoManager();
                }
            }
        }
        return instance;
    }

    private DaoManager() {
        // The helper is built on App.sContext, so that field must be set before the first
        // getInstance call.
        MigraSQLiteOpenHelper helper = new MigraSQLiteOpenHelper(App.sContext, DB_NAME, null);
        // getWritableDb opens the file and runs any create or upgrade on the calling thread,
        // before the session exists.
        daoMaster = new DaoMaster(helper.getWritableDb());
        // One session is shared by the whole app. Its Session identity scope makes repeated loads
        // of the same row return one cached object.
        daoSession = daoMaster.newSession();
    }

    public DaoSession getSession() {
        return daoSession;
    }
}
