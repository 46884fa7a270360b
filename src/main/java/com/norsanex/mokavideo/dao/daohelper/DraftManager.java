/*
 * Manages temporary video drafts in the greenDAO database: a temporary draft is a DraftDataBean
 * row with IsShow false, and its clip videos and background music are rows linked by DraftId.
 * Callers obtain or create the temporary draft, add clips and music to it through the insert
 * methods, and discard it with delTemporaryDraftData. Opening a shown draft first copies its draft
 * row, its first music row and every clip row under a new id, so edits touch only the copy. Every
 * DAO is fetched through EntityManager on each call, and session caches are cleared before reads
 * that must reflect the stored rows.
 */
package com.norsanex.mokavideo.dao.daohelper;

import com.norsanex.mokavideo.bean.daobean.ClipVideoBean;
import com.norsanex.mokavideo.bean.daobean.DraftDataBean;
import com.norsanex.mokavideo.bean.daobean.DraftMusicBean;
import com.norsanex.mokavideo.dao.gen.ClipVideoBeanDao;
import com.norsanex.mokavideo.dao.gen.DraftDataBeanDao;
import com.norsanex.mokavideo.dao.gen.DraftMusicBeanDao;
import com.norsanex.mutils.FileUtil;

import java.util.List;

public class DraftManager {

    private volatile static DraftManager instance;

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a half-built
     * instance.
     */
    public static DraftManager getInstance() {
        if (instance == null) {
            synchronized (DraftManager.class) {
                if (instance == null) {
                    instance = new DraftManager();
                }
            }
        }
        return instance;
    }

    // 获取临时草稿数据
    public DraftDataBean getTemporaryDraftData() {
        // Only the first temporary draft is used even if several rows have IsShow false.
        List<DraftDataBean> list = EntityManager.getInstance().getmDraftDataBeanDao().queryBuilder()
                .where(DraftDataBeanDao.Properties.IsShow.eq(false)).list();

        if (list != null && list.size() > 0) {

            List<ClipVideoBean> videoBeans = EntityManager.getInstance().getmClipVideoBeanDao()
                    .queryBuilder().where(ClipVideoBeanDao.Properties.DraftId.eq(list.get(0).getDraftId()))
                    .list();
            // A temporary draft with no clips is treated as empty: every temporary draft is
            // removed, along with its files where it is not a clone, and null is returned.
            if (videoBeans == null || videoBeans.size() == 0) {
                delTemporaryDraftData(true);
                return null;
            } else {
                return list.get(0);
            }
        }
        return null;
    }

    // 获取临时草稿数据 或 创建临时草地数据
    public DraftDataBean getOrCreateTemporaryDraftData(long draftId) {
        // Clearing the session's identity cache makes load read the stored row instead of a cached
        // entity that may hold unsaved changes.
        DaoManager.getInstance().getSession().clear();
        DraftDataBean bean = EntityManager.getInstance().getmDraftDataBeanDao().load(draftId);
        // A draft that is already temporary is returned unchanged; only a shown draft is cloned.
        // An id with no row gives a null bean here.
        if (bean.getIsShow()) {
            // A null key makes insertOrReplace insert a new row, so the original shown draft stays
            // as it was; CloneDraftId records where the copy came from.
            bean.setDraftId(null);
            bean.setIsShow(false);
            bean.setCloneDraftId(draftId);
            long newDraftId = insertOrReplaceTemporaryDraftData(bean);
            bean.setDraftId(newDraftId);

            //查询是否更换过背景音乐，如果更换过，添加新的背景音乐数据
            List<DraftMusicBean> draftMusicBeans = EntityManager.getInstance().getmDraftMusicBeanDao()
                    .queryBuilder().where(DraftMusicBeanDao.Properties.DraftId.eq(draftId)).list();
            if (draftMusicBeans != null && draftMusicBeans.size() > 0) {
                // Only the first music row is copied, which matches insertOrReplaceMusicData
                // keeping one music row per draft.
                draftMusicBeans.get(0).setMusicId(null);
                draftMusicBeans.get(0).setDraftId(newDraftId);
                insertOrReplaceMusicData(draftMusicBeans.get(0), newDraftId);
            }

            // 查询已记录所有视频数据 克隆一份添加进草稿
            List<ClipVideoBean> videoBeans = EntityManager.getInstance().getmClipVideoBeanDao()
                    .queryBuilder().where(ClipVideoBeanDao.Properties.DraftId.eq(draftId)).list();
            for (int i = 0; i < videoBeans.size(); i++) {
                ClipVideoBean clipVideoBean = videoBeans.get(i);
                // Each clip gets a null VId so it is inserted as a new row under the new draft,
                // while still pointing at the original video file paths.
                clipVideoBean.setVId(null);
                clipVideoBean.setDraftId(newDraftId);
                addClipVideo(clipVideoBean);
            }
        }
        return bean;
    }

