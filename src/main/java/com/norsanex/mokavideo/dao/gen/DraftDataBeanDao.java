/*
 * Maps DraftDataBean objects to rows of the DRAFT_DATA_BEAN SQLite table through greenDAO's
 * AbstractDao, keyed by the Long draftId held in the _id column. The Property ordinals, the column
 * order in createTable, the 1-based bind indices in both bindValues overloads and the cursor
 * offsets in both readEntity methods all describe the same 19 columns in the same order, so any
 * column change must touch all of them together. Writes go from entity through bindValues into a
 * statement, reads go from a cursor through readEntity into an entity, and after an insert
 * updateKeyAfterInsert copies the new row id back into the entity. Wrapper-typed fields are left
 * unbound when null and read back as null, while primitive fields map to NOT NULL columns that are
 * always written.
 */
package com.norsanex.mokavideo.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norsanex.mokavideo.bean.daobean.DraftDataBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DRAFT_DATA_BEAN".
*/
public class DraftDataBeanDao extends AbstractDao<DraftDataBean, Long> {

    /**
     * The SQL strings in createTable and dropTable spell this same table name literally, so a
     * rename has to change them as well.
     */
    public static final String TABLENAME = "DRAFT_DATA_BEAN";

    /**
     * Properties of entity DraftDataBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal (column position and cursor offset), Java type, field
         * name, primary-key flag and column name; only DraftId is flagged as key, and it maps to
         * _id, which SQLite treats as the row id.
         */
        public final static Property DraftId = new Property(0, Long.class, "draftId", true, "_id");
        /**
         * The primitive int type here, unlike the Integer of CId, matches the NOT NULL column in
         * createTable; the same pairing holds for OldVid, OldVideoUserId and the primitive boolean
         * IsShow.
         */
        public final static Property VideoUserid = new Property(1, int.class, "videoUserid", false, "VIDEO_USERID");
        public final static Property CId = new Property(2, Integer.class, "cId", false, "C_ID");
        public final static Property ChallengeName = new Property(3, String.class, "challengeName", false, "CHALLENGE_NAME");
        public final static Property VideoDesc = new Property(4, String.class, "videoDesc", false, "VIDEO_DESC");
        /**
         * Boolean properties are stored in INTEGER columns as 1 or 0 and turned back into Boolean
         * by testing the stored value against zero.
         */
        public final static Property IsKtv = new Property(5, Boolean.class, "isKtv", false, "IS_KTV");
        public final static Property AId = new Property(6, String.class, "aId", false, "A_ID");
        public final static Property MId = new Property(7, String.class, "mId", false, "M_ID");
        public final static Property CloneDraftId = new Property(8, Long.class, "cloneDraftId", false, "CLONE_DRAFT_ID");
        public final static Property HasAudio = new Property(9, Boolean.class, "hasAudio", false, "HAS_AUDIO");
        public final static Property AudioPath = new Property(10, String.class, "audioPath", false, "AUDIO_PATH");
        public final static Property IsOnlySysMusic = new Property(11, Boolean.class, "isOnlySysMusic", false, "IS_ONLY_SYS_MUSIC");
        public final static Property OldVid = new Property(12, int.class, "oldVid", false, "OLD_VID");
        public final static Property OldVideoUserId = new Property(13, int.class, "oldVideoUserId", false, "OLD_VIDEO_USER_ID");
        public final static Property CreateTime = new Property(14, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Duration = new Property(15, Long.class, "duration", false, "DURATION");
        public final static Property CoverPicPath = new Property(16, String.class, "coverPicPath", false, "COVER_PIC_PATH");
        public final static Property IsShow = new Property(17, boolean.class, "isShow", false, "IS_SHOW");
        public final static Property RecordSpecialEffectsJson = new Property(18, String.class, "recordSpecialEffectsJson", false, "RECORD_SPECIAL_EFFECTS_JSON");
    }


