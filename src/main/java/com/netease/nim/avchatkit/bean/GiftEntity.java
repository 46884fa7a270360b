/*
 * Describes a gift: its id, tab, type, price, text, and icon and animation resources, mapped from
 * JSON through Gson names and made Parcelable. GiftDonateEntity extends it. The type codes 2 and 3
 * drive the isCocosGift and isLuckGift checks. Identity is the gift id alone, and a subclass
 * extends the Parcel layout by calling super before writing or reading its own fields.
 */
package com.netease.nim.avchatkit.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GiftEntity implements Parcelable {

    @SerializedName("giftId")
    protected int id;
    @SerializedName("tabId")
    protected int tabId;
    /**
     * Gson accepts either "giftType" or "type" as the key for this field.
     */
    @SerializedName(value = "giftType", alternate = {"type"})
    protected int type; // 礼物类型：2 大片礼物，3 神秘礼物
    private int price;
    private String name;
    private String unit; // 单位
    @SerializedName("content")
    private String desc;
    private String icon;
    @SerializedName("iconCartoon")
    private String webpIcon;
    @SerializedName("giftCartoon")
    private String cocoAnimZip;
    private String giftCartoonURL;
    private boolean autoSelect;

    public int getId() {
        return id;
    }

    public int getTabId() {
        return tabId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getWebpIcon() {
        return webpIcon;
    }

    public int getType() {
        return type;
    }

    /**
     * True only for type 2. Any other value, including an unset 0, gives false here and in
     * isLuckGift.
     */
    public boolean isCocosGift() {
        return type == 2;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setGiftCartoonURL(String giftCartoonURL) {
        this.giftCartoonURL = giftCartoonURL;
    }

    public boolean isLuckGift() {
        return type == 3;
    }

    public int getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }

    public String getDesc() {
        return desc;
    }

    public String getCocoAnimZip() {
        return cocoAnimZip;
    }

    public String getGiftCartoonURL() {
        return giftCartoonURL;
    }

    public boolean isAutoSelect() {
        return autoSelect;
    }

    public void setAutoSelect(boolean autoSelect) {
        this.autoSelect = autoSelect;
    }

    /**
     * Equality compares only the gift id. hashCode is overridden to match.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof GiftEntity)
            return id == ((GiftEntity) o).getId();
        return false;
    }

    @Override
    public int hashCode() {
        return id;
    }

    public static final Creator<GiftEntity> CREATOR = new Creator<GiftEntity>() {
        @Override
        public GiftEntity createFromParcel(Parcel source) {
            return new GiftEntity(source);
        }

        @Override
        public GiftEntity[] newArray(int size) {
            return new GiftEntity[size];
        }
    };

    /**
     * Fields are written in declaration order, and the Parcel constructor reads the same sequence.
     * autoSelect has no boolean write, so it travels as one byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.tabId);
        dest.writeInt(this.type);
        dest.writeInt(this.price);
        dest.writeString(this.name);
        dest.writeString(this.unit);
        dest.writeString(this.desc);
        dest.writeString(this.icon);
        dest.writeString(this.webpIcon);
        dest.writeString(this.cocoAnimZip);
        dest.writeString(this.giftCartoonURL);
        dest.writeByte(this.autoSelect ? (byte) 1 : (byte) 0);
    }

    /**
     * GiftDonateEntity's builder constructor reaches this through its implicit super call; every
     * field starts at 0, false or null.
     */
    public GiftEntity() {
    }

    protected GiftEntity(Parcel in) {
        this.id = in.readInt();
        this.tabId = in.readInt();
        this.type = in.readInt();
        this.price = in.readInt();
        this.name = in.readString();
        this.unit = in.readString();
        this.desc = in.readString();
        this.icon = in.readString();
        this.webpIcon = in.readString();
        this.cocoAnimZip = in.readString();
        this.giftCartoonURL = in.readString();
        this.autoSelect = in.readByte() != 0;
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
