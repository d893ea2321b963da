/*
 * Paged guide screen: the pager adapter gets a name prefix from the "mode" extra, and the next
 * button moves one page forward or finishes on the last page. Once the views are laid out, a
 * posted run call scales and shifts the next button to follow how the guide1 image fits inside the
 * pager.
 */
package com.dordatec.gulfstream.screens.info;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.adapters.GuidePagerAdapter;
import com.dordatec.gulfstream.screens.ToolbarActivity;

public class GuideActivity extends ToolbarActivity implements View.OnClickListener, Runnable {
    public static final String GUIDE_PREFIX = "guide";
    public static final String VIDEO_GUIDE_PREFIX = "video_guide";
    private GuidePagerAdapter adapter;
    private ViewPager viewPager;
    private View btnNext;

    public GuideActivity() {
        super(R.layout.activity_guide);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewPager = findViewById(R.id.viewpager);
        btnNext = findViewById(R.id.btn_next);

        String prefix = getIntent().getStringExtra("mode");
        // A missing or empty extra falls back to GUIDE_PREFIX.
        adapter = new GuidePagerAdapter(this, TextUtils.isEmpty(prefix) ? GUIDE_PREFIX : prefix);
        viewPager.setAdapter(adapter);
        btnNext.setOnClickListener(this);
        // Posted so run sees the measured widths and heights of the pager and button.
        viewPager.post(this);
    }

    @Override
    public void onClick(View v) {
        // The last index is count - 1; with 3 pages, taps on pages 0 and 1 advance and a tap on
        // page 2 finishes.
        if (viewPager.getCurrentItem() < adapter.getCount() - 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        } else {
            finish();
        }
    }

    @Override
    public void run() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.guide1);
        // Fit-inside scale: for a 1080x1920 pager and a 540x1200 bitmap, min(2.0, 1.6) = 1.6.
        float koeff = Math.min(viewPager.getWidth() / (float) bitmap.getWidth(), viewPager.getHeight() / (float) bitmap.getHeight());

        // The pivot at the bottom-right corner keeps that corner fixed while scaling.
        btnNext.setPivotX(btnNext.getWidth());
        btnNext.setPivotY(btnNext.getHeight());
        btnNext.setScaleX(koeff);
        btnNext.setScaleY(koeff);

        float bitmapRatio = (float) bitmap.getWidth() / bitmap.getHeight();
        float viewRatio = (float) viewPager.getWidth() / viewPager.getHeight();
        // A wider image ratio leaves bands above and below, so the button moves up by half that
        // band; a narrower one leaves side bands and moves it left. In the example, 0.45 < 0.5625
        // gives translationX -(1080 - 864) / 2 = -108; equal ratios move nothing.
        if (bitmapRatio > viewRatio) {
            btnNext.setTranslationY(-(viewPager.getHeight() - bitmap.getHeight() * koeff) / 2);
        } else if (bitmapRatio < viewRatio) {
            btnNext.setTranslationX(-(viewPager.getWidth() - bitmap.getWidth() * koeff) / 2);
        }
    }

}
