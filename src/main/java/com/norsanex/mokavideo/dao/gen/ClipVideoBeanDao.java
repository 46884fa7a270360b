package com.norsanex.mokavideo.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norsanex.mokavideo.bean.daobean.ClipVideoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CLIP_VIDEO_BEAN".
*/
public class ClipVideoBeanDao extends AbstractDao<ClipVideoBean, Long> {

    public static final String TABLENAME = "CLIP_VIDEO_BEAN";

    /**
     * Properties of entity ClipVideoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 8 fix the column order in createTable, the bind index minus one, and the
         * cursor offset in readEntity. Change all of them together.
         */
        public final static Property VId = new Property(0, Long.class, "vId", true, "_id");
        /**
         * INDEX is an SQL keyword, so the column name must stay double-quoted in every SQL string
         * built here.
         */
        public final static Property Index = new Property(1, Integer.class, "index", false, "INDEX");
        /**
         * The Float is widened to double for the REAL column and narrowed back on read. Both steps
         * are exact, so 1.5 stays 1.5.
         */
        public final static Property SpeedMode = new Property(2, Float.class, "speedMode", false, "SPEED_MODE");
        /**
         * draftId is a plain INTEGER column. createTable declares no foreign-key constraint, so
         * nothing here checks that the draft exists.
         */
        public final static Property DraftId = new Property(3, Long.class, "draftId", false, "DRAFT_ID");
        public final static Property VideoPath = new Property(4, String.class, "videoPath", false, "VIDEO_PATH");
        /**
         * Booleans are stored as INTEGER 1 or 0. On read, any non-zero value becomes true.
         */
        public final static Property HasCountDown = new Property(5, Boolean.class, "hasCountDown", false, "HAS_COUNT_DOWN");
        public final static Property LocalVideoFlag = new Property(6, Boolean.class, "localVideoFlag", false, "LOCAL_VIDEO_FLAG");
        public final static Property TrimInTime = new Property(7, Long.class, "trimInTime", false, "TRIM_IN_TIME");
        public final static Property TrimOutTime = new Property(8, Long.class, "trimOutTime", false, "TRIM_OUT_TIME");
    }


    public ClipVideoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ClipVideoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id is nullable, matching the boxed field types. A null field stays
        // NULL and reads back as null.
        db.execSQL("CREATE TABLE " + constraint + "\"CLIP_VIDEO_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: vId
                "\"INDEX\" INTEGER," + // 1: index
                "\"SPEED_MODE\" REAL," + // 2: speedMode
                "\"DRAFT_ID\" INTEGER," + // 3: draftId
                "\"VIDEO_PATH\" TEXT," + // 4: videoPath
                "\"HAS_COUNT_DOWN\" INTEGER," + // 5: hasCountDown
                "\"LOCAL_VIDEO_FLAG\" INTEGER," + // 6: localVideoFlag
                "\"TRIM_IN_TIME\" INTEGER," + // 7: trimInTime
                "\"TRIM_OUT_TIME\" INTEGER);"); // 8: trimOutTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLIP_VIDEO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClipVideoBean entity) {
        // Bindings are cleared so that a field skipped below for being null cannot keep a value
        // from the previous row.
        stmt.clearBindings();
 
        Long vId = entity.getVId();
        if (vId != null) {
            stmt.bindLong(1, vId);
        }
 
        Integer index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(2, index);
        }
 
        Float speedMode = entity.getSpeedMode();
        if (speedMode != null) {
            stmt.bindDouble(3, speedMode);
        }
 
        Long draftId = entity.getDraftId();
        if (draftId != null) {
            stmt.bindLong(4, draftId);
        }
 
        String videoPath = entity.getVideoPath();
        if (videoPath != null) {
            stmt.bindString(5, videoPath);
        }
 
        Boolean hasCountDown = entity.getHasCountDown();
        if (hasCountDown != null) {
            // true binds 1 and false binds 0. A null Boolean leaves the parameter unbound, so the
            // column is NULL.
            stmt.bindLong(6, hasCountDown ? 1L: 0L);
        }
 
        Boolean localVideoFlag = entity.getLocalVideoFlag();
        if (localVideoFlag != null) {
            stmt.bindLong(7, localVideoFlag ? 1L: 0L);
        }
 
        Long trimInTime = entity.getTrimInTime();
        if (trimInTime != null) {
            stmt.bindLong(8, trimInTime);
        }
 
        Long trimOutTime = entity.getTrimOutTime();
        if (trimOutTime != null) {
            stmt.bindLong(9, trimOutTime);
        }
    }

    /**
     * This mirrors the DatabaseStatement overload for a raw Android statement. Keep the two
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ClipVideoBean entity) {
        stmt.clearBindings();
 
        Long vId = entity.getVId();
        if (vId != null) {
            stmt.bindLong(1, vId);
        }
 
        Integer index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(2, index);
        }
 
        Float speedMode = entity.getSpeedMode();
        if (speedMode != null) {
            stmt.bindDouble(3, speedMode);
        }
 
        Long draftId = entity.getDraftId();
        if (draftId != null) {
            stmt.bindLong(4, draftId);
        }
 
        String videoPath = entity.getVideoPath();
        if (videoPath != null) {
            stmt.bindString(5, videoPath);
        }
 
        Boolean hasCountDown = entity.getHasCountDown();
        if (hasCountDown != null) {
            stmt.bindLong(6, hasCountDown ? 1L: 0L);
        }
 
        Boolean localVideoFlag = entity.getLocalVideoFlag();
        if (localVideoFlag != null) {
            stmt.bindLong(7, localVideoFlag ? 1L: 0L);
        }
 
        Long trimInTime = entity.getTrimInTime();
        if (trimInTime != null) {
            stmt.bindLong(8, trimInTime);
        }
 
        Long trimOutTime = entity.getTrimOutTime();
        if (trimOutTime != null) {
            stmt.bindLong(9, trimOutTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ClipVideoBean readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull first, because reading a NULL as a number would give
        // 0 instead of null.
        ClipVideoBean entity = new ClipVideoBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // vId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // index
            cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2), // speedMode
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // draftId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // videoPath
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // hasCountDown
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // localVideoFlag
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // trimInTime
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // trimOutTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ClipVideoBean entity, int offset) {
        entity.setVId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIndex(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setSpeedMode(cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2));
        entity.setDraftId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setVideoPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHasCountDown(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setLocalVideoFlag(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setTrimInTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setTrimOutTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ClipVideoBean entity, long rowId) {
        // The SQLite row id becomes vId, so the clip can be updated or deleted after insert.
        entity.setVId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ClipVideoBean entity) {
        if(entity != null) {
            return entity.getVId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ClipVideoBean entity) {
        // This expects a non-null entity, unlike getKey.
        return entity.getVId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
