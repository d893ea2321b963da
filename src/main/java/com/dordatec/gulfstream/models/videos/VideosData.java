/*
 * Wraps a camera's video list; getVideos returns the held list itself, or null when none was set.
 */
package com.dordatec.gulfstream.models.videos;

import java.util.ArrayList;

/**
 * Videos of one camera as the server lists them.
 */
public class VideosData {
    private ArrayList<Video> videos;

    public ArrayList<Video> getVideos() {
        return videos;
    }
}
