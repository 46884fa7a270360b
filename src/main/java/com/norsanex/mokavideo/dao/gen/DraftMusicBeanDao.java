/*
 * Maps DraftMusicBean objects to rows of the DRAFT_MUSIC_BEAN table through greenDAO's
 * AbstractDao, keyed by the Long musicId in the _id column. All seven fields use wrapper types, so
 * every column is nullable: null fields are left unbound on write and NULL columns come back as
 * null on read. The Property ordinals, the createTable column order, bind indices one above each
 * ordinal and the readEntity offsets describe the same columns in the same order and must change
 * together. After an insert, updateKeyAfterInsert copies the assigned row id into musicId.
 */
package com.norsanex.mokavideo.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norsanex.mokavideo.bean.daobean.DraftMusicBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DRAFT_MUSIC_BEAN".
*/
public class DraftMusicBeanDao extends AbstractDao<DraftMusicBean, Long> {

    /**
     * The createTable and dropTable SQL writes this name out literally as well.
     */
    public static final String TABLENAME = "DRAFT_MUSIC_BEAN";

    /**
     * Properties of entity DraftMusicBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only MusicId is flagged as primary key; it maps to _id, the SQLite row id column.
         */
        public final static Property MusicId = new Property(0, Long.class, "musicId", true, "_id");
        public final static Property CutPoint = new Property(1, Integer.class, "cutPoint", false, "CUT_POINT");
        public final static Property Duration = new Property(2, Long.class, "duration", false, "DURATION");
        public final static Property MusicPath = new Property(3, String.class, "musicPath", false, "MUSIC_PATH");
        /**
         * DRAFT_ID is created as a plain nullable INTEGER with no foreign key or index, so nothing
         * in this schema ties its value to a row of another table.
         */
        public final static Property DraftId = new Property(4, Long.class, "draftId", false, "DRAFT_ID");
        public final static Property MusicPhotoPath = new Property(5, String.class, "musicPhotoPath", false, "MUSIC_PHOTO_PATH");
        public final static Property MId = new Property(6, Long.class, "mId", false, "M_ID");
    }


    public DraftMusicBeanDao(DaoConfig config) {
        super(config);
    }
    
    public DraftMusicBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // For example, ifNotExists false gives CREATE TABLE "DRAFT_MUSIC_BEAN" (...), which fails
        // if the table already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"DRAFT_MUSIC_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: musicId
                "\"CUT_POINT\" INTEGER," + // 1: cutPoint
                "\"DURATION\" INTEGER," + // 2: duration
                "\"MUSIC_PATH\" TEXT," + // 3: musicPath
                "\"DRAFT_ID\" INTEGER," + // 4: draftId
                "\"MUSIC_PHOTO_PATH\" TEXT," + // 5: musicPhotoPath
                "\"M_ID\" INTEGER);"); // 6: mId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRAFT_MUSIC_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DraftMusicBean entity) {
        // Clearing first makes each field skipped below bind as NULL rather than as the value from
        // the previous entity bound to this reused statement.
        stmt.clearBindings();
 
        Long musicId = entity.getMusicId();
        if (musicId != null) {
            stmt.bindLong(1, musicId);
        }
 
        Integer cutPoint = entity.getCutPoint();
        if (cutPoint != null) {
            // The Integer is widened to long for binding; index 2 is the CutPoint ordinal 1 plus
            // one.
            stmt.bindLong(2, cutPoint);
        }
 
        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(3, duration);
        }
 
        String musicPath = entity.getMusicPath();
        if (musicPath != null) {
            stmt.bindString(4, musicPath);
        }
 
        Long draftId = entity.getDraftId();
        if (draftId != null) {
            stmt.bindLong(5, draftId);
        }
 
        String musicPhotoPath = entity.getMusicPhotoPath();
        if (musicPhotoPath != null) {
            stmt.bindString(6, musicPhotoPath);
        }
 
        Long mId = entity.getMId();
        if (mId != null) {
            stmt.bindLong(7, mId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DraftMusicBean entity) {
        // Mirrors the DatabaseStatement overload for Android's statement type; the two must keep
        // the same indices and order.
        stmt.clearBindings();
 
        Long musicId = entity.getMusicId();
        if (musicId != null) {
            stmt.bindLong(1, musicId);
        }
 
        Integer cutPoint = entity.getCutPoint();
        if (cutPoint != null) {
            stmt.bindLong(2, cutPoint);
        }
 
        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(3, duration);
        }
 
        String musicPath = entity.getMusicPath();
        if (musicPath != null) {
            stmt.bindString(4, musicPath);
        }
 
        Long draftId = entity.getDraftId();
        if (draftId != null) {
            stmt.bindLong(5, draftId);
        }
 
        String musicPhotoPath = entity.getMusicPhotoPath();
        if (musicPhotoPath != null) {
            stmt.bindString(6, musicPhotoPath);
        }
 
        Long mId = entity.getMId();
        if (mId != null) {
            stmt.bindLong(7, mId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first cursor column of this entity, so the key comes from offset plus
        // ordinal 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DraftMusicBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments run in ordinal order, each guarded by isNull so NULL columns give
        // null fields.
        DraftMusicBean entity = new DraftMusicBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // musicId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // cutPoint
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // duration
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // musicPath
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // draftId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // musicPhotoPath
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // mId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DraftMusicBean entity, int offset) {
        // Overwrites every field of the given object, setting null where the column is NULL.
        entity.setMusicId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCutPoint(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setDuration(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setMusicPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDraftId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setMusicPhotoPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DraftMusicBean entity, long rowId) {
        // Writes the row id assigned on insert into musicId so the object can later be updated or
        // deleted by key.
        entity.setMusicId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DraftMusicBean entity) {
        // Gives null for a null entity as well as for one not yet inserted.
        if(entity != null) {
            return entity.getMusicId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DraftMusicBean entity) {
        // Calls the getter directly, so the entity must be non-null; false means no row id has
        // been assigned yet.
        return entity.getMusicId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the framework refresh existing objects through the three-argument readEntity.
        return true;
    }
    
}
