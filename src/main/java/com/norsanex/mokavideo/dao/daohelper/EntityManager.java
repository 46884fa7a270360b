/*
 * Gives access to the generated greenDAO DAOs for clips, drafts, draft music, followed users,
 * input data and charges. Each getter asks DaoManager's current session for its DAO on every call
 * and stores the result in a field, so callers always receive the DAO of whatever session
 * DaoManager returns at that moment. The single instance is created lazily by getInstance with no
 * locking, and DraftManager reaches all of its tables through these getters.
 */
package com.norsanex.mokavideo.dao.daohelper;

import com.norsanex.mokavideo.dao.gen.ChargeBeanDao;
import com.norsanex.mokavideo.dao.gen.ClipVideoBeanDao;
import com.norsanex.mokavideo.dao.gen.DraftDataBeanDao;
import com.norsanex.mokavideo.dao.gen.DraftMusicBeanDao;
import com.norsanex.mokavideo.dao.gen.FollowUserBeanDao;
import com.norsanex.mokavideo.dao.gen.InputDataDao;

public class EntityManager {
    private ClipVideoBeanDao mClipVideoBeanDao;
    private DraftDataBeanDao mDraftDataBeanDao;
    private DraftMusicBeanDao mDraftMusicBeanDao;
    private FollowUserBeanDao mFollowUserBeanDao;
    private InputDataDao mInputDataDao;
    private ChargeBeanDao mChargeBeanDao;


    private static EntityManager entityManager;


    public ClipVideoBeanDao getmClipVideoBeanDao() {
        // The field only holds the most recent lookup; it is refreshed on each call and is never
        // read directly.
        mClipVideoBeanDao = DaoManager.getInstance().getSession().getClipVideoBeanDao();
        return mClipVideoBeanDao;
    }

    public DraftDataBeanDao getmDraftDataBeanDao() {
        mDraftDataBeanDao = DaoManager.getInstance().getSession().getDraftDataBeanDao();
        return mDraftDataBeanDao;
    }

    public DraftMusicBeanDao getmDraftMusicBeanDao() {
        mDraftMusicBeanDao = DaoManager.getInstance().getSession().getDraftMusicBeanDao();
        return mDraftMusicBeanDao;
    }

    public FollowUserBeanDao getmFollowUserBeanDao() {
        mFollowUserBeanDao = DaoManager.getInstance().getSession().getFollowUserBeanDao();
        return mFollowUserBeanDao;
    }

    public InputDataDao getmInputDataDao() {
        mInputDataDao = DaoManager.getInstance().getSession().getInputDataDao();
        return mInputDataDao;
    }

    public ChargeBeanDao getmChargeBeanDao() {
        mChargeBeanDao = DaoManager.getInstance().getSession().getChargeBeanDao();
        return mChargeBeanDao;
    }

    public static EntityManager getInstance() {
        // Unlike DraftManager, creation here is unsynchronized, so two threads calling at once
        // could each create an instance.
        if (entityManager == null) {
            entityManager = new EntityManager();
        }
        return entityManager;
    }
}
