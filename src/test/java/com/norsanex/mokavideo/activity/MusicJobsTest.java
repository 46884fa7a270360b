/*
 * Robolectric tests of the music picker that recording opens check that a picked song is
 * downloaded, returned with a result code and left in the RecordUtil singleton for the recorder.
 * Before each test, fresh puts the server back to the seed rows, deletes every downloaded music
 * file and clears RecordUtil's selected song, KTV flag and music ids, since all of these outlive a
 * test. Each test opens RecordMusicActivity with or without is_show_ktv and picks a song in two
 * clicks: the row, then its finish button. It then compares the downloaded file's bytes with the
 * server's copy and reads RecordUtil. Because the lists are RecyclerViews, scrollTo scrolls until
 * the wanted row is bound before rowWithText looks for it.
 */
package com.norsanex.mokavideo.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.StandIns;
import com.norsanex.mokavideo.utils.RecordUtil;
import com.norsanex.mutils.Contact;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.BackendServer;
import stubserver.State;

/** Picking music for a recording (recommended, collected, searched, by type; KTV songs). */
@RunWith(RobolectricTestRunner.class)
public class MusicJobsTest {

    @Rule
    public final TestRule background = StandIns.endsItsBackgroundWork();

    @BeforeClass
    public static void backend() {
        StandIns.server();
    }

    /** Seed rows, nothing downloaded yet, nothing picked. */
    @Before
    public void fresh() {
        BackendServer server = StandIns.server();
        synchronized (server.state) {
            server.state.tables.clear();
            server.state.tables.putAll(State.fromSeed().tables);
        }
        // listFiles returns null when the directory does not exist, as before the first download.
        // The tests append file names directly to DOWNLOAD_MUSIC.
        File[] downloaded = new File(Contact.DOWNLOAD_MUSIC).listFiles();
        if (downloaded != null) {
            for (File f : downloaded) {
                f.delete();
            }
        }
        // RecordUtil.instance() keeps its state across tests, so the song, the KTV flag and the
        // music ids are all reset here.
        RecordUtil.instance().setSelectedMusic(null);
        RecordUtil.instance().setIsKtv(false);
        RecordUtil.instance().removeAllMusicIds();
        // This sign-in is user 10002, the user whose collections collected() checks.
        StandIns.signIn("66811110002", "som222");
    }

    /** Lets a click's posted work finish (ButterKnife re-enables clicks by a posted task shared by all tests). */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pickedSongIsDownloadedAndHandedToTheRecorder() throws Exception {
        RecordMusicActivity picker = openPicker(true);
        RecyclerView list = picker.findViewById(R.id.rv_record_music_content_list);
        View row = scrollTo(list, "Night Drive");
        row.performClick();                                   // plays it and opens its "use" button
        StandIns.waitFor(() -> row.findViewById(R.id.ll_item_music_finish).isShown());
        row.findViewById(R.id.ll_item_music_finish).performClick();

        // The picker finishes only after the download completes, so this wait also covers the
        // download.
        StandIns.waitFor(picker::isFinishing);
        assertEquals(123, shadowOf(picker).getResultCode());
        // what the recorder reads back (CameraFragment / AddMusicActivity): the file by the song's name
        File song = new File(Contact.DOWNLOAD_MUSIC + "Night Drive.mp3");
        // The file saved under the song's name must hold the same bytes as the server's
        // music_2.mp3, which is why music id "2" is expected among the ids.
        assertArrayEquals(StandIns.server().state.file("music_2.mp3"), Files.readAllBytes(song.toPath()));
        assertEquals("Night Drive", RecordUtil.instance().getSelectedMusic().getMusicName());
        assertTrue(RecordUtil.instance().getMusicIds().contains("2"));
        // The picker was opened with KTV offered, but a normal song leaves KTV mode off.
        assertFalse(RecordUtil.instance().isKtv());
    }

