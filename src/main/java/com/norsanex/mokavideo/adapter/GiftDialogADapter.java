/*
 * Splits the gift list into pages of eight for a swipeable pager. Each page is a four-column grid
 * backed by its own GiftAdapter over that page's slice of the shared list. Every page adapter
 * created is kept, so a tap on one page can clear the highlight on the others. Tapping a new gift
 * selects it and reports its overall index; tapping the selected gift again steps its quantity
 * through 1, 9, 99 and 999 when its stype is 0. Quantities live on the shared GiftResult objects,
 * so every page reads the same counts.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.blankj.utilcode.utils.SizeUtils;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.daobean.GiftBean;
import com.norsanex.mokavideo.dialog.GiftDialog;
import com.norsanex.mutils.bean.GiftResult;
import com.jude.rollviewpager.adapter.DynamicPagerAdapter;
import com.ysl.omnipotentadapter.helper.OnViewClickListener;

import java.util.ArrayList;
import java.util.List;

public class GiftDialogADapter extends DynamicPagerAdapter {

    /**
     * Holds one entry per getView call, in creation order; it is used to clear the other pages'
     * highlight and by notifyData.
     */
    private List<GiftAdapter> filterAdapters;
    public GiftDialog.OnFilterSelect onFilterSelect;
    public Context context;
    private List<GiftResult> datas;
    private final int OneFlower = 1;//一个花
    private final int NineFlower = 9;//九个花
    private final int NinetyNineFlower = 99;//九十九个花
    private final int NineHundredNNFlower = 999;//九百九十九个花
    /**
     * Counts repeated taps on the selected gift; it is reset to 0 whenever a different gift is
     * chosen.
     */
    private int clickTime = 1;   // 点击次数
    private final int PAGE_NUM = 8; //每页最多8个礼物。

    private int[] flowerArr = {1, 9, 99, 999};
    /**
     * Quantity written onto the tapped gift after each tap.
     */
    private int currentFlower = 1;  //设置展示花的张数。
    private int selectedIndex = -1;  // index in datas of the gift the user tapped, -1 before any tap

    public GiftDialogADapter(List<GiftResult> datas, Context context, GiftDialog.OnFilterSelect onFilterSelect) {
        this.datas = datas;
        Log.e("datas","datas.size():" + datas.size());
        this.context = context;
        this.onFilterSelect = onFilterSelect;
        filterAdapters = new ArrayList<>();
    }


    @Override
    public int getCount() {
        // Ceiling of size / 8: 17 gifts give 2 + 1 = 3 pages, 16 give 2, and 0 give 0.
        return datas.size() / PAGE_NUM + (datas.size() % PAGE_NUM > 0 ? 1 : 0);
    }

    public void notifyData() {
        for (GiftAdapter filterAdapter : filterAdapters) {
            filterAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View getView(ViewGroup container, int pagePositon) {
        View view;
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(SizeUtils.dp2px(context, 207), ViewGroup.LayoutParams.MATCH_PARENT));

        List<GiftResult> giftBeans = new ArrayList<>();
        // Copies indexes from page*8 up to the smaller of (page+1)*8 and the list size; with 17
        // gifts, page 2 covers only index 16.
        for (int i = pagePositon * PAGE_NUM; i < ((pagePositon + 1) * PAGE_NUM > datas.size() ? datas.size() : (pagePositon + 1) * PAGE_NUM); i++) {
            // Until a gift is tapped, the very first gift starts with a count of 1, so it shows a badge on the first page.
            if (i == 0 && selectedIndex < 0){
                datas.get(i).setCurrentChooseNum(1);
            }
            giftBeans.add(datas.get(i));
        }

        Log.e("GiftDialogADapter","giftBeans.size():" + giftBeans.size());
        final GiftAdapter filterAdapter = new GiftAdapter(context, giftBeans, R.layout.item_gift);
        recyclerView.setAdapter(filterAdapter);
        view = recyclerView;
        filterAdapters.add(filterAdapter);
        // Later pages get a negative position (page 1 gets -1, page 2 gets -2), which matches no
        // row. Only page 0 restores an earlier selection, and only when its index is below 8.
        if (pagePositon > 0) {
            filterAdapter.setSelectPos(pagePositon * -1);
        } else if (selectedIndex >= 0) {
            filterAdapter.setSelectPos(selectedIndex < PAGE_NUM ? selectedIndex : -1);
        }
        filterAdapter.setOnItemClickListener(new OnViewClickListener<GiftBean>() {
            @Override
            public void onItemClick(View view, final int position, GiftBean item) {
                if (position != filterAdapter.getSelectPos()) {
                    // A different gift restarts the count and the quantity at 1. It is highlighted
                    // here, the highlight is cleared on every other page, and the overall index is
                    // reported: page 1, position 3 gives 11.
                    clickTime = 0;

                    filterAdapter.setSelectPos(position);
                    for (int i = 0; i < filterAdapters.size(); i++) {
                        if (filterAdapters.get(i) != filterAdapter) {
                            filterAdapters.get(i).setSelectPos(-1);
                        }
                    }
                    currentFlower = OneFlower;
                    Log.e("GiftDialogADapter","i:" + (pagePositon * PAGE_NUM + position));
                    if (onFilterSelect != null) {
                        onFilterSelect.onSelect(pagePositon * PAGE_NUM + position);
                    }
                } else {
                    // The same gift again: after a fresh selection clickTime is 0, so the next
                    // taps give flowerArr[1] = 9, [2] = 99, [3] = 999, and then 4 % 4 = 0 wraps
                    // back to 1.
                    clickTime++;
                    if (item.getStype() == 0){
                        //区别数字类和非数字类礼物，数字类才有花。
                        currentFlower = flowerArr[clickTime % flowerArr.length];
                    }else {
                        currentFlower = 1;
                    }
                }
                // Remembered so that a rebuilt page 0 can restore its highlight.
                selectedIndex = pagePositon * PAGE_NUM + position;

                // Every count is zeroed before the tapped gift's is set, so only one gift carries
                // a badge. This page needs the explicit refresh below; the other pages were
                // rebound when their highlight was cleared.
                for (int j = 0; j < datas.size(); j++) {
                    datas.get(j).setCurrentChooseNum(0);
                }
                item.setCurrentChooseNum(currentFlower);
                filterAdapter.notifyDataSetChanged();
            }
        });
        return view;
    }
}
