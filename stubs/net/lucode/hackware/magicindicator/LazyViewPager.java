// Stand-in for the LazyViewPager that the app's screens name in MagicIndicator's package (a ViewPager variant that
// is no published class of any served library): here a plain ViewPager, so ViewPagerHelper binds it as any pager.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

public class LazyViewPager extends ViewPager {
    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
