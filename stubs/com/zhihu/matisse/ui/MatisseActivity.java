/*
 * Stand-in for the Matisse picker screen (not served): a grid of the device's MediaStore images of
 * the chosen types; tapping images picks them, and once maxSelectable are picked their file paths
 * go back to the caller. Must be declared in the manifest as com.zhihu.matisse.ui.MatisseActivity.
 */
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import java.util.ArrayList;
import java.util.List;

public class MatisseActivity extends Activity {

    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    private static final int SPAN_COUNT = 3;

    /** Options of the picker being opened, set by SelectionCreator.forResult. */
    public static SelectionCreator sSelection;

    private final List<Uri> mUris = new ArrayList<>();
    private final List<String> mPaths = new ArrayList<>();
    private final ArrayList<String> mSelected = new ArrayList<>();
    private SelectionCreator mSelection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSelection = sSelection;
        loadImages();

        final int cellSize = getResources().getDisplayMetrics().widthPixels / SPAN_COUNT;
        GridView grid = new GridView(this);
        grid.setNumColumns(SPAN_COUNT);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mUris.size();
            }

            @Override
            public Object getItem(int position) {
                return mUris.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = (ImageView) convertView;
                if (image == null) {
                    image = new ImageView(MatisseActivity.this);
                    image.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                image.setAlpha(mSelected.contains(mPaths.get(position)) ? 0.5f : 1f);
                mSelection.imageEngine.loadThumbnail(MatisseActivity.this, cellSize, image, mUris.get(position));
                return image;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = mPaths.get(position);
                if (!mSelected.remove(path)) {
                    mSelected.add(path);
                }
                if (mSelected.size() >= mSelection.maxSelectable) {
                    Intent result = new Intent();
                    result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, mSelected);
                    setResult(RESULT_OK, result);
                    finish();
                } else {
                    ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
                }
            }
        });
        setContentView(grid);
    }

    /** Newest first, only the chosen mime types. */
    private void loadImages() {
        StringBuilder where = new StringBuilder(MediaStore.Images.Media.MIME_TYPE + " IN (");
        List<String> args = new ArrayList<>();
        for (MimeType type : mSelection.mimeTypes) {
            where.append(args.isEmpty() ? "?" : ",?");
            args.add(type.getMimeTypeName());
        }
        where.append(")");
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                where.toString(), args.toArray(new String[0]),
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) return;
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                mUris.add(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id)));
                mPaths.add(cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
    }
}