    @Test
    public void collectingASongPutsItOnTheCollectionTabAndUncollectingTakesItOff() {
        BackendServer server = StandIns.server();
        RecordMusicActivity picker = openPicker(true);
        RecyclerView list = picker.findViewById(R.id.rv_record_music_content_list);
        // The collect button lives in the song's row, so the row is scrolled into view first.
        scrollTo(list, "Night Drive").findViewById(R.id.iv_recommend_collect).performClick();
        StandIns.waitFor(() -> picker.getString(R.string.record_music_tv_collection_succeed_text).equals(ShadowToast.getTextOfLatestToast()));
        // Collecting writes a music_collections row for user 10002 and song 2.
        assertTrue(collected(server, 2));

        picker.findViewById(R.id.tv_collect).performClick();
        // The seed already holds one collected song, so adding song 2 gives 2 songs plus the
        // refresh row: 3 items.
        StandIns.waitFor(() -> list.getAdapter().getItemCount() == 1 + 2); // the list's refresh row, then the songs
        scrollTo(list, "Night Drive");
        scrollTo(list, "Summer Breeze").findViewById(R.id.iv_recommend_collect).performClick();
        // Uncollecting song 1 removes its row. The list drops to 1 + 1 items and keeps song 2.
        StandIns.waitFor(() -> !collected(server, 1));
        StandIns.waitFor(() -> list.getAdapter().getItemCount() == 1 + 1);
        assertNotNull(scrollTo(list, "Night Drive"));
    }

    @Test
    public void searchFindsSongsAndAPickFromItReturnsThroughThePicker() throws Exception {
        RecordMusicActivity picker = openPicker(true);
        picker.findViewById(R.id.et_record_music_search).performClick();
        // The search screen is started with the picker's is_show_ktv flag carried over.
        Intent searchIntent = nextStarted(picker, SearchMusicActivity.class);
        assertTrue(searchIntent.getBooleanExtra("is_show_ktv", false));
        SearchMusicActivity search = Robolectric.buildActivity(SearchMusicActivity.class, searchIntent).setup().get();

        EditText key = search.findViewById(R.id.et_search_music_search);
        key.setText("zzz");
        // A click on this view runs the search with the key typed so far.
        search.findViewById(R.id.rv_search_music_search).performClick();
        // A key that matches nothing must show the no-data view, not an empty list.
        StandIns.waitFor(() -> search.findViewById(R.id.tv_search_no_data).isShown());

        key.setText("piano");
        search.findViewById(R.id.rv_search_music_search).performClick();
        View list = search.findViewById(R.id.rv_search_music_list);
        StandIns.waitFor(() -> withText(list, "Rain Piano") != null);
        // The results hold only matches for the key, so a song without "piano" in it is absent.
        assertNull(withText(list, "Night Drive"));
        View row = rowWithText(list, "Rain Piano");
        row.performClick();
        StandIns.waitFor(() -> row.findViewById(R.id.ll_item_music_finish).isShown());
        row.findViewById(R.id.ll_item_music_finish).performClick();
        StandIns.waitFor(search::isFinishing);
        // The search screen closes with result code 666 only after the song's file is downloaded.
        assertEquals(666, shadowOf(search).getResultCode());
        assertArrayEquals(StandIns.server().state.file("music_5.mp3"),
                Files.readAllBytes(new File(Contact.DOWNLOAD_MUSIC + "Rain Piano.mp3").toPath()));

        // the picker closes with the song for the recorder
        shadowOf(picker).receiveResult(searchIntent, 666, null);
        assertTrue(picker.isFinishing());
        assertEquals(123, shadowOf(picker).getResultCode());
        assertEquals("Rain Piano", RecordUtil.instance().getSelectedMusic().getMusicName());
    }

    @Test
    public void typeLabelsOpenTheSongsOfThatTypeOrItsSubTypes() {
        // Opened without KTV, the way the music editor opens the picker.
        RecordMusicActivity picker = openPicker(false);
        View labels = picker.findViewById(R.id.vp_music_content);
        StandIns.waitFor(() -> withText(labels, "Pop") != null);

        rowWithText(labels.findViewById(R.id.rv_record_music_list), "Pop").performClick();
        // A type without sub-types opens MusicListActivity, which lists only that type's songs.
        Intent popIntent = nextStarted(picker, MusicListActivity.class);
        MusicListActivity pop = Robolectric.buildActivity(MusicListActivity.class, popIntent).setup().get();
        View popList = pop.findViewById(R.id.rv_music_list);
        StandIns.waitFor(() -> withText(popList, "Summer Breeze") != null && withText(popList, "Night Drive") != null);
        assertNull(withText(popList, "Bass Jump"));

        rowWithText(labels.findViewById(R.id.rv_record_music_list), "Dance").performClick();
        // A type with sub-types opens MusicTypeActivity instead, with a tab for each sub-type.
        Intent danceIntent = nextStarted(picker, MusicTypeActivity.class);
        MusicTypeActivity dance = Robolectric.buildActivity(MusicTypeActivity.class, danceIntent).setup().get();
        StandIns.waitFor(() -> withText(dance.findViewById(R.id.tl_music_type), "Hip hop") != null);
        StandIns.waitFor(() -> withText(dance.findViewById(R.id.vp_music_type), "Bass Jump") != null); // EDM
        // Only the page of the sub-type in view is checked, so a song of another sub-type must not
        // appear on it.
        assertNull(withText(dance.findViewById(R.id.vp_music_type), "Street Flow"));
    }

