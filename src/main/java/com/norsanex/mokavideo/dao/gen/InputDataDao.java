package com.norsanex.mokavideo.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norsanex.mokavideo.bean.daobean.InputData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "INPUT_DATA".
*/
public class InputDataDao extends AbstractDao<InputData, Long> {

    /**
     * Columns are read from and bound at fixed positions, so Properties, createTable, bindValues
     * and readEntity must all keep the same column order.
     */
    public static final String TABLENAME = "INPUT_DATA";

    /**
     * Properties of entity InputData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Value = new Property(1, String.class, "value", false, "VALUE");
        /**
         * type and uid are primitive ints, stored NOT NULL and always bound. The other columns are
         * boxed and may be NULL.
         */
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Uid = new Property(3, int.class, "uid", false, "UID");
        public final static Property DraftId = new Property(4, Long.class, "draftId", false, "DRAFT_ID");
    }


    public InputDataDao(DaoConfig config) {
        super(config);
    }
    
    public InputDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, running this on a database that already has the table does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY is the SQLite rowid, assigned on insert when id is null. TYPE
        // and UID are NOT NULL, which matches the int fields.
        db.execSQL("CREATE TABLE " + constraint + "\"INPUT_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"VALUE\" TEXT," + // 1: value
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"UID\" INTEGER NOT NULL ," + // 3: uid
                "\"DRAFT_ID\" INTEGER);"); // 4: draftId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INPUT_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InputData entity) {
        // Statements are reused. Clearing first means a null id, value or draftId is written as
        // NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
        // These are bound without a null check because the int getters always return a value.
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getUid());
 
        Long draftId = entity.getDraftId();
        if (draftId != null) {
            stmt.bindLong(5, draftId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InputData entity) {
        // This is the same binding for the platform statement type. Keep both overloads in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getUid());
 
        Long draftId = entity.getDraftId();
        if (draftId != null) {
            stmt.bindLong(5, draftId);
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
    public InputData readEntity(Cursor cursor, int offset) {
        // Each column is read at offset + ordinal. type and uid are read without a NULL check
        // because their columns are NOT NULL.
        InputData entity = new InputData(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // value
            cursor.getInt(offset + 2), // type
            cursor.getInt(offset + 3), // uid
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // draftId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InputData entity, int offset) {
        // This refills an existing instance with the same column mapping as the constructor path
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setUid(cursor.getInt(offset + 3));
        entity.setDraftId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(InputData entity, long rowId) {
        // The rowId SQLite assigned becomes the id, so a later update or delete targets this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(InputData entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(InputData entity) {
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
