/*
 * Robolectric tests of @-mentions: an AtEditText hosted in a bare Activity, a standalone
 * AtRichParser, and a RichTextWatcher on a plain EditText. The field() setup runs before each
 * test, building a new Activity, placing a new AtEditText in it and routing the field's deletion
 * callback into the removed list. Tests then change the text through setText, the Editable and an
 * InputConnection, and read back the text, spans, cursor, mention count, plain-text content and
 * the collected ids.
 */
package com.norsanex.mokavideo.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.norsanex.mokavideo.StandIns;
import com.norsanex.mokavideo.bean.FollowBean;
import com.norsanex.mokavideo.utils.RichTextWatcher;
import com.norsanex.mokavideo.widget.AtEditText;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules of @-mentions: how the description field (AtEditText) keeps mentions as whole items, the
 * "@name" items the registered AtRichParser finds in a text, and the length cap of RichTextWatcher.
 */
@RunWith(RobolectricTestRunner.class)
public class AtRichParserTest {

    @Rule
    public final TestRule background = StandIns.endsItsBackgroundWork();

    private ActivityController<Activity> window;
    private Activity screen;
    private AtEditText field;
    /**
     * Ids the field reports when a mention is deleted, in the order they are reported; JUnit
     * builds a new test instance per test, so the list starts empty each time.
     */
    private final List<Integer> removed = new ArrayList<>();

    @Before
    public void field() {
        // setup() moves the activity through create, start and resume, so the field can be
        // attached and later take focus.
        window = Robolectric.buildActivity(Activity.class).setup();
        screen = window.get();
        field = new AtEditText(screen);
        screen.setContentView(field);
        // removed::add is the callback, so each id the field reports for a deleted mention lands
        // in removed.
        field.setDelPos(removed::add, screen);
    }

    /**
     * Only uidx and nickname are set; the names passed in already carry the leading @, and the
     * tests expect them in the text exactly as given.
     */
    private static FollowBean friend(int uidx, String name) {
        FollowBean bean = new FollowBean();
        bean.setUidx(uidx);
        bean.setNickName(name);
        return bean;
    }

    @Test
    public void chosenFriendsBecomeMentionsAtTheCursorInListOrder() {
        field.setText("Hi ");
        field.setSelection(3);
        // Mentions go in at cursor 3 in list order, so "Hi " plus "@Nok" plus "@Mei" makes 11
        // characters.
        field.addAT(Arrays.asList(friend(10001, "@Nok"), friend(10003, "@Mei")));

        assertEquals("Hi @Nok@Mei", field.getText().toString());
        assertEquals(2, field.getAtCount());
        assertEquals(10001, field.getFirstUserId());
        assertEquals("mentions are left out of the plain text", "Hi ", field.getContentForNoAt());
        // Range 3 to 7 is exactly "@Nok", which should carry a single colour span.
        assertEquals(1, field.getText().getSpans(3, 7, ForegroundColorSpan.class).length);

        // A second call with a shorter list replaces the mentions, so 10001 is dropped and only
        // "@Mei" remains.
        field.addAT(Arrays.asList(friend(10003, "@Mei")));
        assertEquals("a friend taken off the list loses the mention", "Hi @Mei", field.getText().toString());
    }

    @Test
    public void backspaceAfterAMentionDeletesItWholeAndReportsWho() {
        field.setText("Hi ");
        field.setSelection(3);
        field.addAT(Arrays.asList(friend(10001, "@Nok"), friend(10003, "@Mei")));
        field.setSelection(field.length());

        // The InputConnection plays the soft keyboard; deleteSurroundingText(1, 0) is one
        // backspace.
        InputConnection keyboard = field.onCreateInputConnection(new EditorInfo());
        keyboard.deleteSurroundingText(1, 0);
        assertEquals("Hi @Nok", field.getText().toString());
        assertEquals(Arrays.asList(10003), removed);
        // The cursor ends at 7, the end of the remaining "Hi @Nok".
        assertEquals(7, field.getSelectionStart());

        // Cursor 3 sits just before "@Nok", so this backspace hits the plain space, not the
        // mention.
        field.setSelection(3);
        keyboard.deleteSurroundingText(1, 0);
        assertEquals("plain text goes a letter at a time", "Hi@Nok", field.getText().toString());
        assertEquals(1, field.getAtCount());
    }