    @Test
    public void kSingSongsStartKtvModeOnlyWhereTheRecorderOffersIt() {
        // the camera offers KTV: the K Sing label is there and its song turns KTV mode on
        RecordMusicActivity ktv = openPicker(true);
        StandIns.waitFor(() -> withText(ktv.findViewById(R.id.vp_music_content), "K Sing") != null);
        pick(ktv, "Sing Along");
        // Picking the K Sing song from a picker that offers KTV switches KTV mode on in
        // RecordUtil.
        assertTrue(RecordUtil.instance().isKtv());

        // without KTV the label is left out and the same song is plain background music
        RecordUtil.instance().setIsKtv(false);
        RecordMusicActivity plain = openPicker(false);
        StandIns.waitFor(() -> withText(plain.findViewById(R.id.vp_music_content), "Pop") != null);
        assertNull(withText(plain.findViewById(R.id.vp_music_content), "K Sing"));
        pick(plain, "Sing Along");
        assertFalse(RecordUtil.instance().isKtv());
        assertEquals("Sing Along", RecordUtil.instance().getSelectedMusic().getMusicName());
    }

    // ---- helpers

    /** The picker as the camera (is_show_ktv) or the music editor opens it. */
    private static RecordMusicActivity openPicker(boolean showKtv) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordMusicActivity.class);
        if (showKtv) {
            intent.putExtra("is_show_ktv", true);
        }
        return Robolectric.buildActivity(RecordMusicActivity.class, intent).setup().get();
    }

    private static void pick(RecordMusicActivity picker, String name) {
        // Same two clicks as a user: the row opens its finish button, and that button ends the
        // pick. The wait covers the download and the picker closing.
        View row = scrollTo(picker.findViewById(R.id.rv_record_music_content_list), name);
        row.performClick();
        StandIns.waitFor(() -> row.findViewById(R.id.ll_item_music_finish).isShown());
        row.findViewById(R.id.ll_item_music_finish).performClick();
        StandIns.waitFor(picker::isFinishing);
    }

    /** Waits for the list to show the text, scrolling down it as a user would; returns the row. */
    private static View scrollTo(RecyclerView list, String text) {
        // Each pass checks for the text, then scrolls to the next position and idles the main
        // looper so that row is bound. It returns true as soon as the text shows and makes one
        // last check after a full pass. waitFor repeats the whole pass while the list is still
        // loading.
        StandIns.waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                if (withText(list, text) != null) {
                    return true;
                }
                list.scrollToPosition(i);
                ShadowLooper.idleMainLooper();
            }
            return withText(list, text) != null;
        });
        // The row returned is the list's direct child that holds the text, so its own buttons can
        // be clicked.
        return rowWithText(list, text);
    }

    private static boolean collected(BackendServer server, long mid) {
        // The column key is "userId" here, and the user is fixed at 10002, the account fresh signs
        // in.
        return !server.state.where("music_collections", c -> State.num(c.get("userId")) == 10002
                && State.num(c.get("mid")) == mid).isEmpty();
    }

    private static Intent nextStarted(Activity from, Class<?> target) {
        Intent intent;
        // Intents passed over here are removed from the shadow, so a later call never sees them.
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && target.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("did not open " + target.getSimpleName());
    }

    /** The row (a direct child of the list) that shows the text. */
    private static View rowWithText(View list, String text) {
        // Only bound rows are direct children of a RecyclerView, so callers that need a row
        // further down use scrollTo first.
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (withText(group.getChildAt(i), text) != null) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static View withText(View view, String text) {
        // The match needs the exact text, and the view and all its parents must be visible. The
        // first match in child order wins, so for repeated texts this returns the topmost one.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
