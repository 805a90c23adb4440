// Stand-in for hackware1993's MagicIndicator LinePagerIndicator (not served by any registry): a line under the
// current title that slides with the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    /**
     * These two modes are private here, so callers can only pass MODE_MATCH_EDGE by name, while
     * the library makes all three public.
     */
    private static final int MODE_WRAP_CONTENT = 1, MODE_EXACTLY = 2;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<PositionData> positionDataList = new ArrayList<>();
    private int mode;
    private float lineHeight = 6, lineWidth, left, right;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setColors(Integer... colors) {
        // Only the first color is used here, while the library blends between the listed colors as
        // the pager scrolls.
        paint.setColor(colors[0]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
    }

    private float[] edges(PositionData data) {
        float center = data.mLeft + data.width() / 2f;
        // MODE_WRAP_CONTENT spans half the title's width here, while the library spans the title's
        // measured content.
        float half = mode == MODE_EXACTLY ? lineWidth / 2 : mode == MODE_WRAP_CONTENT ? data.width() / 4f : data.width() / 2f;
        return new float[]{center - half, center + half};
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionDataList.isEmpty()) return;
        float[] current = edges(positionDataList.get(Math.min(position, positionDataList.size() - 1)));
        float[] next = edges(positionDataList.get(Math.min(position + 1, positionDataList.size() - 1)));
        left = current[0] + (next[0] - current[0]) * positionOffset;
        right = current[1] + (next[1] - current[1]) * positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positionDataList = dataList;
    }
}
