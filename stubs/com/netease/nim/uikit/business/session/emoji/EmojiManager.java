/* Stand-in for the NetEase NIM UIKit class of the same name (the UIKit library is not in the sources and not served): emoji tags in message text, written like "[smile]". */
package com.netease.nim.uikit.business.session.emoji;

import java.util.regex.Pattern;

public class EmojiManager {

    private static final Pattern PATTERN = Pattern.compile("\\[[^\\[\\]]{1,10}\\]");

    public static Pattern getPattern() {
        return PATTERN;
    }
}
