package com.mv2025.www.model;

import java.util.List;

/**
 * A list item holding a short video whose plays the server records (VIDEO_RECORD).
 */
public interface RecordableVideo {
    String getShort_video_id();

    boolean isIs_recorded();

    void setIs_recorded(boolean is_recorded);

    int getCheck_count();

    void setCheck_count(int check_count);

    /**
     * Applies a VIDEO_RECORD answer for the video with this id: the first item with that id not yet
     * recorded is marked, so it is not sent again, and its shown view count goes up by one. The item
     * is found by id because the list may have changed since the request.
     */
    static void markRecorded(List<? extends RecordableVideo> items, String id) {
        // An empty list or a null id changes nothing.
        for (RecordableVideo item : items) {
            // Already recorded items are skipped, so a repeated answer for one id marks the next
            // unrecorded item with that id, if any.
            if (id != null && id.equals(item.getShort_video_id()) && !item.isIs_recorded()) {
                item.setIs_recorded(true);
                item.setCheck_count(item.getCheck_count() + 1);
                return;
            }
        }
    }
}
