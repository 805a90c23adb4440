// Stand-in for hackware1993's MagicIndicator PositionData (not served by any registry): where a title sits in the navigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft, mTop, mRight, mBottom;

    public int width() {
        return mRight - mLeft;
    }
}
