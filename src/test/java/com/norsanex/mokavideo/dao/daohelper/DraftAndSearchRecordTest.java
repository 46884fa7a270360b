package com.norsanex.mokavideo.dao.daohelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norsanex.mokavideo.StandIns;
import com.norsanex.mokavideo.bean.daobean.ClipVideoBean;
import com.norsanex.mokavideo.bean.daobean.DraftDataBean;
import com.norsanex.mokavideo.bean.daobean.DraftMusicBean;
import com.norsanex.mokavideo.bean.daobean.SearchRecord;
import com.norsanex.mokavideo.dao.gen.ClipVideoBeanDao;
import com.norsanex.mokavideo.dao.gen.DraftMusicBeanDao;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The greenDAO rules of the temporary recording draft (DraftManager) and of the search history
 * (SearchRecordManager), on the app's own SQLite database.
 */
@RunWith(RobolectricTestRunner.class)
public class DraftAndSearchRecordTest {

    @Rule
    public final TestRule background = StandIns.endsItsBackgroundWork();

    private final DraftManager drafts = DraftManager.getInstance();

    /** The database lives as long as the test JVM; each test starts from empty tables. */
    @Before
    public void emptyTables() {
        EntityManager.getInstance().getmDraftDataBeanDao().deleteAll();
        EntityManager.getInstance().getmClipVideoBeanDao().deleteAll();
        EntityManager.getInstance().getmDraftMusicBeanDao().deleteAll();
        SearchRecordManager.getInstance().clearRecord();
        // greenDAO's session caches the entities it has loaded. Clearing it after deleteAll makes
        // later loads read the emptied tables instead of stale cached objects.
        DaoManager.getInstance().getSession().clear();
    }

