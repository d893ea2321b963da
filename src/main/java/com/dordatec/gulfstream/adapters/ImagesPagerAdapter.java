/*
 * Pages through report attachments, one ImageFragment per attachment, keyed by attachment id
 * rather than by position.
 */
package com.dordatec.gulfstream.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dordatec.gulfstream.fragments.ImageFragment;
import com.dordatec.gulfstream.models.reports.Attachment;

import java.util.ArrayList;
import java.util.List;

public class ImagesPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<Attachment> attachments;

    public ImagesPagerAdapter(FragmentManager fm, List<Attachment> attachments) {
        super(fm);
        // Copied so later changes to the caller's list do not change the pages. getAttachments
        // returns this copy, so edits made through it do.
        this.attachments = new ArrayList<>(attachments);
    }

    public ArrayList<Attachment> getAttachments() {
        return attachments;
    }

    @Override
    public Fragment getItem(int position) {
        return ImageFragment.newInstance(attachments.get(position).getId());
    }

    @Override
    public int getCount() {
        return attachments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        int id = ((ImageFragment) object).getAttachmentId();
        for (int i = 0; i < attachments.size(); i++) {
            if (attachments.get(i).getId() == id)
                return i;
        }
        return POSITION_NONE;
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter builds fragment tags from this id, so a fragment stays tied to its
        // attachment when positions shift.
        return attachments.get(position).getId();
    }
}
