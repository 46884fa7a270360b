/*
 * Works with a comma-separated "id-nickName" schema, the same shape SelectFriendUtils builds. One
 * method turns "@nickName" mentions in a TextView into clickable spans that carry the id. Another
 * returns an HTML copy of a text in which matched mentions are wrapped in no-translate spans. A
 * third helper measures the pixel width of a string.
 */
package com.norsanex.mokavideo.utils;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.norsanex.mutils.LinkMovementClickMethod;

public class TextViewUtils {

    public static void makeTextViewCLick(TextView mTextView, String atschema, int color, boolean isSelfPost, Context context, IdViewListener clickListener){
        // With an empty schema the text, the highlight color and the movement method are all left
        // untouched.
        if (TextUtils.isEmpty(atschema))
            return;
        CharSequence txt = mTextView.getText();
        // A transparent highlight keeps a tapped span from flashing a background color.
        mTextView.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        SpannableString spannableString =  new SpannableString(txt);
        String[] atIdNickName= atschema.split(",");
        String str=txt.toString();
        for (int i = 0; i < atIdNickName.length; i++) {
            // An entry needs at least an id and a name, so "5" alone is skipped. Only the first
            // two parts are used, so "5-Ann-x" links "@Ann" to id 5.
            if (!TextUtils.isEmpty(atIdNickName[i])&&atIdNickName[i].split("-").length>=2){
                geStart(str,"@"+atIdNickName[i].split("-")[1],0,spannableString,
                        new Clickable(clickListener,atIdNickName[i].split("-")[0],color,isSelfPost));
            }
        }
        mTextView.setText(spannableString);
        // Clickable spans only receive taps when the TextView has a movement method set.
        mTextView.setMovementMethod(LinkMovementClickMethod.getInstance());
    }
    private static void geStart(String mathSorce,String mathStr,int start,SpannableString spannableString,Clickable click){
        int index=mathSorce.indexOf(mathStr,start);
        if (index!=-1){
            spannableString.setSpan(click, index, index + mathStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            geStart(mathSorce,mathStr,index+mathStr.length(),spannableString,click);
        }
    }

    public static String getTransformString(String resource, String atschema){
        String[] atIdNickName= atschema.split(",");
        StringBuilder result=new StringBuilder("");
        String mathStr;
        int index, start=0;
        for (int i = 0; i < atIdNickName.length; i++) {
            if (!TextUtils.isEmpty(atIdNickName[i]) && atIdNickName[i].split("-").length >= 2) {
                mathStr = "@" + atIdNickName[i].split("-")[1];
                index = resource.indexOf(mathStr, start);
                if (index != -1) {
                    result.append(resource.substring(start, index))
                            .append("<span translate=\"no\">")
                            .append(resource.substring(index, index + mathStr.length()))
                            .append("</span>");
                    start = index + mathStr.length();
                }
            }
        }
        // When nothing matched, the original string comes back unchanged.
        if (start == 0)
            return resource;
        result.append(resource.substring(start));
        return result.toString();
    }

    /**
     * Each character's width is rounded up before summing, so widths of 3.2 and 4.1 give 4 + 5 =
     * 9. A null or empty string gives 0.
     */
    public static int getTextWidth(Paint paint, String str){
        int width=0;
        if (str != null && str.length() > 0) {
            int length = str.length();
            float[] widths = new float[length];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < length; ++j) {
                width += (int) Math.ceil(widths[j]);
            }
        }
        return width;
    }
}
