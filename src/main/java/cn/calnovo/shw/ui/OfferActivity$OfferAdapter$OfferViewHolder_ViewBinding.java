/*
 * Binds the offer row's image into its view holder by looking up R.id.iv_offer inside the row
 * view, and on unbind drops that reference and its own link to the holder so neither keeps the
 * views alive.
 */
package cn.calnovo.shw.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calnovo.shw.R;

public class OfferActivity$OfferAdapter$OfferViewHolder_ViewBinding implements Unbinder {
  private OfferActivity.OfferAdapter.OfferViewHolder target;

  @UiThread
  public OfferActivity$OfferAdapter$OfferViewHolder_ViewBinding(
      OfferActivity.OfferAdapter.OfferViewHolder target, View source) {
    this.target = target;

    target.ivOffer = Utils.findRequiredViewAsType(source, R.id.iv_offer, "field 'ivOffer'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferActivity.OfferAdapter.OfferViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOffer = null;
  }
}
