/*
 * Fills the fragment's four view fields from the inflated layout, and routes clicks on the compare
 * button to the fragment's onClick through a debouncing listener. unbind clears those fields and
 * the click listener.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.view.BadgeButton;

public class CollectionProductFragment_ViewBinding implements Unbinder
{
  private CollectionProductFragment target;

  private View rlVsView;

  public CollectionProductFragment_ViewBinding(final CollectionProductFragment target, View source)
  {
    this.target = target;

    View view;
    // Each required lookup throws when the layout lacks the id, naming the field in the message.
    target.rc_product = Utils.findRequiredViewAsType(source, R.id.rc_lens, "field 'rc_product'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_vs, "field 'rl_vs' and method 'onClick'");
    target.rl_vs = Utils.castView(view, R.id.rl_vs, "field 'rl_vs'", RelativeLayout.class);
    rlVsView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    target.reb_point = Utils.findRequiredViewAsType(source, R.id.reb_point, "field 'reb_point'", BadgeButton.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
  }

  @Override
  public void unbind()
  {
    CollectionProductFragment target = this.target;
    // A null target marks bindings already cleared, so a second unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_product = null;
    target.rl_vs = null;
    target.reb_point = null;
    target.rl_no_data = null;

    // Dropping the listener releases its reference to the fragment.
    rlVsView.setOnClickListener(null);
    rlVsView = null;
  }
}
