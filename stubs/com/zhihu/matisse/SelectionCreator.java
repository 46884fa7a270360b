/* Stand-in for the Matisse picker's option builder (not served): collects the options and starts the picker Activity. */
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

public final class SelectionCreator {

    private final Matisse mMatisse;
    public final Set<MimeType> mimeTypes;
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public boolean showSingleMediaType;
    public boolean countable;
    public int maxSelectable = 1;
    public GlideEngine imageEngine = new GlideEngine();

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator capture(boolean enable) {
        capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy strategy) {
        captureStrategy = strategy;
        return this;
    }

    public SelectionCreator showSingleMediaType(boolean single) {
        showSingleMediaType = single;
        return this;
    }

    public SelectionCreator countable(boolean enable) {
        countable = enable;
        return this;
    }

    public SelectionCreator maxSelectable(int max) {
        maxSelectable = max;
        return this;
    }

    public SelectionCreator imageEngine(GlideEngine engine) {
        imageEngine = engine;
        return this;
    }

    /** Opens the picker; the options stay in memory for it, as one picker runs at a time. */
    public void forResult(int requestCode) {
        MatisseActivity.sSelection = this;
        mMatisse.getActivity().startActivityForResult(
                new Intent(mMatisse.getActivity(), MatisseActivity.class), requestCode);
    }
}
