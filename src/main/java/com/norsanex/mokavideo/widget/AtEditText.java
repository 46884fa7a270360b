/*
 * Keeps an editable comment as an ordered list of InputData segments, plain text or @-mentions
 * with a user id, and redraws the field from that list with mentions colored. Typing is mirrored
 * into the list in onTextChanged through delString and installString, backspace is routed through
 * the wrapped InputConnection to delEvent, and addAT inserts mentions for chosen users. Before the
 * code itself calls setText from the list it sets isLock, so onTextChanged does not mirror that
 * change back. Removed mentions are reported through DelPos, and onSelectionChanged keeps the
 * cursor out of a mention's interior.
 */
package com.norsanex.mokavideo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import com.blankj.utilcode.utils.LogUtils;
import com.norsanex.mokavideo.bean.FollowBean;
import com.norsanex.mokavideo.bean.daobean.InputData;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses the lint warning for extending the platform EditText rather than its AppCompat
 * variant.
 */
@SuppressLint("AppCompatCustomView")
public class AtEditText extends EditText {

    /**
     * Segments in display order; joined together, their values give the field text. Several
     * methods create the list on demand when it is null.
     */
    private List<InputData> mContentList;



    /**
     * Limits plain-text characters only; mention names are not counted, see getContentLen.
     */
    private int maxContentLen = 10000;
    /**
     * Plain-text length measured in onTextChanged after the deletion and before the insert.
     */
    private int curLen = 0;



    public interface DelPos {

        /**
         * Receives the uid of a mention that delEvent or delString has removed from the list.
         */
        void delpos(int uid);

    }


    private Context mContext;

    /**
     * Set while the text is replaced from mContentList, so onTextChanged skips the
     * delete-and-insert mirroring that would apply the change to the list a second time.
     */
    private boolean isLock;


    private DelPos delPos;

    public DelPos getDelPos() {
        return delPos;
    }

    /**
     * The context is stored along with the callback; with a null delPos, removals simply go
     * unreported.
     */
    public void setDelPos(DelPos delPos, Context context) {
        this.delPos = delPos;
        this.mContext = context;
    }

    public AtEditText(Context context) {
        this(context, null);
    }

    public AtEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AtEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Wraps the keyboard's connection so its key events and deletions reach
        // ZanyInputConnection.
        return new ZanyInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    // Routes backspace through delEvent() while @-mentions are present
    private class ZanyInputConnection extends InputConnectionWrapper {

        public ZanyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }


        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Only intercepted while at least one mention exists and nothing is selected; otherwise
            // the default delete runs and onTextChanged mirrors it into the list.
            if (getAtCount() != 0 && getSelectionStart() == getSelectionEnd()
                    && event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                // delEvent edits the list and rebuilds the text itself, so returning true keeps
                // the editor's own delete from also running.
                delEvent();
                return true;
            }
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Only a one-character delete before the cursor is redirected; deletes of any other
            // size go straight through.
            if (getAtCount() == 0 || beforeLength != 1 || afterLength != 0) {
                return super.deleteSurroundingText(beforeLength, afterLength);
            }

