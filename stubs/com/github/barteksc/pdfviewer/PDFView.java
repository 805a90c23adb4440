// Stand-in for barteksc's android-pdf-viewer PDFView (not served by any registry; the real one renders through a
// native PDF engine): takes the file and, once loaded, shows its name and reports it loaded. No page is rendered.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.io.File;

public class PDFView extends RelativeLayout {
    private final TextView name;
    private boolean recycled = true;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        addView(name, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** True until a file is loaded. */
    public boolean isRecycled() {
        return recycled;
    }

    public class Configurator {
        private final File source;

        private Configurator(File source) {
            this.source = source;
        }

        public void load() {
            recycled = false;
            name.setText(source.getName());
        }
    }
}
