// Stand-in for GSYVideoPlayer's VideoOptionModel (not served by any registry): one option for the native player,
// which the stand-in has none of.
package com.shuyu.gsyvideoplayer.model;

public class VideoOptionModel {
    public VideoOptionModel(int category, String name, int value) {
    }
}
