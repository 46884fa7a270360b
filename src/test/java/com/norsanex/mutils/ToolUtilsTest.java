package com.norsanex.mutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The preference, Base64 and MD5 rules the screens rely on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ToolUtilsTest {

    @Test
    public void loggedInMeansAStoredNonZeroUserId() {
        Context context = RuntimeEnvironment.getApplication();
        SPUtil sp = SPUtil.getInstance(context);
        // A stored id of 0 counts as logged out.
        sp.setInt(Contact.USER_ID, 0);
        assertFalse(ToolUtils.isLogin(context));
        sp.setInt(Contact.USER_ID, 42);
        assertTrue(ToolUtils.isLogin(context));
        assertEquals(42, sp.getUserId());
        // Keys never set give "" for strings and the passed default for ints.
        assertEquals("", sp.getString("never_set"));
        assertEquals(7, sp.getInt("never_set_int", 7));
        // 0 is put back so later tests start logged out.
        sp.setInt(Contact.USER_ID, 0);
    }

    @Test
    public void mediaUrlsTravelAsBase64AndEmptyStaysEmpty() {
        String url = "http://127.0.0.1/video/1.mp4";
        String encoded = ToolUtils.getEnBase(url);
        assertFalse(encoded.contains("video"));
        assertEquals(url, ToolUtils.getBase(encoded));
        assertEquals("", ToolUtils.getBase(""));
        // Empty and null input both decode to "".
        assertEquals("", ToolUtils.getBase(null));
    }

    @Test
    public void passwordsAreSentAsLowerCaseMd5() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Utils.stringToMD5("123456"));
        // Both MD5 helpers give the same 32-character lower-case hex.
        assertEquals(Utils.stringToMD5("abc"), ToolUtils.stringToMD5("abc"));
    }
}
