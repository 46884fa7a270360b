package com.norsanex.mokavideo.parser;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @用户 的解析器: an item is "@" followed by a name up to the next space or "@", shown in the same
 * yellow as the mentions of AtEditText.
 */
public class AtRichParser implements IRichParser {

    private static final String AT_PATTERN = "@[^@\\s]+";

    private static final int AT_COLOR = Color.parseColor("#fed421");

    /**
     * Must be set through resetTargetStr before any method that reads it. Matching a null string
     * throws.
     */
    private String targetStr;

    @Override
    public void resetTargetStr(String targetStr) {
        this.targetStr = targetStr;
    }

    @Override
    public String getRichText(String targetStr) {
        // Reads the argument and ignores targetStr. Returns the first item, or "" when there is
        // none.
        Matcher matcher = Pattern.compile(AT_PATTERN).matcher(targetStr);
        if (matcher.find()) {
            return matcher.group();
        }
        return "";
    }

    @Override
    public String getFirstRichItem() {
        Matcher matcher = Pattern.compile(AT_PATTERN).matcher(targetStr);
        if (matcher.find()) {
            return matcher.group();
        }
        return "";
    }

    @Override
    public String getLastRichItem() {
        Matcher matcher = Pattern.compile(AT_PATTERN).matcher(targetStr);
        String last = "";
        while (matcher.find()) {
            last = matcher.group();
        }
        return last;
    }

    @Override
    public int getFirstRichIndex() {
        Matcher matcher = Pattern.compile(AT_PATTERN).matcher(targetStr);
        if (matcher.find()) {
            return matcher.start();
        }
        return -1;
    }

    @Override
    public int getLastRichIndex() {
        Matcher matcher = Pattern.compile(AT_PATTERN).matcher(targetStr);
        // For "hi @ab @cd" this gives 7. The first index is 3.
        int index = -1;
        while (matcher.find()) {
            index = matcher.start();
        }
        return index;
    }

    /**
     * The position just after the last item, or -1 when there is none.
     */
    @Override
    public int getLastRichPosition() {
        Matcher matcher = Pattern.compile(AT_PATTERN).matcher(targetStr);
        // For "hi @ab @cd" this gives 10, the text length, because the last item ends the text.
        int position = -1;
        while (matcher.find()) {
            position = matcher.end();
        }
        return position;
    }

    @Override
    public boolean containsRichItem() {
        return Pattern.compile(AT_PATTERN).matcher(targetStr).find();
    }

    @Override
    public String getRichPattern() {
        return AT_PATTERN;
    }

    @Override
    public SpannableString getRichSpannable(Context context, String text) {
        SpannableString spannableString = new SpannableString(text);
        // Colours the whole text passed in, so callers pass only the item itself.
        spannableString.setSpan(new ForegroundColorSpan(AT_COLOR), 0, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
