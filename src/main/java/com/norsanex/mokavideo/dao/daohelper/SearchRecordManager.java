/*
 * Keeps a short history of searches in the greenDAO SearchRecord table, each record tagged with a
 * name and a type from RecordType. Saving a record first removes older records with the same name
 * and type, then inserts it and trims the history, so a repeated search appears only once.
 * Histories are returned newest first, ordered by descending RecordId. The DAO is taken from
 * DaoManager's session once, when the single instance is built.
 */
package com.norsanex.mokavideo.dao.daohelper;

import com.norsanex.mokavideo.bean.daobean.SearchRecord;
import com.norsanex.mokavideo.dao.gen.SearchRecordDao;

import java.util.ArrayList;
import java.util.List;

/**
 * DESC :搜索的记录管理类
 */
public class SearchRecordManager {

    /**
     * Values stored in a record's Type, telling user searches apart from video tag searches.
     */
    public interface RecordType {
        //搜索用户
        int SearchUser = 0;

        //搜索的视频标签
        int VideoTag = 1;
    }

    private volatile static SearchRecordManager instance;
    private SearchRecordDao searchRecordDao;

    public static SearchRecordManager getInstance() {
        if (instance == null) {
            synchronized (DraftManager.class) {
                if (instance == null) {
                    instance = new SearchRecordManager();
                }
            }
        }
        return instance;
    }

    private SearchRecordManager() {
        // The DAO is cached for the lifetime of the instance rather than fetched again on each
        // call.
        searchRecordDao = DaoManager.getInstance().getSession().getSearchRecordDao();
    }

    /**
     * 创建或修改数据
     *
     * @param record 需要修改的参数
     */
    public List<SearchRecord> insertOrReplace(SearchRecord record) {
// 删除所有符合的条件记录的标签
        searchRecordDao.queryBuilder()
            .where(SearchRecordDao.Properties.Name.eq(record.getName()),
                SearchRecordDao.Properties.Type.eq(record.getType()))
            .buildDelete().executeDeleteWithoutDetachingEntities();
        // The returned list is read back from the table, newest record first.
        searchRecordDao.insertOrReplace(record);

        List<SearchRecord> records = searchRecordDao.queryBuilder()
            .orderDesc(SearchRecordDao.Properties.RecordId).list();

        int size = records.size();
        // Only one record is removed per call, the last in the list, which has the smallest
        // RecordId; an 11th record drops the oldest and leaves 10. That keeps the cap as long as
        // every insert goes through this method.
        if (size > 10) {//控制最大的存储的数量为10个
            searchRecordDao.delete(records.get(size - 1));
            records.remove(size - 1);
        }

        if (records == null) return new ArrayList<>();
        return records;
    }

    //获得所有的搜索记录
    public List<SearchRecord> getHistoryList() {
        List<SearchRecord> records = searchRecordDao.queryBuilder()
            .orderDesc(SearchRecordDao.Properties.RecordId).list();
        if (records == null) return new ArrayList<>();
        return records;
    }

    //清除记录
    public void clearRecord() {
        // Removes records of every type, not just one RecordType.
        searchRecordDao.deleteAll();
    }
}