    // 创建或修改数据
    public long insertOrReplaceTemporaryDraftData(DraftDataBean bean) {
        // Returns the row id, which is newly assigned when the bean's key is null.
        return EntityManager.getInstance().getmDraftDataBeanDao().insertOrReplace(bean);
    }

    // 删除临时草稿信息
    public void delTemporaryDraftData(boolean delFiles) {
        // The session is cleared so the query returns the stored temporary drafts and not stale
        // cached entities.
        DaoManager.getInstance().getSession().clear();
        List<DraftDataBean> list = EntityManager.getInstance().getmDraftDataBeanDao()
                .queryBuilder().where(DraftDataBeanDao.Properties.IsShow.eq(false)).list();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                DraftDataBean dataBean = list.get(i);
                //如果需要删除文件，但非克隆数据，
                if (delFiles && (dataBean.getCloneDraftId() == null)) {
                    // Paths are read before the rows are deleted below, because the rows are the
                    // only record of which files belong to the draft.
                    List<ClipVideoBean> videoBeans = EntityManager.getInstance().getmClipVideoBeanDao()
                            .queryBuilder().where(ClipVideoBeanDao.Properties.DraftId.eq(dataBean.getDraftId())).list();
                    for (ClipVideoBean videoBean : videoBeans) {
                        FileUtil.deleteFile(videoBean.getVideoPath());
                    }
                    List<DraftMusicBean> musicBeans = EntityManager.getInstance().getmDraftMusicBeanDao()
                            .queryBuilder().where(DraftMusicBeanDao.Properties.DraftId.eq(dataBean.getDraftId())).list();
                    for (DraftMusicBean musicBean : musicBeans) {
                        FileUtil.deleteFile(musicBean.getMusicPath());
                    }
                }
                // 删除配乐
                delMusicData(dataBean.getDraftId());
                // 删除所有视频信息
                delAllClipVideoByDraftId(dataBean.getDraftId());
            }
            // 删除草稿信息
            EntityManager.getInstance().getmDraftDataBeanDao().queryBuilder()
                    .where(DraftDataBeanDao.Properties.IsShow.eq(false)).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    // 背景音乐信息
    public long insertOrReplaceMusicData(DraftMusicBean bean, long draftId) {
        // Deleting any existing music for draftId first keeps one music row per draft. The bean's
        // own DraftId is not set here, so the caller must set it to match draftId.
        EntityManager.getInstance().getmDraftMusicBeanDao().queryBuilder()
                .where(DraftMusicBeanDao.Properties.DraftId.eq(draftId)).buildDelete()
                .executeDeleteWithoutDetachingEntities();
        return EntityManager.getInstance().getmDraftMusicBeanDao().insertOrReplace(bean);
    }

    // 删除背景音乐信息
    public void delMusicData(long draftId) {
        EntityManager.getInstance().getmDraftMusicBeanDao().queryBuilder()
                .where(DraftMusicBeanDao.Properties.DraftId.eq(draftId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    // 添加视频拍摄信息
    public long addClipVideo(ClipVideoBean bean) {
        return EntityManager.getInstance().getmClipVideoBeanDao().insertOrReplace(bean);
    }

    // 删除最后一个视频信息
    public boolean delLastClipVideo(long draftId) {
        // Clips are sorted by VId ascending, so the last entry has the highest id; with VIds 4, 7
        // and 9 the clip with VId 9 is deleted. Returns false when the draft has no clips.
        List<ClipVideoBean> list = EntityManager.getInstance().getmClipVideoBeanDao()
                .queryBuilder().where(ClipVideoBeanDao.Properties.DraftId.eq(draftId))
                .orderAsc(ClipVideoBeanDao.Properties.VId).list();
        if (list == null || list.size() == 0)
            return false;
        EntityManager.getInstance().getmClipVideoBeanDao().delete(list.get(list.size() - 1));
        return true;
    }

    // 删除全部所有视频信息
    public void delAllClipVideoByDraftId(long draftId) {
        EntityManager.getInstance().getmClipVideoBeanDao().queryBuilder()
                .where(ClipVideoBeanDao.Properties.DraftId.eq(draftId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
