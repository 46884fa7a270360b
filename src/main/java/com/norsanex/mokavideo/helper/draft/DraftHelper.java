/*
 * Deletes a draft and all data tied to its draft id: the cover image file, each clip and music
 * file with its database row, the follow-user and input-data rows, and last the draft row itself.
 * All database access goes through the DAOs of the EntityManager singleton, filtered by the
 * draft's id.
 */
package com.norsanex.mokavideo.helper.draft;

import android.text.TextUtils;

import com.norsanex.mokavideo.bean.daobean.ClipVideoBean;
import com.norsanex.mokavideo.bean.daobean.DraftDataBean;
import com.norsanex.mokavideo.bean.daobean.DraftMusicBean;
import com.norsanex.mokavideo.dao.daohelper.EntityManager;
import com.norsanex.mokavideo.dao.gen.ClipVideoBeanDao;
import com.norsanex.mokavideo.dao.gen.DraftMusicBeanDao;
import com.norsanex.mokavideo.dao.gen.FollowUserBeanDao;
import com.norsanex.mokavideo.dao.gen.InputDataDao;
import com.norsanex.mutils.FileUtil;

import java.util.List;

/**
 * describtion:草稿帮助类
 */
public class DraftHelper {




    /**
     * A null draft does nothing; an empty cover path skips only the file delete, and the rows are
     * still removed.
     */
    public static void deleteDraftRelatedData(DraftDataBean draftDataBean) {
        if (draftDataBean == null) {
            return;
        }
        String coverPicPath = draftDataBean.getCoverPicPath();
        if (!TextUtils.isEmpty(coverPicPath)) {
            //删除封面
            FileUtil.deleteFile(coverPicPath);
        }
        // Clip and music rows are loaded one by one so that each file path can be deleted from
        // disk before its row goes.
        List<ClipVideoBean> clipVideoBeans  =EntityManager.getInstance().getmClipVideoBeanDao().queryBuilder().where(ClipVideoBeanDao.Properties.DraftId.eq(draftDataBean.getDraftId())).list();
        for (ClipVideoBean clipVideoBean : clipVideoBeans){
            //删除剪切文件
            FileUtil.deleteFile(clipVideoBean.getVideoPath());
            EntityManager.getInstance().getmClipVideoBeanDao().delete(clipVideoBean);
        }
        List<DraftMusicBean> draftMusicBeans  =EntityManager.getInstance().getmDraftMusicBeanDao().queryBuilder().where(DraftMusicBeanDao.Properties.DraftId.eq(draftDataBean.getDraftId())).list();
        for (DraftMusicBean draftMusicBean : draftMusicBeans){
            //删除音效
            FileUtil.deleteFile(draftMusicBean.getMusicPath());
            EntityManager.getInstance().getmDraftMusicBeanDao().delete(draftMusicBean);
        }
        // These two tables hold no files, so their rows are removed by a bulk delete query without
        // loading them first.
        EntityManager.getInstance().getmFollowUserBeanDao().queryBuilder().where(FollowUserBeanDao.Properties.DraftId.eq(draftDataBean.getDraftId())).buildDelete().executeDeleteWithoutDetachingEntities();
        EntityManager.getInstance().getmInputDataDao().queryBuilder().where(InputDataDao.Properties.DraftId.eq(draftDataBean.getDraftId())).buildDelete().executeDeleteWithoutDetachingEntities();
        // 删除草稿
        EntityManager.getInstance().getmDraftDataBeanDao().delete(draftDataBean);
    }
}
