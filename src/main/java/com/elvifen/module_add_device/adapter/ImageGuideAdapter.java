/*
 * Fills a ViewPager with one full-size SimpleDraweeView per address in paths, parsed as a Uri,
 * creating each page when the pager asks and removing it when the pager drops it.
 */
package com.elvifen.module_add_device.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/** The pages of a reset guide: one image each, from a res:// or web address. */
public class ImageGuideAdapter extends PagerAdapter {
    private final Context context;
    /**
     * Not copied; if it changes, the pager needs notifyDataSetChanged.
     */
    private final List<String> paths;

    public ImageGuideAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page key is the view itself, since instantiateItem returns the image it added.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        SimpleDraweeView image = new SimpleDraweeView(context);
        image.setImageURI(Uri.parse(paths.get(position)));
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }
}
