/*
 * Shows videos below a camera header row and removes them by id on request.
 */
package com.dordatec.gulfstream.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.gallarix.adapters.BaseHolder;
import com.gallarix.adapters.HeaderArrayAdapter;
import com.dordatec.gulfstream.adapters.holders.VideoHeaderHolder;
import com.dordatec.gulfstream.adapters.holders.VideoHolder;
import com.dordatec.gulfstream.models.videos.Camera;
import com.dordatec.gulfstream.models.videos.Video;
import com.dordatec.gulfstream.screens.UiConstants;

import java.util.ArrayList;
import java.util.List;

public class VideosAdapter extends HeaderArrayAdapter<Video, Camera> {

    public VideosAdapter(Context context, ArrayList<Video> items) {
        super(context, items);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -1 is the header view type
        return viewType == -1 ? new VideoHeaderHolder(parent) : new VideoHolder(parent);
    }

    @Override
    public List<?> sameItems(Video oldItem, Video newItem) {
        // Matching ids give a new one-item list holding Payload.ALL, and any other pair gives
        // null.
        return oldItem.getId() == newItem.getId() ? buildPayloads() : null;
    }

    /**
     * Removes only the first video with the id, located with indexOf in the shown list; with no
     * match nothing happens.
     */
    public void removeById(int videoId) {
        for (Video video : getItems()) {
            if (video.getId() == videoId) {
                removeItem(getItems().indexOf(video));
                return;
            }
        }
    }

    private static List<Object> buildPayloads() {
        List<Object> payloads = new ArrayList<>();
        payloads.add(UiConstants.Payload.ALL);
        return payloads;
    }
}
