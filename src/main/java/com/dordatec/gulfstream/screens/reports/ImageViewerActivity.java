/*
 * Feeds the reply's image attachments to a ViewPager through ImagesPagerAdapter, built on the
 * support fragment manager.
 */
package com.dordatec.gulfstream.screens.reports;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.adapters.ImagesPagerAdapter;
import com.dordatec.gulfstream.models.reports.Reply;
import com.dordatec.gulfstream.screens.ProtectedActivity;

/**
 * Pages through the image attachments of the reply passed under "model", opening at the
 * attachment whose id is passed under "id".
 */
public class ImageViewerActivity extends ProtectedActivity {

    public ImageViewerActivity() {
        super(R.layout.activity_image_viewer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The reply is required; everything below reads it.
        Reply reply = getIntent().getParcelableExtra("model");
        setTitle(R.string.screens_attachments);

        ViewPager vpImages = findViewById(R.id.vp_images);
        vpImages.setAdapter(new ImagesPagerAdapter(getSupportFragmentManager(), reply.getImageAttachments()));
        // Only on first creation: after recreation the pager restores its own page, which this
        // would override.
        if (savedInstanceState == null) {
            // A negative index, as a missing "id" can give, is clamped to the first image.
            vpImages.setCurrentItem(Math.max(0, reply.indexOfImageAttachment(getIntent().getIntExtra("id", -1))));
        }
    }
}
