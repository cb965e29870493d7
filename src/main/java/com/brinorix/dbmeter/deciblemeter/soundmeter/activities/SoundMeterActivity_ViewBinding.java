/*
 * Binds SoundMeterActivity's annotated view fields to views found by id. This is the binding
 * ButterKnife.bind uses in onCreate.
 */
package com.brinorix.dbmeter.deciblemeter.soundmeter.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinorix.dbmeter.deciblemeter.soundmeter.R;
import com.brinorix.dbmeter.deciblemeter.soundmeter.utils.SoundMeter;

public class SoundMeterActivity_ViewBinding implements Unbinder {
  private SoundMeterActivity target;

  /**
   * Uses the window's decor view as the root for the lookups.
   */
  public SoundMeterActivity_ViewBinding(SoundMeterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SoundMeterActivity_ViewBinding(SoundMeterActivity target, View source) {
    this.target = target;

    // Each lookup finds the id, casts it to the given type and fails with the quoted field name if
    // it is absent. The fields are package-private so this class can assign them.
    target.minimumSound = Utils.findRequiredViewAsType(source, R.id.minVal, "field 'minimumSound'", TextView.class);
    target.ButtonAbout = Utils.findRequiredViewAsType(source, R.id.infoButton, "field 'ButtonAbout'", ImageView.class);
    target.pause_resume = Utils.findRequiredViewAsType(source, R.id.pause, "field 'pause_resume'", ImageView.class);
    target.NoiseLevelTxT = Utils.findRequiredViewAsType(source, R.id.levelOfNoise_text, "field 'NoiseLevelTxT'", TextView.class);
    target.averageSound = Utils.findRequiredViewAsType(source, R.id.mmVal, "field 'averageSound'", TextView.class);
    target.maximumSound = Utils.findRequiredViewAsType(source, R.id.maxVal, "field 'maximumSound'", TextView.class);
    target.soundMeter = Utils.findRequiredViewAsType(source, R.id.speed, "field 'soundMeter'", SoundMeter.class);
    target.ButtonRefresh = Utils.findRequiredViewAsType(source, R.id.refreshButton, "field 'ButtonRefresh'", ImageView.class);
  }

  @Override
  public void unbind() {
    SoundMeterActivity target = this.target;
    // A second unbind throws instead of silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity must not use its views after unbinding.
    target.minimumSound = null;
    target.ButtonAbout = null;
    target.pause_resume = null;
    target.NoiseLevelTxT = null;
    target.averageSound = null;
    target.maximumSound = null;
    target.soundMeter = null;
    target.ButtonRefresh = null;
  }
}
