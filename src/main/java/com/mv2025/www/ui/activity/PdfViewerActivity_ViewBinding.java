/*
 * Wires the activity's views by id: it assigns pdfView and rl_blur and routes clicks on the title
 * bar's right button to the activity's onClick through a debouncing listener. unbind clears those
 * fields and the listener; a second unbind throws IllegalStateException.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.mv2025.www.R;

public class PdfViewerActivity_ViewBinding implements Unbinder {
  private PdfViewerActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view2131297479;

  public PdfViewerActivity_ViewBinding(final PdfViewerActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field description when the layout lacks the view or it has another
    // type.
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_title_right, "method 'onClick'");
    view2131297479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PdfViewerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
    target.rl_blur = null;

    view2131297479.setOnClickListener(null);
    view2131297479 = null;
  }
}
