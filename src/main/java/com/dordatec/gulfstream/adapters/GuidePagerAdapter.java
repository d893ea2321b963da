/*
 * Pages through guide images found by drawable name. The constructor counts drawables named
 * prefix1, prefix2 and onward, and each page is an image view showing one of them. The view is its
 * own page key, so isViewFromObject compares by identity and destroyItem removes that view.
 */
package com.dordatec.gulfstream.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

public class GuidePagerAdapter extends PagerAdapter {

    private final Context context;
    private final String prefix;
    private final int count;

    public GuidePagerAdapter(Context context, String prefix) {
        this.context = context;
        this.prefix = prefix;

        // Count consecutive drawables named prefix1, prefix2, ...
        int index = 0;
        // getIdentifier returns 0 when no drawable has that name, so counting stops at the first
        // gap. With prefix1, prefix2 and prefix4 present, count is 2.
        while (getImageId(index) > 0) {
            index++;
        }
        count = index;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final AppCompatImageView imageView = new AppCompatImageView(context);
        imageView.setImageDrawable(ContextCompat.getDrawable(context, getImageId(position)));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private int getImageId(int position) {
        return context.getResources().getIdentifier(buildName(position), "drawable", context.getPackageName());
    }

    private String buildName(int position) {
        // Position 0 maps to the name ending in 1, so with prefix "guide_" page 0 shows guide_1.
        return prefix + (position + 1);
    }


}