    /**
     * Writes one byte, so the file really exists. The delete tests can then check that it is gone,
     * or that it survived. A name used again overwrites the earlier file.
     */
    private static File file(String name) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(1);
        }
        return f;
    }

    /**
     * isShow false gives a temporary draft and true a saved one. OldVid 7 is checked later, to
     * show it is carried into a reopened copy.
     */
    private static DraftDataBean draft(boolean shown) {
        DraftDataBean bean = new DraftDataBean();
        bean.setVideoUserid(10002);
        bean.setIsShow(shown);
        bean.setVideoDesc("Khao soi at night");
        bean.setOldVid(7);
        return bean;
    }

    private long clip(long draftId, File video, float speed) {
        ClipVideoBean clip = new ClipVideoBean();
        clip.setDraftId(draftId);
        clip.setVideoPath(video.getPath());
        clip.setSpeedMode(speed);
        clip.setHasCountDown(false);
        return drafts.addClipVideo(clip);
    }

    private static DraftMusicBean music(File song, int cutPoint) {
        DraftMusicBean bean = new DraftMusicBean();
        bean.setMusicPath(song.getPath());
        bean.setCutPoint(cutPoint);
        return bean;
    }

    /**
     * Ordered by VId, so index 0 is a fixed row and the remaining-clip check does not depend on
     * the database's row order.
     */
    private static List<ClipVideoBean> clipsOf(long draftId) {
        return EntityManager.getInstance().getmClipVideoBeanDao().queryBuilder()
                .where(ClipVideoBeanDao.Properties.DraftId.eq(draftId)).orderAsc(ClipVideoBeanDao.Properties.VId).list();
    }

    private static List<DraftMusicBean> musicOf(long draftId) {
        return EntityManager.getInstance().getmDraftMusicBeanDao().queryBuilder()
                .where(DraftMusicBeanDao.Properties.DraftId.eq(draftId)).list();
    }

    @Test
    public void theTemporaryDraftKeepsItsClipsAndOneMusicAndDropsTheLastClipOnDelete() throws IOException {
        long id = drafts.insertOrReplaceTemporaryDraftData(draft(false));
        clip(id, file("a.mp4"), 1f);
        clip(id, file("b.mp4"), 2f);
        DraftMusicBean first = music(file("song1.mp3"), 500);
        first.setDraftId(id);
        // Music is stored per draft. The second call with the same draft id replaces this row
        // rather than adding one, which is why only cut point 800 is found.
        drafts.insertOrReplaceMusicData(first, id);
        DraftMusicBean second = music(file("song2.mp3"), 800);
        second.setDraftId(id);
        drafts.insertOrReplaceMusicData(second, id);

        // Forces getTemporaryDraftData to read back from the database rather than return the
        // cached beans inserted above.
        DaoManager.getInstance().getSession().clear();
        DraftDataBean found = drafts.getTemporaryDraftData();
        assertEquals(id, (long) found.getDraftId());
        assertEquals("Khao soi at night", found.getVideoDesc());
        assertEquals(2, clipsOf(id).size());
        List<DraftMusicBean> songs = musicOf(id);
        assertEquals("a draft has one music", 1, songs.size());
        assertEquals(800, (int) songs.get(0).getCutPoint());

        // Each call removes the newest clip: b.mp4 first, leaving a.mp4. It returns false once the
        // draft has no clips.
        assertTrue(drafts.delLastClipVideo(id));
        List<ClipVideoBean> left = clipsOf(id);
        assertEquals(1, left.size());
        assertTrue(left.get(0).getVideoPath().endsWith("a.mp4"));
        assertTrue(drafts.delLastClipVideo(id));
        assertFalse("nothing left to delete", drafts.delLastClipVideo(id));
    }

    @Test
    public void aTemporaryDraftWithoutClipsCountsAsNone() {
        long id = drafts.insertOrReplaceTemporaryDraftData(draft(false));
        // A temporary draft with no clips is reported as null and is also deleted from the table,
        // as the load below shows.
        assertNull(drafts.getTemporaryDraftData());
        DaoManager.getInstance().getSession().clear();
        assertNull("the empty draft is deleted", EntityManager.getInstance().getmDraftDataBeanDao().load(id));
    }

    @Test
    public void droppingTheTemporaryDraftDeletesItsFilesButLeavesSavedDrafts() throws IOException {
        // Inserted through the temporary-draft call but with isShow true. It must come through
        // delTemporaryDraftData untouched.
        long saved = drafts.insertOrReplaceTemporaryDraftData(draft(true));
        File savedVideo = file("saved.mp4");
        clip(saved, savedVideo, 1f);
        long temporary = drafts.insertOrReplaceTemporaryDraftData(draft(false));
        File video = file("take.mp4");
        File song = file("take.mp3");
        clip(temporary, video, 1f);
        DraftMusicBean m = music(song, 0);
        m.setDraftId(temporary);
        drafts.insertOrReplaceMusicData(m, temporary);

        // With true, the files behind the temporary draft's clips and music are removed from disk
        // along with its rows.
        drafts.delTemporaryDraftData(true);

        assertFalse(video.exists());
        assertFalse(song.exists());
        assertTrue(clipsOf(temporary).isEmpty());
        assertTrue(musicOf(temporary).isEmpty());
        DaoManager.getInstance().getSession().clear();
        assertNull(EntityManager.getInstance().getmDraftDataBeanDao().load(temporary));
        assertTrue(savedVideo.exists());
        assertEquals(1, clipsOf(saved).size());
        assertTrue(EntityManager.getInstance().getmDraftDataBeanDao().load(saved).getIsShow());
    }

    /** Opening a saved draft in the recorder works on a copy: the saved draft and its files stay as they were. */
    @Test
    public void aSavedDraftIsReopenedAsATemporaryCopyThatSharesItsFiles() throws IOException {
        long saved = drafts.insertOrReplaceTemporaryDraftData(draft(true));
        File video = file("kept.mp4");
        File song = file("kept.mp3");
        clip(saved, video, 0.5f);
        DraftMusicBean m = music(song, 300);
        m.setDraftId(saved);
        drafts.insertOrReplaceMusicData(m, saved);

        // Creates a new temporary row that points back through cloneDraftId. It copies the clips,
        // music, speed and oldVid, and leaves the saved draft's rows in place.
        DraftDataBean copy = drafts.getOrCreateTemporaryDraftData(saved);
        long copyId = copy.getDraftId();
        assertNotEquals(saved, copyId);
        assertFalse(copy.getIsShow());
        assertEquals(saved, (long) copy.getCloneDraftId());
        assertEquals(7, copy.getOldVid());
        assertEquals(1, clipsOf(copyId).size());
        assertEquals(0.5f, clipsOf(copyId).get(0).getSpeedMode(), 0);
        assertEquals(1, musicOf(copyId).size());
        assertEquals(1, clipsOf(saved).size());
        assertEquals(1, musicOf(saved).size());

        // The copy's rows point at the saved draft's files. Dropping the copy must leave those
        // files, and the saved draft, as they were.
        drafts.delTemporaryDraftData(true);
        assertTrue("a copy's files belong to the saved draft", video.exists());
        assertTrue(song.exists());
        assertEquals(1, clipsOf(saved).size());
        DaoManager.getInstance().getSession().clear();
        assertTrue(EntityManager.getInstance().getmDraftDataBeanDao().load(saved).getIsShow());
    }

    private static SearchRecord search(String name, int type) {
        SearchRecord record = new SearchRecord();
        record.setName(name);
        record.setType(type);
        return record;
    }

    private static List<String> names(List<SearchRecord> records) {
        List<String> names = new ArrayList<>();
        for (SearchRecord r : records) {
            // The key is name and type. In RecordType, SearchUser is 0 and VideoTag is 1, as the
            // expected strings show.
            names.add(r.getName() + "/" + r.getType());
        }
        return names;
    }

    @Test
    public void searchHistoryIsNewestFirstWithoutRepeatsAndKeepsTen() {
        SearchRecordManager history = SearchRecordManager.getInstance();
        history.insertOrReplace(search("nok", SearchRecordManager.RecordType.SearchUser));
        history.insertOrReplace(search("dance", SearchRecordManager.RecordType.VideoTag));
        history.insertOrReplace(search("dance", SearchRecordManager.RecordType.SearchUser));
        // insertOrReplace returns the full history after the insert, newest first.
        List<SearchRecord> list = history.insertOrReplace(search("nok", SearchRecordManager.RecordType.SearchUser));
        assertEquals("the same name and type again moves to the top; another type is another record",
                java.util.Arrays.asList("nok/0", "dance/0", "dance/1"), names(list));

        // Three records plus nine new ones makes 12. With the limit of 10, the two oldest go,
        // dance/1 and then dance/0. That leaves user9 to user1 and nok/0 at the bottom.
        for (int i = 1; i <= 9; i++) {
            list = history.insertOrReplace(search("user" + i, SearchRecordManager.RecordType.SearchUser));
        }
        assertEquals(10, list.size());
        assertEquals("user9/0", names(list).get(0));
        assertEquals("the two oldest went", "nok/0", names(list).get(9));
        assertEquals(names(list), names(history.getHistoryList()));

        history.clearRecord();
        assertTrue(history.getHistoryList().isEmpty());
    }
}