            // Replays the delete as a DEL press and release so sendKeyEvent's mention handling
            // applies; the ACTION_UP falls through to the default handling.
            if (sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                    && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))) {
                return true;
            } else {
                return false;
            }
        }
    }

    private void delEvent() {
        int selectionStart = getSelectionStart();
        if (selectionStart == 0) {
            return;
        }
        if (mContentList == null || mContentList.size() == 0) {
            return;
        }

        // Stops at the first segment ending at or past the cursor, which holds the character just
        // before it; len ends as that segment's start offset.
        int len = 0;
        int index = 0;
        for (InputData tmp : mContentList) {
            String itemStr = tmp.getValue();
            if (len + itemStr.length() >= selectionStart) {
                break;
            }
            len += itemStr.length();
            index++;
        }
        InputData sourceItem = mContentList.get(index);
        int sourceLen = sourceItem.getValue().length();
        if (sourceItem.getType() == InputData.AT) {
            // A mention is always deleted as a whole
            if (delPos != null) {
                delPos.delpos(sourceItem.getUid());
            }
            mContentList.remove(sourceItem);
        } else if (sourceLen == 1) {
            mContentList.remove(sourceItem);
        } else {
            int newIndex;
            newIndex = selectionStart;
            // Each branch removes the character at offset selectionStart-1-len inside the segment
            // and moves the cursor back by one; for example "hello" starting at 3 with the cursor
            // at 6 becomes "helo".
            if (selectionStart == len + sourceLen) {
                sourceItem.value = sourceItem.getValue().substring(0, sourceLen - 1);
                newIndex = selectionStart - 1;
            } else if (selectionStart == len + 1) {
                sourceItem.value = sourceItem.getValue().substring(1);
                newIndex = selectionStart - 1;
            } else {
                int fakenindex = newIndex - len;
                sourceItem.value = sourceItem.getValue().substring(0, fakenindex - 1) + sourceItem.getValue().substring(fakenindex);
                newIndex = selectionStart - 1;
            }
            len = newIndex;
        }
        if (len != -1) {
            // Locked so that onTextChanged does not apply delString and installString to text that
            // already matches the list.
            isLock = true;
            setText(parseRichItems());
            setSelection(len);
            isLock = false;
        }
    }



    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore,
                               int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // With no mentions, the whole text is re-read as one text segment. This branch ignores
        // isLock, so a setText from a list without mentions also collapses that list.
        if (getAtCount() == 0 && getText().toString().length() <= maxContentLen) {
            mContentList.clear();
            installString(getText().toString(), InputData.CONTENT, -1);
            return;
        }
        if (!isLock) {
            // The replaced range is removed first, so installString finds the insertion point in
            // the list as it stands before the new text.
            delString(start, lengthBefore);
            String addStr = text.subSequence(start, start + lengthAfter).toString();
            int newIndex = 0;
            boolean needReset = false;
            curLen = getContentLen();
            newIndex = getSelectionStart();
            // Already at the limit: the typed text is dropped and the field is redrawn from the
            // list to undo it on screen, with the cursor moved back by its length.
            if (curLen == maxContentLen) {
                addStr = "";
                newIndex -= lengthAfter;
                needReset = true;
            } else {
                if (curLen + addStr.length() > maxContentLen) {
                    // Keep only as much of the input as fits into the limit
                    newIndex -= lengthAfter + (curLen - maxContentLen);
                    // For example, with a limit of 10, curLen 8 and "abcd" typed, "ab" is kept and
                    // newIndex = cursor - 4 + 2 lands right after it.
                    addStr = addStr.substring(0, maxContentLen - curLen);
                    needReset = true;
                }
            }

            if (!TextUtils.isEmpty(addStr)) {
                // installString places the text at cursor minus addStr length, so it depends on
                // the cursor sitting right after the typed text.
                installString(addStr, InputData.CONTENT, -1);
            }
            if (needReset) {
                isLock = true;
                setText(parseRichItems());
                newIndex = Math.min(newIndex, maxContentLen);
                LogUtils.e("onTextChange", "maxContentLen=" + maxContentLen);
                LogUtils.e("onTextChange", "selectIndex=" + newIndex);
                setSelection(newIndex);
                isLock = false;
            }
        }

    }

    /**
     * Null or empty input is ignored. The caller's list object becomes the live model, so later
     * edits change it; the field is redrawn under the lock.
     */
    public void setmContentList(List<InputData> contentList) {
        if (contentList == null || contentList.size() == 0) {
            return;
        }
        mContentList = contentList;

        isLock = true;
        setText(parseRichItems());
        isLock = false;
    }

    public List<InputData> getmContentList() {
        return mContentList;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        dealSelection(selStart);
    }




    // Moves the cursor to the end of a mention if it was placed inside one
    private void dealSelection(int selStart) {
        // Offset 0 cannot fall inside any segment.
        if (selStart == 0) {
            return;
        }
        boolean needSetSelection = false;
        int len = 0;
        if (mContentList != null && mContentList.size() != 0) {
            int i = 0;
            while (true) {
                if (i >= mContentList.size()) {
                    break;
                }
                len += mContentList.get(i).getValue().length();
                // Only a mention ending strictly past the cursor has the cursor inside it. E.g.
                // ["hi ", AT "@bob"] with the cursor at 5 moves it to 7; the callback this causes
                // sees 7 == 7 and stops.
                if (len >= selStart) {
                    if (mContentList.get(i).getType() == InputData.AT) {
                        if (len > selStart) {
                            needSetSelection = true;
                        }
                    }
                    break;
                }
                i++;
            }
        }


        if (needSetSelection) {
            // setSelection throws if len exceeds the current text length; in that case only the
            // two lengths are logged.
            try {
                setSelection(len);
            } catch (Exception e) {
                LogUtils.e("setSelection", "len=" + len);
                LogUtils.e("setSelection", "text size=" + getText().toString().length());
            }

        }
    }

    /**
     * Builds the display text from the segments, coloring only mentions, and creates an empty list
     * when none exists.
     */
    public SpannableStringBuilder parseRichItems() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (mContentList == null) {
            mContentList = new ArrayList<>();
        }
        for (InputData item : mContentList) {
            if (item.type == InputData.AT){
                ssb.append(getRichSpannable(item.value));
            } else {
                ssb.append(item.value);
            }
        }
        return ssb;
    }

    public SpannableString getRichSpannable(String atUserName) {
        if (TextUtils.isEmpty(atUserName)){
            return new SpannableString("");
        }
        SpannableString spannableString = new SpannableString(atUserName);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#fed421"));
        // INCLUSIVE_EXCLUSIVE: text inserted at the span's start takes the color, text at its end
        // does not.
        spannableString.setSpan(colorSpan, 0, atUserName.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Returns the end offset of the first segment carrying this uid, or the total length when none
     * does.
     */
    private int getSelectPosition(int uid) {
        int len = 0;
        for (InputData item : mContentList) {
            String itemStr = item.getValue();
            len += itemStr.length();
            if (item.getUid() == uid) {
                break;
            }
        }
        return len;
    }

    /**
     * Removes the deleted range from the item holding its end, then from the earlier items it
     * reaches back into; an item left empty is dropped, and a dropped mention is told to delPos.
     */
    private void delString(int start, int lengthBefore) {
        if (lengthBefore == 0) {
            return;
        }
        if (mContentList == null || mContentList.size() == 0) {
            return;
        }
        int lastLen = 0;
        int len = 0;
        int index = 0;
        for (int i = 0; i < mContentList.size(); i++) {
            InputData item = mContentList.get(i);
            len += item.getValue().length();
            // Finds the segment holding the end of the deleted range; lastLen is that segment's
            // start offset.
            if (len >= start + lengthBefore) {
                break;
            }
            lastLen = len;
            index++;
        }
        // If the range ends past the list's total length, nothing is cut.
        if (index >= mContentList.size()) {
            return;
        }
        InputData sourceItem = mContentList.get(index);
        // Offsets are made relative to the segment, and a start before it clamps to 0; a partial
        // cut leaves a shortened mention still typed AT.
        int newIndex = Math.max(start - lastLen, 0);
        sourceItem.value = sourceItem.getValue().substring(0, newIndex) + sourceItem.getValue().substring(start + lengthBefore - lastLen);
        if (sourceItem.getValue().isEmpty()) {
            mContentList.remove(index);
            if (sourceItem.getType() == InputData.AT && delPos != null) {
                delPos.delpos(sourceItem.getUid());
            }
        }
        // The rest of the range lies in earlier segments, whose offsets the cut above did not
        // shift. E.g. ["hi ", AT "@bob", " yo"] with start 2 and length 6 trims " yo" to "yo",
        // removes and reports "@bob", then trims "hi " to "hi".
        if (start < lastLen) {
            delString(start, lastLen - start);
        }
    }

    /**
     * Typed text sits just before the cursor, so its length is subtracted from the cursor
     * position, while a mention from addAT goes at the cursor itself. Text is merged into a
     * neighbouring text segment where it can be, never into a mention.
     */
    private void installString(String addStr, int type, int uid) {
        if (mContentList == null) {
            mContentList = new ArrayList<>();

        }
        if (TextUtils.isEmpty(addStr)) {
            return;
        }
        int selectIndex = getSelectionStart();
        if (type == InputData.CONTENT) {
            selectIndex -= addStr.length();
        }
        if (mContentList.size() == 0) {
            mContentList.add(new InputData(addStr, type, uid));
            return;
        }
        int len = 0;
        int lastLen = 0;
        int index = 0;
        for (int i = 0; i < mContentList.size(); i++) {
            InputData item = mContentList.get(i);
            len += item.getValue().length();
            // Finds the first segment ending at or past the insertion point; len is its end and
            // lastLen its start.
            if (len >= selectIndex) {
                break;
            }
            lastLen = len;
            index++;
        }
        // A point past all segments uses the last one.
        if (index == mContentList.size()) {
            index--;
        }
        InputData targetIndexItem = mContentList.get(index);
        int newIndex = selectIndex - lastLen;
        if (type == InputData.AT) {
            // A mention at a segment's start goes before that segment, at its end after it, and
            // inside a text segment splits it: the head stays, the mention follows, then the tail
            // as a new text item.
            if (selectIndex == lastLen) {
                mContentList.add(index, new InputData(addStr, type, uid));
            } else if (len == selectIndex) {
                mContentList.add(index + 1, new InputData(addStr, type, uid));
            } else {
                // Split the text item and put the mention in between
                String firstStr = targetIndexItem.getValue().substring(newIndex);
                String endStr = targetIndexItem.getValue().substring(0, newIndex);
                InputData firstItem = new InputData(firstStr, InputData.CONTENT, -1);
                targetIndexItem.value = endStr;
                mContentList.add(index + 1, new InputData(addStr, type, uid));
                mContentList.add(index + 2, firstItem);
            }
            return;
        }
        if (targetIndexItem.type == InputData.CONTENT) {
            if (selectIndex == lastLen) {
                targetIndexItem.value = addStr + targetIndexItem.value;
            } else if (len == selectIndex) {
                targetIndexItem.value = targetIndexItem.value + addStr;
            } else {
                String start1 = targetIndexItem.value.substring(0, newIndex);
                String end1 = targetIndexItem.value.substring(newIndex);
                String result = start1 + addStr + end1;
                targetIndexItem.value = result;
            }
        } else {
            // Text typed at a mention's start is appended to a preceding text segment; anywhere
            // else on the mention it is prepended to a following one. With no such neighbour it
            // becomes a new segment. E.g. ["hi ", AT "@bob"] with "x" typed at 7 gets a new "x"
            // after the mention.
            if (selectIndex == lastLen) {
                if (index - 1 >= 0 && mContentList.get(index - 1).type == InputData.CONTENT) {
                    mContentList.get(index - 1).value = mContentList.get(index - 1).value + addStr;
                } else {
                    mContentList.add(index, new InputData(addStr, type, uid));
                }
            } else {
                if (mContentList.size() > index + 1
                        && mContentList.get(index + 1).type == InputData.CONTENT) {
                    mContentList.get(index + 1).value = addStr + mContentList.get(index + 1).value;
                } else {
                    mContentList.add(index + 1, new InputData(addStr, type, uid));
                }
            }
        }
    }

    /**
     * Makes the mentions match the chosen users: drops mentions whose uid is absent, without
     * DelPos calls, inserts the missing ones at the cursor, then redraws.
     */
    public void addAT(List<FollowBean> mData) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        if (mContentList == null) {
            mContentList = new ArrayList<>();
        }
        int i;
        // Drop mentions of users no longer in the list
        for (i = mContentList.size() - 1; i >=0 ; i--) {
            boolean isChecked = false;
            InputData local = mContentList.get(i);
            if (local.type != InputData.AT) {
                continue;
            }
            for (FollowBean bean : mData) {
                if (local.uid == bean.getUidx()) {
                    isChecked = true;
                    break;
                }
            }
            if (!isChecked) {
                mContentList.remove(i);
            }
        }
        int selectUid = -1;
        // The cursor is not moved between inserts, so each new mention lands in front of the
        // previous one, and walking from last to first leaves them in mData order.
        for (i = mData.size() - 1; i >=0 ; i--) {
            FollowBean info = mData.get(i);
            if (isContainUser(info)) {
                continue;
            }
            // Records the last new user in mData, whose mention ends the inserted run, so the
            // cursor can be placed at its end.
            if (selectUid == -1) {
                selectUid = info.getUidx();
            }
            installString(info.getNickName(), InputData.AT, info.getUidx());
        }
        isLock = true;
        setText(parseRichItems());
        if (selectUid != -1) {
            setSelection(getSelectPosition(selectUid));
        } else {
            setSelection(getText().toString().length());
        }
        isLock = false;
    }



    private boolean isContainUser(FollowBean user) {

        if (mContentList == null) {
            return false;
        }
        for (int i = 0; i < mContentList.size(); i++) {
            InputData local = mContentList.get(i);
            if (local.type != InputData.AT) {
                continue;
            }
            if (user.getUidx() == local.uid) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts plain-text characters only, the quantity maxContentLen limits.
     */
    private int getContentLen() {
        if (mContentList == null) {
            return 0;
        }
        int len = 0;
        for (int i = 0; i < mContentList.size(); i++) {
            InputData local = mContentList.get(i);
            if (local.type == InputData.CONTENT) {
                len += local.value.length();
            }
        }
        return len;
    }

    /**
     * Also creates the list when it is null, which onTextChanged relies on before calling clear on
     * it.
     */
    public int getAtCount() {
        if (mContentList == null) {
            mContentList = new ArrayList<>();
        }
        int atCount = 0;
        for (int i = 0; i < mContentList.size(); i++) {
            InputData local = mContentList.get(i);
            if (local.type == InputData.AT) {
                atCount++;
            }
        }
        return atCount;
    }

    /**
     * Returns 0 when there is no mention.
     */
    public int getFirstUserId() {
        if (mContentList == null) {
            return 0;
        }
        for (int i = 0; i < mContentList.size(); i++) {
            InputData local = mContentList.get(i);
            if (local.type == InputData.AT) {
                return local.getUid();
            }
        }
        return 0;
    }

    /**
     * setText("") then reaches onTextChanged with no mentions, which leaves the list empty.
     */
    public void clear() {
        if (mContentList != null) {
            mContentList.clear();
        }
        setText("");
    }

    public int getMaxContentLen() {
        return maxContentLen;
    }

    /**
     * Existing text is not trimmed; the new limit applies from the next edit.
     */
    public void setMaxContentLen(int maxContentLen) {
        this.maxContentLen = maxContentLen;
    }

    /**
     * Joins the plain-text segments and leaves out every mention name.
     */
    public String getContentForNoAt() {
        StringBuilder sb = new StringBuilder("");
        if (mContentList == null) {
            mContentList = new ArrayList<>();
        }
        for (int i = 0; i < mContentList.size(); i++) {
            InputData local = mContentList.get(i);
            if (local.type == InputData.CONTENT) {
                sb.append(local.getValue());
            }
        }
        return sb.toString();
    }
}
