/*
 * Shows one ticket attachment as an image: newInstance stores the attachment id in the arguments,
 * and once the activity exists the image view loads it from the "tickets/attachments/" path
 * followed by that id.
 */
package com.dordatec.gulfstream.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gallarix.controls.ImageViewEx;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.serverlegacy.requests.AppImageRequest;

public class ImageFragment extends Fragment {

    private ImageViewEx ivImage;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        ivImage = view.findViewById(R.id.iv_image);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ivImage.setImage(new AppImageRequest("tickets/attachments/" + getAttachmentId()));
    }

    public int getAttachmentId() {
        return getArguments().getInt("id");
    }

    /**
     * getAttachmentId needs the "id" argument set here; a fragment built with the bare constructor
     * has no arguments, so getArguments returns null.
     */
    public static ImageFragment newInstance(int attachmentId) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putInt("id", attachmentId);
        fragment.setArguments(args);
        return fragment;
    }
}
