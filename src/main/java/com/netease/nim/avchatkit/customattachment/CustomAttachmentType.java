/*
 * Integer codes that CustomAttachment writes under "type" and that each subclass passes to its
 * constructor. The values 1 to 6 and 50 to 55 are all distinct, and the attachments here use 50,
 * 51, 54 and 55. A new kind needs a code not already listed, since the type field is the only
 * thing in the packed JSON that tells the kinds apart.
 */
package com.netease.nim.avchatkit.customattachment;

public interface CustomAttachmentType {
    /**
     * ----------------------- 猜拳 -----------------------------
     */
    int Guess = 1;

    /**
     * ----------------------- 阅后即焚 -----------------------------
     */
    int SnapChat = 2;

    /**
     * ----------------------- 贴图 -----------------------------
     */
    int Sticker = 3;

    /**
     * ----------------------- 白板 -----------------------------
     */
    int RTS = 4;

    /**
     * ----------------------- 红包 -----------------------------
     */
    int RedPacket = 5;

    /**
     * ----------------------- 打开红包 -----------------------------
     */

    int OpenedRedPacket = 6;

    /**
     * ----------------------- 消耗憨币展示 -----------------------------
     */

    int CostInformation = 50;

    /**
     * ----------------------- 礼物展示 -----------------------------
     */

    int GiftInformation = 51;

    /**
     * ----------------------- 短信息 -----------------------------
     */

    int ShortMessageInformation = 52;

    /**
     * ----------------------- 快捷指令 -----------------------------
     */

    int FastCommand = 53;

    /**
     * ----------------------- 中奖送礼 -----------------------------
     */

    int WinningInformation = 54;
    /**
     * ----------------------- 通话记录 -----------------------------
     */
    int AVChatInformation = 55;

}
