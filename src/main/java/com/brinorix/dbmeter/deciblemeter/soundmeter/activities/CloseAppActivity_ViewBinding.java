/*
 * Looks up the three buttons of CloseAppActivity by id, assigns them to its fields, and clears
 * those fields again on unbind.
 */
package com.brinorix.dbmeter.deciblemeter.soundmeter.activities;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinorix.dbmeter.deciblemeter.soundmeter.R;

public class CloseAppActivity_ViewBinding implements Unbinder {
  private CloseAppActivity target;

  public CloseAppActivity_ViewBinding(CloseAppActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after setContentView or the
    // required lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  public CloseAppActivity_ViewBinding(CloseAppActivity target, View source) {
    this.target = target;

    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", Button.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", Button.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rate'", Button.class);
  }

  @Override
  public void unbind() {
    CloseAppActivity target = this.target;
    // A second unbind is rejected because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.share = null;
    target.rate = null;
  }
}
