/*
 * Wires MyFgm's three annotated view fields to views in the inflated layout and clears them again
 * on unbind, so they can't be used after unbinding.
 */
package com.brivedex.yueyun.features.main.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivedex.yueyun.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFgm_ViewBinding implements Unbinder {
  private MyFgm target;

  @UiThread
  public MyFgm_ViewBinding(MyFgm target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, so a layout
    // lacking any of the three ids fails here rather than at first use.
    target.frgMyPortrait = Utils.findRequiredViewAsType(source, R.id.frg_my_portrait, "field 'frgMyPortrait'", CircleImageView.class);
    target.frgMyName = Utils.findRequiredViewAsType(source, R.id.frg_my_name, "field 'frgMyName'", TextView.class);
    target.frgMyRv = Utils.findRequiredViewAsType(source, R.id.frg_my_rv, "field 'frgMyRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFgm target = this.target;
    // A second unbind call throws instead of silently clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frgMyPortrait = null;
    target.frgMyName = null;
    target.frgMyRv = null;
  }
}
