/*
 * Holds one chat-room user as decoded from the socket's binary records. It can travel between
 * Android components as a Parcelable and be read by Gson under its field names. Two users are
 * equal when their ids match, and compareTo orders lists by level, highest first, then by id,
 * lowest first. Identity levels are plain int constants, and isTourist classifies an account by
 * the range of its id.
 */
package com.netease.nim.avchatkit.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ChatRoomUserBean implements Parcelable, Comparable<ChatRoomUserBean> {

	/**
	 * These two hold the same values as IdentityType.Family and IdentityType.SuperManager.
	 */
	public static final int FAMILY_LEADER = 100;
	public static final int SUPER_MANAGER = 150;

	/**
	 * 用户身份,达到某些身份权限才可以操作对应的功能
	 */
	public interface IdentityType {
		int NormalUser     = 0;    // 普通用户
		int Manager        = 50;   // 管理员
		int Anchor         = 80;   // 主播
		int Family         = 100;  // 家族长
		int SuperManager   = 150;  // 超级管理员 即禁言屏敝内容等等
	}

	@SerializedName("nUserIdx")
	int nUserIdx;// 用户IDX
	@SerializedName("szNickName")
	String szNickName;// 昵称
	@SerializedName("nLevel")
	int nLevel;// 用户等级
	@SerializedName("szPhoto")
	String szPhoto;// 用户头像
	@SerializedName("nSex")
	int nSex;//性别
	@SerializedName("nPhoneType")
	int nPhoneType;//手机类型
	@SerializedName("nLed")
	int nLed;//特效标识
	@SerializedName("nWeight")
	int nWeight;//权重
	/**
	 * age has no SerializedName, so Gson uses the field name "age" for it.
	 */
	int age;

	/**
	 * The argument order matches the read order in BaseSocket.getChatRoomUserBean.
	 */
	public ChatRoomUserBean( int nUserIdx, String szNickName, int nLevel, String szPhoto, int nSex,
							int nPhoneType, int nLed, int nWeight,int age) {
		this.nUserIdx = nUserIdx;
		this.szNickName = szNickName;
		this.nLevel = nLevel;
		this.szPhoto = szPhoto;
		this.nSex = nSex;
		this.nPhoneType = nPhoneType;
		this.nLed = nLed;
		this.nWeight = nWeight;
		this.age=age;
	}

	public ChatRoomUserBean() {
	}

	public int getnUserIdx() {
		return nUserIdx;
	}

	public void setnUserIdx(int nUserIdx) {
		this.nUserIdx = nUserIdx;
	}

	public String getSzNickName() {
		return szNickName;
	}

	public void setSzNickName(String szNickName) {
		this.szNickName = szNickName;
	}

	public int getnLevel() {
		return nLevel;
	}

	public void setnLevel(int nLevel) {
		this.nLevel = nLevel;
	}

	public String getSzPhoto() {
		return szPhoto;
	}

	public void setSzPhoto(String szPhoto) {
		this.szPhoto = szPhoto;
	}

	public int getnSex() {
		return nSex;
	}

	public void setnSex(int nSex) {
		this.nSex = nSex;
	}

	public int getnPhoneType() {
		return nPhoneType;
	}

	public void setnPhoneType(int nPhoneType) {
		this.nPhoneType = nPhoneType;
	}

	public int getnLed() {
		return nLed;
	}

	public void setnLed(int nLed) {
		this.nLed = nLed;
	}

	public int getnWeight() {
		return nWeight;
	}

	public void setnWeight(int nWeight) {
		this.nWeight = nWeight;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The field order here must match the Parcel constructor exactly, because parcels are read
		// back by position; a new field has to go in the same place in both.
		dest.writeInt(nUserIdx);
		dest.writeString(szNickName);
		dest.writeInt(nLevel);
		dest.writeString(szPhoto);
		dest.writeInt(nSex);
		dest.writeInt(nPhoneType);
		dest.writeInt(nLed);
		dest.writeInt(nWeight);
		dest.writeInt(age);
	}

	public static final Creator<ChatRoomUserBean> CREATOR = new Creator<ChatRoomUserBean>() {
		@Override
		public ChatRoomUserBean createFromParcel(Parcel in) {
			return new ChatRoomUserBean(in);
		}

		@Override
		public ChatRoomUserBean[] newArray(int size) {
			return new ChatRoomUserBean[size];
		}
	};

	/**
	 * Ids above 100000000 or below 1000 count as tourists, so 999 and 100000001 are tourists while
	 * 1000 and 100000000 are not.
	 */
	public boolean isTourist() {
		return nUserIdx > 100000000 || nUserIdx < 1000;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof ChatRoomUserBean)) {
			return false;
		}
		// Only the id is compared, so two snapshots of the same user with different levels or
		// nicknames are equal.
		return this.nUserIdx == ((ChatRoomUserBean) obj).nUserIdx;
	}

	/**
	 * Reads in the same order that writeToParcel writes.
	 */
	protected ChatRoomUserBean(Parcel in) {
		nUserIdx = in.readInt();
		szNickName = in.readString();
		nLevel = in.readInt();
		szPhoto = in.readString();
		nSex = in.readInt();
		nPhoneType = in.readInt();
		nLed = in.readInt();
		nWeight = in.readInt();
		age = in.readInt();
		
	}

	//重新排序规则 优先级，先比较用户等级，再比较uid大小
	@Override
	public int compareTo(ChatRoomUserBean o) {
		// The same id returns 0 before levels are looked at. A higher level sorts first: levels 5
		// and 3 give 3 - 5 = -2, so the level-5 user comes before. Equal levels put the smaller id
		// first, e.g. ids 10 and 20 give Integer.compare(-10, 0) = -1.
		if (o.getnUserIdx() == this.getnUserIdx()) {
			return 0;
		}
		final int origin = o.getnLevel() - this.getnLevel();
		if (origin != 0) {
			return origin < 0 ? -1 : 1;
		}
		return  Integer.compare(this.getnUserIdx() - o.getnUserIdx(), 0);
	}

	@Override
	public String toString() {
		return "ChatRoomUserBean{" +
				"nUserIdx=" + nUserIdx +
				", szNickName='" + szNickName + '\'' +
				", nLevel=" + nLevel +
				", szPhoto='" + szPhoto + '\'' +
				", nSex=" + nSex +
				", nPhoneType=" + nPhoneType +
				", nLed=" + nLed +
				", nWeight=" + nWeight +
				", age=" + age +
				'}';
	}
}
