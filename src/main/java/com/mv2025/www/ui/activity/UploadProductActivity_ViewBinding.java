/*
 * Looks up every view that UploadProductActivity uses from an already inflated layout and stores
 * each one in the activity's own fields. It also wires 21 clickable views so that their clicks all
 * reach the activity's single onClick method. The constructor does all lookups and wiring in one
 * pass, so it must run before the activity reads any of those fields. The clickable views are also
 * kept in this object's private fields, because unbind needs them later to detach the listeners.
 * unbind releases the activity's view fields and those listeners, and it may be called only once
 * per binding.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.CustomGridView;

public class UploadProductActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private UploadProductActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners. Each one is the
   * same object as the matching activity field, except ivBrandView, whose view has no activity
   * field.
   */
  private View tvAceInterfaceView;

  private View tvAceLensInterfaceView;

  private View tvAceTargetSizeView;

  private View tvAceColorView;

  private View tvAceShutterView;

  private View tvAceChipTypeView;

  private View tvAcePixelDepthView;

  private View tvLineInterfaceView;

  private View tvLineLensInterfaceView;

  private View tvLineColorView;

  private View tvLineShutterView;

  private View tvLineChipTypeView;

  private View tvLinePixelDepthView;

  private View tvLenTargetSizeView;

  private View tvLenInterfaceView;

  private View tvLightTypeView;

  private View tvLightColorView;

  private View tvConfirmView;

  private View rlBlurView;

  private View ivPhotoView;

  /**
   * The brand image is bound only for its click and the activity has no field for it, so this
   * reference is the only way unbind can reach it.
   */
  private View ivBrandView;

  /**
   * source is the root that is searched, so the layout must already be inflated. Every lookup is
   * required: a missing ID or a view of the wrong class makes ButterKnife throw, naming the field
   * in the message. The constructor stops at the first such failure, and the fields assigned
   * before it stay set.
   */
  public UploadProductActivity_ViewBinding(UploadProductActivity target, View source) {
    this.target = target;

    // A scratch reference reused for each clickable view, because each one is needed both as a
    // typed activity field and as a raw View that gets the listener.
    View view;
    // These are container layouts for the ace, line, len and light parameter groups. They are only
    // looked up here and get no listener.
    target.ll_ace_param = Utils.findRequiredViewAsType(source, R.id.ll_ace_param, "field 'll_ace_param'", LinearLayout.class);
    target.ll_line_param = Utils.findRequiredViewAsType(source, R.id.ll_line_param, "field 'll_line_param'", LinearLayout.class);
    target.ll_len_param = Utils.findRequiredViewAsType(source, R.id.ll_len_param, "field 'll_len_param'", LinearLayout.class);
    target.ll_light_param = Utils.findRequiredViewAsType(source, R.id.ll_light_param, "field 'll_light_param'", LinearLayout.class);
    target.et_ace_module = Utils.findRequiredViewAsType(source, R.id.et_ace_module, "field 'et_ace_module'", EditText.class);
    target.et_ace_frame = Utils.findRequiredViewAsType(source, R.id.et_ace_frame, "field 'et_ace_frame'", EditText.class);
    target.et_ace_resolution = Utils.findRequiredViewAsType(source, R.id.et_ace_resolution, "field 'et_ace_resolution'", EditText.class);
    // A clickable view takes two steps. First the raw View is found, then it is cast for the typed
    // field, so the same object can also be kept untyped and given a listener. The description
    // names both the field and onClick, so an error message points at both uses.
    view = Utils.findRequiredView(source, R.id.tv_ace_interface, "field 'tv_ace_interface' and method 'onClick'");
    target.tv_ace_interface = Utils.castView(view, R.id.tv_ace_interface, "field 'tv_ace_interface'", TextView.class);
    tvAceInterfaceView = view;
    // ButterKnife's debouncing wrapper filters rapid repeat clicks before doClick forwards the
    // view. Every listener here calls the same onClick, so the activity must tell the clicked
    // sources apart from the view it is given. The anonymous listener captures target, so while it
    // is set on a view it keeps the activity reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the same sequence of find, cast, store and listen as above, and it repeats for each
    // clickable view below.
    view = Utils.findRequiredView(source, R.id.tv_ace_lens_interface, "field 'tv_ace_lens_interface' and method 'onClick'");
    target.tv_ace_lens_interface = Utils.castView(view, R.id.tv_ace_lens_interface, "field 'tv_ace_lens_interface'", TextView.class);
    tvAceLensInterfaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ace_target_size, "field 'tv_ace_target_size' and method 'onClick'");
    target.tv_ace_target_size = Utils.castView(view, R.id.tv_ace_target_size, "field 'tv_ace_target_size'", TextView.class);
    tvAceTargetSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ace_color, "field 'tv_ace_color' and method 'onClick'");
    target.tv_ace_color = Utils.castView(view, R.id.tv_ace_color, "field 'tv_ace_color'", TextView.class);
    tvAceColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ace_shutter, "field 'tv_ace_shutter' and method 'onClick'");
    target.tv_ace_shutter = Utils.castView(view, R.id.tv_ace_shutter, "field 'tv_ace_shutter'", TextView.class);
    tvAceShutterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A plain text input needs no listener, so one typed lookup is enough.
    target.et_ace_set = Utils.findRequiredViewAsType(source, R.id.et_ace_set, "field 'et_ace_set'", EditText.class);
    target.et_ace_chip = Utils.findRequiredViewAsType(source, R.id.et_ace_chip, "field 'et_ace_chip'", EditText.class);
    target.et_ace_chip_supplier = Utils.findRequiredViewAsType(source, R.id.et_ace_chip_supplier, "field 'et_ace_chip_supplier'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ace_chip_type, "field 'tv_ace_chip_type' and method 'onClick'");
    target.tv_ace_chip_type = Utils.castView(view, R.id.tv_ace_chip_type, "field 'tv_ace_chip_type'", TextView.class);
    tvAceChipTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_ace_chip_width = Utils.findRequiredViewAsType(source, R.id.et_ace_chip_width, "field 'et_ace_chip_width'", EditText.class);
    target.et_ace_chip_height = Utils.findRequiredViewAsType(source, R.id.et_ace_chip_height, "field 'et_ace_chip_height'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ace_pixel_depth, "field 'tv_ace_pixel_depth' and method 'onClick'");
    target.tv_ace_pixel_depth = Utils.castView(view, R.id.tv_ace_pixel_depth, "field 'tv_ace_pixel_depth'", TextView.class);
    tvAcePixelDepthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_ace_weight = Utils.findRequiredViewAsType(source, R.id.et_ace_weight, "field 'et_ace_weight'", EditText.class);
    target.et_ace_shell_size = Utils.findRequiredViewAsType(source, R.id.et_ace_shell_size, "field 'et_ace_shell_size'", EditText.class);
    target.et_ace_horizontal = Utils.findRequiredViewAsType(source, R.id.et_ace_horizontal, "field 'et_ace_horizontal'", EditText.class);
    target.et_ace_vertical = Utils.findRequiredViewAsType(source, R.id.et_ace_vertical, "field 'et_ace_vertical'", EditText.class);
    target.et_ace_power = Utils.findRequiredViewAsType(source, R.id.et_ace_power, "field 'et_ace_power'", EditText.class);
    target.et_ace_exposure = Utils.findRequiredViewAsType(source, R.id.et_ace_exposure, "field 'et_ace_exposure'", EditText.class);
    // The line parameter group starts here. Its inputs resemble the ace group but do not match it
    // exactly: it has frequency instead of frame, one combined horizontal_vertical input, and no
    // exposure or target size.
    target.et_line_module = Utils.findRequiredViewAsType(source, R.id.et_line_module, "field 'et_line_module'", EditText.class);
    target.et_line_frequency = Utils.findRequiredViewAsType(source, R.id.et_line_frequency, "field 'et_line_frequency'", EditText.class);
    target.et_line_resolution = Utils.findRequiredViewAsType(source, R.id.et_line_resolution, "field 'et_line_resolution'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_line_interface, "field 'tv_line_interface' and method 'onClick'");
    target.tv_line_interface = Utils.castView(view, R.id.tv_line_interface, "field 'tv_line_interface'", TextView.class);
    tvLineInterfaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_line_lens_interface, "field 'tv_line_lens_interface' and method 'onClick'");
    target.tv_line_lens_interface = Utils.castView(view, R.id.tv_line_lens_interface, "field 'tv_line_lens_interface'", TextView.class);
    tvLineLensInterfaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_line_color, "field 'tv_line_color' and method 'onClick'");
    target.tv_line_color = Utils.castView(view, R.id.tv_line_color, "field 'tv_line_color'", TextView.class);
    tvLineColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_line_shutter, "field 'tv_line_shutter' and method 'onClick'");
    target.tv_line_shutter = Utils.castView(view, R.id.tv_line_shutter, "field 'tv_line_shutter'", TextView.class);
    tvLineShutterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_line_set = Utils.findRequiredViewAsType(source, R.id.et_line_set, "field 'et_line_set'", EditText.class);
    target.et_line_chip = Utils.findRequiredViewAsType(source, R.id.et_line_chip, "field 'et_line_chip'", EditText.class);
    target.et_line_chip_supplier = Utils.findRequiredViewAsType(source, R.id.et_line_chip_supplier, "field 'et_line_chip_supplier'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_line_chip_type, "field 'tv_line_chip_type' and method 'onClick'");
    target.tv_line_chip_type = Utils.castView(view, R.id.tv_line_chip_type, "field 'tv_line_chip_type'", TextView.class);
    tvLineChipTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_line_chip_width = Utils.findRequiredViewAsType(source, R.id.et_line_chip_width, "field 'et_line_chip_width'", EditText.class);
    target.et_line_chip_height = Utils.findRequiredViewAsType(source, R.id.et_line_chip_height, "field 'et_line_chip_height'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_line_pixel_depth, "field 'tv_line_pixel_depth' and method 'onClick'");
    target.tv_line_pixel_depth = Utils.castView(view, R.id.tv_line_pixel_depth, "field 'tv_line_pixel_depth'", TextView.class);
    tvLinePixelDepthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_line_weight = Utils.findRequiredViewAsType(source, R.id.et_line_weight, "field 'et_line_weight'", EditText.class);
    target.et_line_shell_size = Utils.findRequiredViewAsType(source, R.id.et_line_shell_size, "field 'et_line_shell_size'", EditText.class);
    target.et_line_horizontal_vertical = Utils.findRequiredViewAsType(source, R.id.et_line_horizontal_vertical, "field 'et_line_horizontal_vertical'", EditText.class);
    target.et_line_power = Utils.findRequiredViewAsType(source, R.id.et_line_power, "field 'et_line_power'", EditText.class);
    // The len parameter group has two clickable selectors, target size and interface, with plain
    // inputs around them.
    target.et_len_module = Utils.findRequiredViewAsType(source, R.id.et_len_module, "field 'et_len_module'", EditText.class);
    target.et_len_focal = Utils.findRequiredViewAsType(source, R.id.et_len_focal, "field 'et_len_focal'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_len_target_size, "field 'tv_len_target_size' and method 'onClick'");
    target.tv_len_target_size = Utils.castView(view, R.id.tv_len_target_size, "field 'tv_len_target_size'", TextView.class);
    tvLenTargetSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_len_interface, "field 'tv_len_interface' and method 'onClick'");
    target.tv_len_interface = Utils.castView(view, R.id.tv_len_interface, "field 'tv_len_interface'", TextView.class);
    tvLenInterfaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_len_aperture = Utils.findRequiredViewAsType(source, R.id.et_len_aperture, "field 'et_len_aperture'", EditText.class);
    // The light parameter group has two clickable selectors, type and color, followed by four
    // plain inputs.
    target.et_light_module = Utils.findRequiredViewAsType(source, R.id.et_light_module, "field 'et_light_module'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_light_type, "field 'tv_light_type' and method 'onClick'");
    target.tv_light_type = Utils.castView(view, R.id.tv_light_type, "field 'tv_light_type'", TextView.class);
    tvLightTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_light_color, "field 'tv_light_color' and method 'onClick'");
    target.tv_light_color = Utils.castView(view, R.id.tv_light_color, "field 'tv_light_color'", TextView.class);
    tvLightColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_light_angel = Utils.findRequiredViewAsType(source, R.id.et_light_angel, "field 'et_light_angel'", EditText.class);
    target.et_light_voltage = Utils.findRequiredViewAsType(source, R.id.et_light_voltage, "field 'et_light_voltage'", EditText.class);
    target.et_light_set = Utils.findRequiredViewAsType(source, R.id.et_light_set, "field 'et_light_set'", EditText.class);
    target.et_light_size = Utils.findRequiredViewAsType(source, R.id.et_light_size, "field 'et_light_size'", EditText.class);
    // gv_cards is cast to the project's CustomGridView, so the layout must declare that class at
    // this ID or the cast throws.
    target.gv_cards = Utils.findRequiredViewAsType(source, R.id.gv_cards, "field 'gv_cards'", CustomGridView.class);
    target.ll_brand = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'll_brand'", LinearLayout.class);
    target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    // et_content and the brand row with its text are looked up without listeners. The brand's
    // click is taken by iv_brand further down.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // The confirm text, the rl_blur layout and the photo image are clickable like the parameter
    // selectors, and they send their clicks to the same onClick.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_blur, "field 'rl_blur' and method 'onClick'");
    target.rl_blur = Utils.castView(view, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
    rlBlurView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The RecyclerView is only looked up; no listener is set on it here.
    target.rv_query_result = Utils.findRequiredViewAsType(source, R.id.rv_query_result, "field 'rv_query_result'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'iv_photo' and method 'onClick'");
    target.iv_photo = Utils.castView(view, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The description names only the method because iv_brand has no activity field. The view is
    // never cast, and this binding is the only place that keeps it.
    view = Utils.findRequiredView(source, R.id.iv_brand, "method 'onClick'");
    ivBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases everything the constructor attached. A second call throws, because target is already
   * null after the first.
   */
  @Override
  public void unbind() {
    // Copies target into a local before the field is cleared, so the nulling below can still reach
    // the activity while the binding already counts as cleared.
    UploadProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the old views, and any code that
    // reads them after unbind gets null. Every field the constructor assigned is nulled here.
    target.ll_ace_param = null;
    target.ll_line_param = null;
    target.ll_len_param = null;
    target.ll_light_param = null;
    target.et_ace_module = null;
    target.et_ace_frame = null;
    target.et_ace_resolution = null;
    target.tv_ace_interface = null;
    target.tv_ace_lens_interface = null;
    target.tv_ace_target_size = null;
    target.tv_ace_color = null;
    target.tv_ace_shutter = null;
    target.et_ace_set = null;
    target.et_ace_chip = null;
    target.et_ace_chip_supplier = null;
    target.tv_ace_chip_type = null;
    target.et_ace_chip_width = null;
    target.et_ace_chip_height = null;
    target.tv_ace_pixel_depth = null;
    target.et_ace_weight = null;
    target.et_ace_shell_size = null;
    target.et_ace_horizontal = null;
    target.et_ace_vertical = null;
    target.et_ace_power = null;
    target.et_ace_exposure = null;
    target.et_line_module = null;
    target.et_line_frequency = null;
    target.et_line_resolution = null;
    target.tv_line_interface = null;
    target.tv_line_lens_interface = null;
    target.tv_line_color = null;
    target.tv_line_shutter = null;
    target.et_line_set = null;
    target.et_line_chip = null;
    target.et_line_chip_supplier = null;
    target.tv_line_chip_type = null;
    target.et_line_chip_width = null;
    target.et_line_chip_height = null;
    target.tv_line_pixel_depth = null;
    target.et_line_weight = null;
    target.et_line_shell_size = null;
    target.et_line_horizontal_vertical = null;
    target.et_line_power = null;
    target.et_len_module = null;
    target.et_len_focal = null;
    target.tv_len_target_size = null;
    target.tv_len_interface = null;
    target.et_len_aperture = null;
    target.et_light_module = null;
    target.tv_light_type = null;
    target.tv_light_color = null;
    target.et_light_angel = null;
    target.et_light_voltage = null;
    target.et_light_set = null;
    target.et_light_size = null;
    target.gv_cards = null;
    target.ll_brand = null;
    target.tv_brand = null;
    target.et_content = null;
    target.tv_confirm = null;
    target.rl_blur = null;
    target.rv_query_result = null;
    target.iv_photo = null;

    // Removing each listener breaks the link from a view to its anonymous listener and, through
    // it, to the activity. Nulling the reference then lets this binding drop the view as well.
    // These calls rely on the constructor having finished, so that every stored view is non-null.
    tvAceInterfaceView.setOnClickListener(null);
    tvAceInterfaceView = null;
    tvAceLensInterfaceView.setOnClickListener(null);
    tvAceLensInterfaceView = null;
    tvAceTargetSizeView.setOnClickListener(null);
    tvAceTargetSizeView = null;
    tvAceColorView.setOnClickListener(null);
    tvAceColorView = null;
    tvAceShutterView.setOnClickListener(null);
    tvAceShutterView = null;
    tvAceChipTypeView.setOnClickListener(null);
    tvAceChipTypeView = null;
    tvAcePixelDepthView.setOnClickListener(null);
    tvAcePixelDepthView = null;
    tvLineInterfaceView.setOnClickListener(null);
    tvLineInterfaceView = null;
    tvLineLensInterfaceView.setOnClickListener(null);
    tvLineLensInterfaceView = null;
    tvLineColorView.setOnClickListener(null);
    tvLineColorView = null;
    tvLineShutterView.setOnClickListener(null);
    tvLineShutterView = null;
    tvLineChipTypeView.setOnClickListener(null);
    tvLineChipTypeView = null;
    tvLinePixelDepthView.setOnClickListener(null);
    tvLinePixelDepthView = null;
    tvLenTargetSizeView.setOnClickListener(null);
    tvLenTargetSizeView = null;
    tvLenInterfaceView.setOnClickListener(null);
    tvLenInterfaceView = null;
    tvLightTypeView.setOnClickListener(null);
    tvLightTypeView = null;
    tvLightColorView.setOnClickListener(null);
    tvLightColorView = null;
    // The confirm, blur and photo views are released in the same way as the parameter selectors.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    rlBlurView.setOnClickListener(null);
    rlBlurView = null;
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    // The brand view's listener is cleared only here, because no activity field for it needed
    // nulling above.
    ivBrandView.setOnClickListener(null);
    ivBrandView = null;
  }
}
