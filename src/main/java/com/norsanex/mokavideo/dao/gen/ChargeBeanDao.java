package com.norsanex.mokavideo.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norsanex.mokavideo.bean.daobean.ChargeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CHARGE_BEAN".
*/
public class ChargeBeanDao extends AbstractDao<ChargeBean, Long> {

    public static final String TABLENAME = "CHARGE_BEAN";

    /**
     * Properties of entity ChargeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 fix the column order in createTable, the bind index minus one, and the
         * cursor offset in readEntity. Change all three together when adding a column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * userId is a primitive int, so its column is NOT NULL and it is always bound, even when
         * it is 0.
         */
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property OrderCode = new Property(2, String.class, "orderCode", false, "ORDER_CODE");
        public final static Property BankOrderCode = new Property(3, String.class, "bankOrderCode", false, "BANK_ORDER_CODE");
        public final static Property ProductId = new Property(4, String.class, "productId", false, "PRODUCT_ID");
        public final static Property ThirdOrderId = new Property(5, String.class, "thirdOrderId", false, "THIRD_ORDER_ID");
    }


    public ChargeBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ChargeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing CHARGE_BEAN table is kept as it is, even if its
        // columns differ from these.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY aliases the SQLite rowid, so inserting with a null id lets
        // SQLite assign the next row id.
        db.execSQL("CREATE TABLE " + constraint + "\"CHARGE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"ORDER_CODE\" TEXT," + // 2: orderCode
                "\"BANK_ORDER_CODE\" TEXT," + // 3: bankOrderCode
                "\"PRODUCT_ID\" TEXT," + // 4: productId
                "\"THIRD_ORDER_ID\" TEXT);"); // 5: thirdOrderId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHARGE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChargeBean entity) {
        // The statement is reused across rows, so old bindings are cleared first. A null field is
        // then left unbound and stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // SQLite bind indexes start at 1: property ordinal 0 binds at 1, and ordinal 5 binds
            // at 6.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String orderCode = entity.getOrderCode();
        if (orderCode != null) {
            stmt.bindString(3, orderCode);
        }
 
        String bankOrderCode = entity.getBankOrderCode();
        if (bankOrderCode != null) {
            stmt.bindString(4, bankOrderCode);
        }
 
        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(5, productId);
        }
 
        String thirdOrderId = entity.getThirdOrderId();
        if (thirdOrderId != null) {
            stmt.bindString(6, thirdOrderId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChargeBean entity) {
        // This is the same binding as the DatabaseStatement overload, for a raw Android statement.
        // Both overloads must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String orderCode = entity.getOrderCode();
        if (orderCode != null) {
            stmt.bindString(3, orderCode);
        }
 
        String bankOrderCode = entity.getBankOrderCode();
        if (bankOrderCode != null) {
            stmt.bindString(4, bankOrderCode);
        }
 
        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(5, productId);
        }
 
        String thirdOrderId = entity.getThirdOrderId();
        if (thirdOrderId != null) {
            stmt.bindString(6, thirdOrderId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so column n is read at offset
        // + n.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChargeBean readEntity(Cursor cursor, int offset) {
        ChargeBean entity = new ChargeBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // orderCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bankOrderCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // productId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // thirdOrderId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChargeBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setOrderCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBankOrderCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProductId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setThirdOrderId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ChargeBean entity, long rowId) {
        // The new SQLite row id is written back, so the same object can later be updated or
        // deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ChargeBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ChargeBean entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
