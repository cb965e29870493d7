/*
 * Binds MainActivity's five view fields by id and gives each of six drawer views a click listener
 * that forwards to onNavItemClick, which branches on the view id. The six views are kept in fields
 * so that unbind can detach their listeners and drop every reference to the activity.
 */
package com.brinorix.dbmeter.deciblemeter.soundmeter.activities;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinorix.dbmeter.deciblemeter.soundmeter.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Held only so unbind can remove the listeners; without these references the click handlers
   * would stay attached to the views.
   */
  private View aboutView;
  private View navFaqView;
  private View viewPrivacyView;
  private View rateUsView;
  private View navShareView;
  private View navQuitView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Looks up from the decor view, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view is not of the
    // given class, so a renamed id fails at bind time rather than later as a null field.
    target.start = Utils.findRequiredViewAsType(source, R.id.startButton, "field 'start'", Button.class);
    target.about = Utils.findRequiredViewAsType(source, R.id.aboutSpiritLevel, "field 'about'", Button.class);
    target.faqs = Utils.findRequiredViewAsType(source, R.id.FAQs, "field 'faqs'", Button.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.about, "method 'onNavItemClick'");
    aboutView = view;
    // The debouncing listener drops clicks that repeat in quick succession, so a double tap acts
    // once; the clicked view is passed on so one handler serves all six ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNavItemClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_faq, "method 'onNavItemClick'");
    navFaqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNavItemClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewPrivacy, "method 'onNavItemClick'");
    viewPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNavItemClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.RateUs, "method 'onNavItemClick'");
    rateUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNavItemClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_share, "method 'onNavItemClick'");
    navShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNavItemClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_quit, "method 'onNavItemClick'");
    navQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNavItemClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind twice throws, since the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.start = null;
    target.about = null;
    target.faqs = null;
    target.drawer = null;
    target.toolbar = null;

    // Listeners are removed before the references are dropped, so the views no longer hold a
    // callback into the activity.
    aboutView.setOnClickListener(null);
    aboutView = null;
    navFaqView.setOnClickListener(null);
    navFaqView = null;
    viewPrivacyView.setOnClickListener(null);
    viewPrivacyView = null;
    rateUsView.setOnClickListener(null);
    rateUsView = null;
    navShareView.setOnClickListener(null);
    navShareView = null;
    navQuitView.setOnClickListener(null);
    navQuitView = null;
  }
}
