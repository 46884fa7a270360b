/*
 * Tracks effects for each recorded clip in two parallel lists that stay the same length: each clip
 * has a list of filter ids and one face id. addClip appends to both lists, removeClip drops the
 * last entry of both, and addFilterForLast extends the newest clip's filter list. The getters
 * return the live lists, not copies.
 */
package com.norsanex.mokavideo.helper.record;

import java.util.ArrayList;

/**
 * describtion:特效管理类
 */
public class RecordSpecialEffectsHelper {
    // 滤镜播放列表  size:0  [0,1,2,3]
    private ArrayList<ArrayList<Integer>> filterEffect = new ArrayList<>();
    // 特效播放列表   size:0  1
    private ArrayList<Integer> faceEffect = new ArrayList<>();

    /**
     * 添加切片
     *
     * @param filterId
     * @param faceId
     */
    public void addClip(Integer filterId, Integer faceId) {
        // 第一个参数
        ArrayList<Integer> linkMapList = new ArrayList<>();
        // The first filter id starts this clip's list. Later ones are appended by
        // addFilterForLast.
        linkMapList.add(filterId);
        filterEffect.add(linkMapList);
        // 第二个参数
        faceEffect.add(faceId);
    }

    /**
     * 移除上一个片段特效
     */
    public void removeClip() {
        // With no clips both lists are empty, so this call changes nothing.
        if (filterEffect != null && filterEffect.size() > 0) {
            filterEffect.remove(filterEffect.size() - 1);
        }
        if (faceEffect != null && faceEffect.size() > 0) {
            faceEffect.remove(faceEffect.size() - 1);
        }
    }

    /**
     * 为最后一个片段添加滤镜
     * @param filterId
     */
    public void addFilterForLast(Integer filterId) {
        // The size check is on faceEffect but the index is into filterEffect. Both hold one entry
        // per clip, so with no clips nothing is added.
        if (faceEffect != null && faceEffect.size() > 0) {
            filterEffect.get(filterEffect.size() - 1).add(filterId);
        }
    }


    public ArrayList<ArrayList<Integer>> getFilterEffect() {
        return filterEffect;
    }

    public ArrayList<Integer> getFaceEffect() {
        return faceEffect;
    }

}