    public DraftDataBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Takes the session in addition to the config, which is passed on to AbstractDao with it; the
     * constructor above passes only the config.
     */
    public DraftDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists true yields CREATE TABLE IF NOT EXISTS "DRAFT_DATA_BEAN" (...),
        // which leaves an existing table alone, while false makes SQLite report an error when the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DRAFT_DATA_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: draftId
                "\"VIDEO_USERID\" INTEGER NOT NULL ," + // 1: videoUserid
                "\"C_ID\" INTEGER," + // 2: cId
                "\"CHALLENGE_NAME\" TEXT," + // 3: challengeName
                "\"VIDEO_DESC\" TEXT," + // 4: videoDesc
                "\"IS_KTV\" INTEGER," + // 5: isKtv
                "\"A_ID\" TEXT," + // 6: aId
                "\"M_ID\" TEXT," + // 7: mId
                "\"CLONE_DRAFT_ID\" INTEGER," + // 8: cloneDraftId
                "\"HAS_AUDIO\" INTEGER," + // 9: hasAudio
                "\"AUDIO_PATH\" TEXT," + // 10: audioPath
                "\"IS_ONLY_SYS_MUSIC\" INTEGER," + // 11: isOnlySysMusic
                "\"OLD_VID\" INTEGER NOT NULL ," + // 12: oldVid
                "\"OLD_VIDEO_USER_ID\" INTEGER NOT NULL ," + // 13: oldVideoUserId
                "\"CREATE_TIME\" TEXT," + // 14: createTime
                "\"DURATION\" INTEGER," + // 15: duration
                "\"COVER_PIC_PATH\" TEXT," + // 16: coverPicPath
                "\"IS_SHOW\" INTEGER NOT NULL ," + // 17: isShow
                "\"RECORD_SPECIAL_EFFECTS_JSON\" TEXT);"); // 18: recordSpecialEffectsJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error instead of
        // being skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRAFT_DATA_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DraftDataBean entity) {
        // Statements are reused for many entities; clearing first makes every parameter that the
        // null checks below skip bind as NULL instead of keeping the value left by the previous
        // entity.
        stmt.clearBindings();
 
        Long draftId = entity.getDraftId();
        if (draftId != null) {
            // Bind indices are 1-based and one above the Property ordinal: draftId with ordinal 0
            // binds to index 1, and recordSpecialEffectsJson with ordinal 18 binds to index 19.
            stmt.bindLong(1, draftId);
        }
        // The getter returns a primitive, so this value is always bound, which the NOT NULL
        // constraint on VIDEO_USERID requires.
        stmt.bindLong(2, entity.getVideoUserid());
 
        Integer cId = entity.getCId();
        if (cId != null) {
            stmt.bindLong(3, cId);
        }
 
        String challengeName = entity.getChallengeName();
        if (challengeName != null) {
            stmt.bindString(4, challengeName);
        }
 
        String videoDesc = entity.getVideoDesc();
        if (videoDesc != null) {
            stmt.bindString(5, videoDesc);
        }
 
        Boolean isKtv = entity.getIsKtv();
        if (isKtv != null) {
            // true is written as 1 and false as 0, while a null Boolean stays unbound and is
            // stored as NULL, so the column keeps three states.
            stmt.bindLong(6, isKtv ? 1L: 0L);
        }
 
        String aId = entity.getAId();
        if (aId != null) {
            stmt.bindString(7, aId);
        }
 
        String mId = entity.getMId();
        if (mId != null) {
            stmt.bindString(8, mId);
        }
 
        Long cloneDraftId = entity.getCloneDraftId();
        if (cloneDraftId != null) {
            stmt.bindLong(9, cloneDraftId);
        }
 
        Boolean hasAudio = entity.getHasAudio();
        if (hasAudio != null) {
            stmt.bindLong(10, hasAudio ? 1L: 0L);
        }
 
        String audioPath = entity.getAudioPath();
        if (audioPath != null) {
            stmt.bindString(11, audioPath);
        }
 
        Boolean isOnlySysMusic = entity.getIsOnlySysMusic();
        if (isOnlySysMusic != null) {
            stmt.bindLong(12, isOnlySysMusic ? 1L: 0L);
        }
        stmt.bindLong(13, entity.getOldVid());
        stmt.bindLong(14, entity.getOldVideoUserId());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(15, createTime);
        }
 
        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(16, duration);
        }
 
        String coverPicPath = entity.getCoverPicPath();
        if (coverPicPath != null) {
            stmt.bindString(17, coverPicPath);
        }
        // isShow is a primitive boolean and IS_SHOW is NOT NULL, so it is bound as 1 or 0 on every
        // call with no null check.
        stmt.bindLong(18, entity.getIsShow() ? 1L: 0L);
 
        String recordSpecialEffectsJson = entity.getRecordSpecialEffectsJson();
        if (recordSpecialEffectsJson != null) {
            stmt.bindString(19, recordSpecialEffectsJson);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DraftDataBean entity) {
        stmt.clearBindings();
 
        Long draftId = entity.getDraftId();
        if (draftId != null) {
            stmt.bindLong(1, draftId);
        }
        stmt.bindLong(2, entity.getVideoUserid());
 
        Integer cId = entity.getCId();
        if (cId != null) {
            stmt.bindLong(3, cId);
        }
 
        String challengeName = entity.getChallengeName();
        if (challengeName != null) {
            stmt.bindString(4, challengeName);
        }
 
        String videoDesc = entity.getVideoDesc();
        if (videoDesc != null) {
            stmt.bindString(5, videoDesc);
        }
 
        Boolean isKtv = entity.getIsKtv();
        if (isKtv != null) {
            stmt.bindLong(6, isKtv ? 1L: 0L);
        }
 
        String aId = entity.getAId();
        if (aId != null) {
            stmt.bindString(7, aId);
        }
 
        String mId = entity.getMId();
        if (mId != null) {
            stmt.bindString(8, mId);
        }
 
        Long cloneDraftId = entity.getCloneDraftId();
        if (cloneDraftId != null) {
            stmt.bindLong(9, cloneDraftId);
        }
 
        Boolean hasAudio = entity.getHasAudio();
        if (hasAudio != null) {
            stmt.bindLong(10, hasAudio ? 1L: 0L);
        }
 
        String audioPath = entity.getAudioPath();
        if (audioPath != null) {
            stmt.bindString(11, audioPath);
        }
 
        Boolean isOnlySysMusic = entity.getIsOnlySysMusic();
        if (isOnlySysMusic != null) {
            stmt.bindLong(12, isOnlySysMusic ? 1L: 0L);
        }
        stmt.bindLong(13, entity.getOldVid());
        stmt.bindLong(14, entity.getOldVideoUserId());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(15, createTime);
        }
 
        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(16, duration);
        }
 
        String coverPicPath = entity.getCoverPicPath();
        if (coverPicPath != null) {
            stmt.bindString(17, coverPicPath);
        }
        stmt.bindLong(18, entity.getIsShow() ? 1L: 0L);
 
        String recordSpecialEffectsJson = entity.getRecordSpecialEffectsJson();
        if (recordSpecialEffectsJson != null) {
            stmt.bindString(19, recordSpecialEffectsJson);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so the key is read from
        // offset plus the DraftId ordinal 0; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DraftDataBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order, which matches the Property ordinals; each
        // nullable column is tested with isNull first so a NULL becomes null on the object, while
        // the NOT NULL columns are read directly.
        DraftDataBean entity = new DraftDataBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // draftId
            cursor.getInt(offset + 1), // videoUserid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // cId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // challengeName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // videoDesc
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isKtv
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // aId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // cloneDraftId
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // hasAudio
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // audioPath
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // isOnlySysMusic
            cursor.getInt(offset + 12), // oldVid
            cursor.getInt(offset + 13), // oldVideoUserId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // createTime
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // duration
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // coverPicPath
            cursor.getShort(offset + 17) != 0, // isShow
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // recordSpecialEffectsJson
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DraftDataBean entity, int offset) {
        // Refreshes an existing object in place: every field is overwritten, and a NULL column
        // sets its field to null rather than keeping the old value.
        entity.setDraftId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideoUserid(cursor.getInt(offset + 1));
        entity.setCId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setChallengeName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVideoDesc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsKtv(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setAId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCloneDraftId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setHasAudio(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setAudioPath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsOnlySysMusic(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setOldVid(cursor.getInt(offset + 12));
        entity.setOldVideoUserId(cursor.getInt(offset + 13));
        entity.setCreateTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDuration(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setCoverPicPath(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIsShow(cursor.getShort(offset + 17) != 0);
        entity.setRecordSpecialEffectsJson(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DraftDataBean entity, long rowId) {
        // Receives the row id SQLite assigned to the inserted row; storing it in draftId lets
        // later updates or deletes of the same object find its row.
        entity.setDraftId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DraftDataBean entity) {
        // Gives null both for a null entity and for an entity whose draftId is still null because
        // it has not been inserted.
        if(entity != null) {
            return entity.getDraftId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DraftDataBean entity) {
        // Unlike getKey this calls the getter with no null check, so the entity passed must be
        // non-null; false means the entity has no row id yet.
        return entity.getDraftId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the framework refresh existing objects through the three-argument
        // readEntity.
        return true;
    }
    
}
