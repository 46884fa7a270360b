/*
 * Stand-in for the NetEase NIM UIKit class of the same name (the UIKit library is not in the sources and not served): a BaseQuickAdapter
 * whose items come in kinds, each with its own layout and RecyclerViewHolder class (made once per row view).
 */
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseMultiItemQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();
    private final SparseArray<Class<? extends RecyclerViewHolder>> holderClasses = new SparseArray<>();
    /** The item binder of each row view. */
    private final Map<BaseViewHolder, RecyclerViewHolder> binders = new HashMap<>();

    public BaseMultiItemQuickAdapter(RecyclerView recyclerView, List<T> data) {
        super(recyclerView, 0, data);
    }

    /** The holder class needs a constructor taking this adapter (or a supertype of it). */
    protected void addItemType(int type, int layoutResId, Class<? extends RecyclerViewHolder> viewHolderClass) {
        layouts.put(type, layoutResId);
        holderClasses.put(type, viewHolderClass);
    }

    protected abstract int getViewType(T item);

    protected abstract String getItemKey(T item);

    @Override
    protected int getDefItemViewType(int position) {
        return getViewType(getItem(position));
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        K holder = createBaseViewHolder(getItemView(layouts.get(viewType), parent));
        binders.put(holder, newBinder(holderClasses.get(viewType)));
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(K holder, T item, int position, boolean isScrolling) {
        binders.get(holder).convert(holder, item, position, isScrolling);
    }

    private RecyclerViewHolder newBinder(Class<? extends RecyclerViewHolder> cls) {
        try {
            for (Constructor<?> c : cls.getDeclaredConstructors()) {
                Class<?>[] params = c.getParameterTypes();
                if (params.length == 1 && params[0].isInstance(this)) {
                    c.setAccessible(true);
                    return (RecyclerViewHolder) c.newInstance(this);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot make " + cls.getName(), e);
        }
        throw new IllegalArgumentException(cls.getName() + " has no constructor taking " + getClass().getName());
    }
}
