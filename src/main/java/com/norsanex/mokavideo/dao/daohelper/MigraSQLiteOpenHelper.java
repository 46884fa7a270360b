/*
 * Upgrades the greenDAO schema step by step when the stored database version is older than the
 * current one. onUpgrade walks every version from oldVersion up to newVersion minus one and
 * applies that version's step, so a database several versions behind receives all the steps in
 * order. The steps add columns to the draft, clip and music tables and create the search record
 * and charge tables; existing rows keep their data, with the new columns starting empty.
 */
package com.norsanex.mokavideo.dao.daohelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.norsanex.mokavideo.dao.gen.ChargeBeanDao;
import com.norsanex.mokavideo.dao.gen.DaoMaster;
import com.norsanex.mokavideo.dao.gen.SearchRecordDao;

import org.greenrobot.greendao.database.Database;

/**
 * DESC :数据库更新的管理
 */
public class MigraSQLiteOpenHelper extends DaoMaster.OpenHelper {

    public MigraSQLiteOpenHelper(Context context, String name) {
        super(context, name);
    }

    public MigraSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Each case upgrades from version index to index + 1; moving from version 2 to 5 runs
        // cases 2, 3 and 4. Versions with no matching case change nothing.
        for (int index = oldVersion; index < newVersion; index++) {
            switch (index) {
                case 1:
                    db.execSQL("ALTER TABLE DRAFT_DATA_BEAN ADD COLUMN CLONE_DRAFT_ID INTEGER");
                    db.execSQL("ALTER TABLE CLIP_VIDEO_BEAN ADD COLUMN LOCAL_VIDEO_FLAG INTEGER");
                    db.execSQL("ALTER TABLE DRAFT_MUSIC_BEAN ADD COLUMN MUSIC_PHOTO_PATH TEXT");
                    break;
                case 2:
                    db.execSQL("ALTER TABLE DRAFT_DATA_BEAN ADD COLUMN RECORD_SPECIAL_EFFECTS_JSON TEXT");
                    db.execSQL("ALTER TABLE DRAFT_MUSIC_BEAN ADD COLUMN M_ID INTEGER");
                    break;
                case 3:
                    db.execSQL("ALTER TABLE CLIP_VIDEO_BEAN ADD COLUMN TRIM_IN_TIME INTEGER");
                    db.execSQL("ALTER TABLE CLIP_VIDEO_BEAN ADD COLUMN TRIM_OUT_TIME INTEGER");
                    break;
                case 4:
                    // The true argument makes greenDAO create the table only if it does not
                    // already exist.
                    SearchRecordDao.createTable(db, true);
                    break;
                case 5:
                    ChargeBeanDao.createTable(db, true);
                    break;
                default:
                    break;
            }
        }
    }
}
