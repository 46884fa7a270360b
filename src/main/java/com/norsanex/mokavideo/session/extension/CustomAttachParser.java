package com.norsanex.mokavideo.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.avchatkit.customattachment.CallRecordsAttachment;
import com.netease.nim.avchatkit.customattachment.CostInformationAttachment;
import com.netease.nim.avchatkit.customattachment.CustomAttachment;
import com.netease.nim.avchatkit.customattachment.CustomAttachmentType;
import com.netease.nim.avchatkit.customattachment.GiftInformationAttachment;
import com.netease.nim.avchatkit.customattachment.WinningInformationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息的解析器: turns the {"type":n,"data":{...}} string written by
 * CustomAttachment.packData back into the attachment class of that type. A type with no class
 * here (Guess, OpenedRedPacket or unknown) gives null.
 */
public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSONObject.parseObject(json);
            // A missing "type" reads as 0.
            int type = object.getIntValue(KEY_TYPE);
            // Null when "data" is absent. It is passed on to fromJson as it is.
            JSONObject data = object.getJSONObject(KEY_DATA);
            // Every attachment class that is sent needs a case here. A type with no case comes
            // back as null.
            switch (type) {
                case CustomAttachmentType.SnapChat:
                    attachment = new SnapChatAttachment();
                    break;
                case CustomAttachmentType.Sticker:
                    attachment = new StickerAttachment();
                    break;
                case CustomAttachmentType.RTS:
                    attachment = new RTSAttachment();
                    break;
                case CustomAttachmentType.RedPacket:
                    attachment = new RedPacketAttachment();
                    break;
                case CustomAttachmentType.CostInformation:
                    attachment = new CostInformationAttachment();
                    break;
                case CustomAttachmentType.GiftInformation:
                    attachment = new GiftInformationAttachment();
                    break;
                case CustomAttachmentType.ShortMessageInformation:
                    attachment = new ShortInformationAttachment();
                    break;
                case CustomAttachmentType.FastCommand:
                    attachment = new FastCommandAttachment();
                    break;
                case CustomAttachmentType.WinningInformation:
                    attachment = new WinningInformationAttachment();
                    break;
                case CustomAttachmentType.AVChatInformation:
                    attachment = new CallRecordsAttachment();
                    break;
                default:
                    break;
            }

            // Only matched types get their fields filled.
            if (attachment != null) {
                attachment.fromJson(data);
            }
        } catch (Exception e) {
            // A string that is not JSON leaves the message without an attachment.
            e.printStackTrace();
        }

        // If fromJson throws, the attachment already created is still returned, with whatever
        // fields it had set.
        return attachment;
    }
}
