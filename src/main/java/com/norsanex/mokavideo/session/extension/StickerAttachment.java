package com.norsanex.mokavideo.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.avchatkit.customattachment.CustomAttachment;
import com.netease.nim.avchatkit.customattachment.CustomAttachmentType;

/**
 * 贴图: a sticker picked from the emoji panel, named by its catalog and its item (chartlet).
 */
public class StickerAttachment extends CustomAttachment {

    private static final String KEY_CATALOG = "catalog";
    private static final String KEY_CHARTLET = "chartlet";

    private String catalog;
    private String chartlet;

    public StickerAttachment() {
        super(CustomAttachmentType.Sticker);
    }

    /**
     * Used when sending. The parser uses the no-argument constructor and then parseData.
     */
    public StickerAttachment(String catalog, String chartlet) {
        super(CustomAttachmentType.Sticker);
        this.catalog = catalog;
        this.chartlet = chartlet;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing key leaves its field null.
        this.catalog = data.getString(KEY_CATALOG);
        this.chartlet = data.getString(KEY_CHARTLET);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // Keys must match parseData, or a received sticker loses its catalog or item.
        data.put(KEY_CATALOG, this.catalog);
        data.put(KEY_CHARTLET, this.chartlet);
        return data;
    }
}
