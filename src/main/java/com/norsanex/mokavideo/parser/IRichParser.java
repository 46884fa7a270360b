package com.norsanex.mokavideo.parser;

import android.content.Context;
import android.text.SpannableString;

/**
 * 文字内容处理接口
 *
 */
public interface IRichParser {

    /**
     * 重置需要处理的内容
     *
     * @param targetStr
     */
    public void resetTargetStr(String targetStr);

    /**
     * 获取与关键字匹配的；文字块
     */
    public String getRichText(String targetStr);

    /**
     * 获取在模式之中可被解析的第一个item<br/>
     *
     * @return 第一个item
     */
    public String getFirstRichItem();

    /**
     * 获取在模式之中可被解析的最后一个item<br/>
     *
     * @return 最后一个item
     */
    public String getLastRichItem();

    /**
     * 获取模式之中可被解析的第一个item在原targetStr之中index<br/>
     *
     * @return 第一个index
     */
    public int getFirstRichIndex();

    /**
     * 获取模式之中可被解析的最后一个item在原targetStr之中index<br/>
     *
     * @return 最后一个index
     */
    public int getLastRichIndex();

    /**
     * 获取最后一个item在targetStr的位置
     */
    public int getLastRichPosition();

    /**
     * 判断字符串是否包含可处理的部分<br/>
     *
     * @return true.有可处理的item<br>
     * false.无可处理的item
     */
    public boolean containsRichItem();

    /**
     * 获取宏观处理的正则表达式
     */
    public String getRichPattern();

    /**
     * Turns text into a SpannableString for display using this parser's pattern; the Context is
     * passed through to the implementation.
     */
    SpannableString getRichSpannable(Context context, String text);
}
