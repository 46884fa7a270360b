/*
 * Gathers the choices made while recording and editing one clip, as IDs and type strings, into a
 * single object. The constructor takes the lists, stamps a fixed device type and the creation
 * time, and replaces each null list with an empty one, so a freshly built object returns no null
 * from its list getters. Lists are stored by reference, not copied, so later changes to a caller's
 * list show up here. Setters do no null checks, so null can be put back after construction.
 */
package com.norsanex.mokavideo.bean;

import java.util.ArrayList;
import java.util.List;

public class RecordStatistics {
    private String timeID;//录制时间戳
    private int muscID;//录制音乐ID
    /**
     * The field name starts with a capital letter, but its accessors are still getRecodeBeautyType
     * and setRecodeBeautyType.
     */
    private List<Integer> RecodeBeautyType;//录制美颜ID
    private List<Integer> editeMuscID;//剪辑音乐ID
    private List<String> textType;//文字编辑类型
    private List<Integer> editFiltertype;//剪辑滤镜ID
    private ArrayList<ArrayList<Integer>> recodeFiltype;//录制滤镜ID
    private String deviceType;//设备类型 android
    private long uploadTime;//上传数据的时间
    /**
     * Parameters are ArrayLists while most fields are declared as List, so callers must pass
     * ArrayList here but may pass any List to the setters; recodeFiltype is ArrayList of ArrayList
     * in both places.
     */
    public RecordStatistics(String timeID,int muscID,ArrayList<Integer> recodeBeautyType,ArrayList<Integer> editeMuscID,
                            ArrayList<String> textType,ArrayList<Integer> editFiltertype,ArrayList<ArrayList<Integer>> recodeFiltype) {
        this.timeID = timeID;
        this.muscID = muscID;
        RecodeBeautyType = recodeBeautyType;
        this.editeMuscID = editeMuscID;
        this.textType = textType;
        this.editFiltertype = editFiltertype;
        this.recodeFiltype = recodeFiltype;

        // The same value for every instance built here; only setDeviceType changes it.
        deviceType = "android";
        // Milliseconds since the Unix epoch taken at construction, not at sending; setUploadTime
        // is the only way to move it later.
        uploadTime = System.currentTimeMillis();

        // The null checks run after the assignments, so a null argument ends up as a new empty
        // list while a non-null one is kept as the same object; timeID gets no such default.
        if (RecodeBeautyType == null)
            RecodeBeautyType = new ArrayList<>();
        if (this.editeMuscID == null)
            this.editeMuscID = new ArrayList<>();
        if (this.textType == null)
            this.textType = new ArrayList<>();
        if (this.editFiltertype == null)
            this.editFiltertype = new ArrayList<>();
        if (this.recodeFiltype == null)
            this.recodeFiltype = new ArrayList<>();
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getTimeID() {
        return timeID;
    }

    public void setTimeID(String timeID) {
        this.timeID = timeID;
    }

    public int getMuscID() {
        return muscID;
    }

    public void setMuscID(int muscID) {
        this.muscID = muscID;
    }

    public List<Integer> getRecodeBeautyType() {
        return RecodeBeautyType;
    }

    public void setRecodeBeautyType(List<Integer> recodeBeautyType) {
        RecodeBeautyType = recodeBeautyType;
    }

    public List<Integer> getEditeMuscID() {
        return editeMuscID;
    }

    public void setEditeMuscID(List<Integer> editeMuscID) {
        this.editeMuscID = editeMuscID;
    }

    public List<String> getTextType() {
        return textType;
    }

    public void setTextType(List<String> textType) {
        this.textType = textType;
    }

    public List<Integer> getEditFiltertype() {
        return editFiltertype;
    }

    public void setEditFiltertype(List<Integer> editFiltertype) {
        this.editFiltertype = editFiltertype;
    }

    /**
     * Returns the nested lists themselves, so adding to an inner list through this getter changes
     * this object's data.
     */
    public ArrayList<ArrayList<Integer>> getRecodeFiltype() {
        return recodeFiltype;
    }

    public void setRecodeFiltype(ArrayList<ArrayList<Integer>> recodeFiltype) {
        this.recodeFiltype = recodeFiltype;
    }
}
