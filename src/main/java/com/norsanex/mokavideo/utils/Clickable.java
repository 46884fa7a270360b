package com.norsanex.mokavideo.utils;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 可点击的用户名: a span that reports its user id to an IdViewListener when tapped.
 */
public class Clickable extends ClickableSpan {

    private final IdViewListener mListener;
    private final String mId;
    private final int mColor;
    private final boolean mHasColor;
    private final boolean mIsSelfPost;

    /**
     * Keeps the text's own color; account is passed to clickId.
     */
    public Clickable(IdViewListener listener, String account) {
        mListener = listener;
        mId = account;
        // mColor is read only when mHasColor is true, so 0 here is never drawn.
        mColor = 0;
        mHasColor = false;
        mIsSelfPost = false;
    }

    /**
     * Draws the span in color; isSelfPost draws it bold (the @ names in the author's own text).
     */
    public Clickable(IdViewListener listener, String id, int color, boolean isSelfPost) {
        mListener = listener;
        mId = id;
        mColor = color;
        mHasColor = true;
        mIsSelfPost = isSelfPost;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // The listener's onClick always runs before clickId for the same tap.
        mListener.onClick(widget);
        mListener.clickId(mId);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        if (mHasColor) {
            ds.setColor(mColor);
        }
        ds.setFakeBoldText(mIsSelfPost);
        // The underline is always off, unlike ClickableSpan's default. Without a color, the span
        // keeps the text's own paint color.
        ds.setUnderlineText(false);
    }
}