    @Test
    public void aSelectionOverAMentionGoesAsSelectedByCutOrBackspace() {
        field.setText("Hi ");
        field.setSelection(3);
        field.addAT(Arrays.asList(friend(10001, "@Nok")));
        field.getText().append(" see you");
        // In "Hi @Nok see you", indices 1 to 10 are "i @Nok see", which leaves "H" and " you".
        field.getText().delete(1, 11); // a cut from "i" to "see"
        assertEquals("H you", field.getText().toString());
        assertEquals(Arrays.asList(10001), removed);
        assertEquals(0, field.getAtCount());

        field.setSelection(1);
        // Inserted at cursor 1 this gives "H@Mei you", so the range 1 to 7 below is "@Mei y".
        field.addAT(Arrays.asList(friend(10003, "@Mei")));
        // Window focus and requestFocus let the key events reach the field as the focused view.
        window.windowFocusChanged(true);
        field.requestFocus();
        field.setSelection(1, 7); // "@Mei y"
        InputConnection keyboard = field.onCreateInputConnection(new EditorInfo());
        keyboard.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        keyboard.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        // Runs work posted to the main looper by the key handling, so the asserts see the finished
        // edit.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hou", field.getText().toString());
        assertEquals(Arrays.asList(10001, 10003), removed);
        assertEquals("Hou", field.getContentForNoAt());
    }

    @Test
    public void theCursorDoesNotStopInsideAMention() {
        field.setText("Hi ");
        field.setSelection(3);
        field.addAT(Arrays.asList(friend(10001, "@Nok")));
        // Position 5 falls inside "@Nok" (3 to 7), so the cursor is expected to move to its end at
        // 7.
        field.setSelection(5);
        assertEquals(7, field.getSelectionStart());
    }

    @Test
    public void theLengthLimitCountsOnlyPlainText() {
        field.setMaxContentLen(10);
        field.setText("Hi ");
        field.setSelection(3);
        field.addAT(Arrays.asList(friend(10001, "@Nok")));
        // The plain text "Hi " already uses 3 of the cap of 10, so only 7 of the 12 letters,
        // "abcdefg", are expected to stay.
        field.getText().insert(field.length(), "abcdefghijkl");

        assertEquals("Hi @Nokabcdefg", field.getText().toString());
        assertEquals(10, field.getContentForNoAt().length());
    }

    @Test
    public void theParserFindsTheMentionsOfAText() {
        AtRichParser parser = new AtRichParser();
        // "@Nok" starts at 11; "@Mei_Lin!" starts at 20 and is 9 characters long, so it ends at
        // 29.
        parser.resetTargetStr("Dance with @Nok and @Mei_Lin!");
        assertTrue(parser.containsRichItem());
        assertEquals("@Nok", parser.getFirstRichItem());
        assertEquals(11, parser.getFirstRichIndex());
        assertEquals("a name runs to the next space", "@Mei_Lin!", parser.getLastRichItem());
        assertEquals(20, parser.getLastRichIndex());
        assertEquals(29, parser.getLastRichPosition());
        assertEquals("@Nok", parser.getRichText("@Nok@Mei"));

        // The @ here is followed by a space, so the text holds no mention and the accessors return
        // -1 and "".
        parser.resetTargetStr("no mentions @ here");
        assertFalse("a lone @ is no mention", parser.containsRichItem());
        assertEquals(-1, parser.getLastRichIndex());
        assertEquals("", parser.getFirstRichItem());

        // The whole range 0 to 4 of "@Nok" should be covered by a single colour span.
        Spanned coloured = parser.getRichSpannable(screen, "@Nok");
        assertEquals(1, coloured.getSpans(0, 4, ForegroundColorSpan.class).length);
    }

    @Test
    public void theTextWatcherCapsAt120WithLatinLettersCountingHalf() {
        // A one-element array lets the lambda count the calls.
        final int[] focus = {0};
        EditText text = new EditText(screen);
        text.addTextChangedListener(new RichTextWatcher(() -> focus[0]++));

        text.setText("a");
        assertEquals("the first letter asks for focus", 1, focus[0]);
        // 200 Latin letters weigh 100, which is under 120, so nothing is cut.
        text.setText(repeat("a", 200));
        assertEquals("200 Latin letters count 100", 200, text.length());
        text.setText(repeat("中", 130));
        assertEquals(120, text.length());
        // 100 Latin letters weigh 50, so of 80 Chinese characters only 70 fit: 50 plus 70 makes
        // 120.
        text.setText(repeat("a", 100) + repeat("中", 80));
        assertEquals("over the cap the text keeps 120 units", repeat("a", 100) + repeat("中", 70), text.getText().toString());
    }

    /**
     * Concatenates s n times; an n of zero or less gives an empty string.
     */
    private static String repeat(String s, int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(s);
        }
        return b.toString();
    }
}
