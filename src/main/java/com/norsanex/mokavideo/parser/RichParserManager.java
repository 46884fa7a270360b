package com.norsanex.mokavideo.parser;

import java.util.ArrayList;
import java.util.List;

/**
 * 富文本解析器的管理类: one shared list of the registered IRichParser implementations. Each
 * registration appends, so registering the same kind twice keeps both.
 */
public class RichParserManager {

    private static RichParserManager mManager;

    /**
     * Kept in registration order. Nothing here removes a parser.
     */
    private List<IRichParser> mParserList;

    private RichParserManager() {
        mParserList = new ArrayList<>();
    }

    /**
     * Creates the single instance on the first call. Later calls return that same instance.
     */
    public static RichParserManager getManager() {
        if (mManager == null) {
            synchronized (RichParserManager.class) {
                if (mManager == null) {
                    mManager = new RichParserManager();
                }
            }
        }
        return mManager;
    }

    /**
     * 注册富文本解析器
     */
    public void registerRichParser(IRichParser parser) {
        mParserList.add(parser);
    }
}
