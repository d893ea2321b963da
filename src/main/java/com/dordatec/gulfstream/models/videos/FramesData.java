/*
 * Wraps a video's frames; getFrames returns the held list itself, or null when none was set.
 */
package com.dordatec.gulfstream.models.videos;

import java.util.ArrayList;

/**
 * Frames of one video as the server sends them.
 */
public class FramesData {
    private ArrayList<Frame> frames;

    public ArrayList<Frame> getFrames() {
        return frames;
    }
}
