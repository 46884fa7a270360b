package com.norsanex.mokavideo.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norsanex.mokavideo.bean.daobean.FollowUserBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FOLLOW_USER_BEAN".
*/
public class FollowUserBeanDao extends AbstractDao<FollowUserBean, Long> {

    /**
     * Columns are read from and bound at fixed positions, so Properties, createTable, bindValues
     * and readEntity must all keep the same column order.
     */
    public static final String TABLENAME = "FOLLOW_USER_BEAN";

    /**
     * Properties of entity FollowUserBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key "_id". The ordinal is both the readEntity offset and, plus
         * one, the bind index.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property Userid = new Property(1, Integer.class, "userid", false, "USERID");
        public final static Property Nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        public final static Property DraftId = new Property(3, Long.class, "draftId", false, "DRAFT_ID");
    }


    public FollowUserBeanDao(DaoConfig config) {
        super(config);
    }
    
    public FollowUserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, running this on a database that already has the table does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY is the SQLite rowid. An insert with a null id gets a new
        // rowid, which updateKeyAfterInsert stores. All other columns accept NULL, matching the
        // boxed field types.
        db.execSQL("CREATE TABLE " + constraint + "\"FOLLOW_USER_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"USERID\" INTEGER," + // 1: userid
                "\"NICKNAME\" TEXT," + // 2: nickname
                "\"DRAFT_ID\" INTEGER);"); // 3: draftId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOLLOW_USER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FollowUserBean entity) {
        // Statements are reused. Clearing first means a null field leaves its parameter unbound,
        // so it is written as NULL instead of as the previous entity's value.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            // Bind indexes are 1-based, one more than the property ordinal: Id 0 binds at 1,
            // draftId 3 at 4.
            stmt.bindLong(1, Id);
        }
 
        Integer userid = entity.getUserid();
        if (userid != null) {
            stmt.bindLong(2, userid);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
 
        Long draftId = entity.getDraftId();
        if (draftId != null) {
            stmt.bindLong(4, draftId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FollowUserBean entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        Integer userid = entity.getUserid();
        if (userid != null) {
            stmt.bindLong(2, userid);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
 
        Long draftId = entity.getDraftId();
        if (draftId != null) {
            stmt.bindLong(4, draftId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's slice of the row. A NULL reads as a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FollowUserBean readEntity(Cursor cursor, int offset) {
        // Each column is read at offset + ordinal, so the entity can sit anywhere in a wider row.
        // Every field is nullable, so each one is checked for NULL.
        FollowUserBean entity = new FollowUserBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // userid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickname
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // draftId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FollowUserBean entity, int offset) {
        // This refills an existing instance with the same column mapping as the constructor path
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setNickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDraftId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FollowUserBean entity, long rowId) {
        // The rowId SQLite assigned becomes the entity's id, so a later update or delete targets
        // this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FollowUserBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(FollowUserBean entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true so the entity's columns can be written back to its existing row.
        return true;
    }
    
}
