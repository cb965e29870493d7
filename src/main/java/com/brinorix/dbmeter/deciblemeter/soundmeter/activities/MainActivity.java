/*
 * Home screen with a navigation drawer, whose three buttons and six drawer entries route to the
 * sound meter, about, FAQ, policy, rating, sharing and exit flows. On creation it binds views,
 * asks for microphone permission and opens a dialog through DialogAdd. Back and the quit entry
 * both open CloseAppActivity for a result, and onActivityResult finishes this screen only when
 * that screen confirms.
 */
package com.brinorix.dbmeter.deciblemeter.soundmeter.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lw.internalmarkiting.DialogAdd;
import com.lw.internalmarkiting.ui.Common;
import com.brinorix.dbmeter.deciblemeter.soundmeter.R;

public class MainActivity extends AppCompatActivity {
    @BindView(R.id.startButton) Button start;
    @BindView(R.id.aboutSpiritLevel) Button about;
    @BindView(R.id.FAQs) Button faqs;
    @BindView(R.id.drawer_layout) DrawerLayout drawer;
    @BindView(R.id.toolbar) Toolbar toolbar;

    Activity activity;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;
        context = this;
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(activity);
        setSupportActionBar(toolbar);

        // The toggle links the toolbar's drawer icon to the drawer, and syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        start.setOnClickListener(view -> openSoundMeterActivity());
        about.setOnClickListener(view -> AboutActivity.start(context));
        faqs.setOnClickListener(view -> FaqActivity.start(context));

        // Asks for RECORD_AUDIO under request code 1 every time this screen is created.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
        DialogAdd.openAdDialog(context, 7);
    }

    @OnClick({R.id.about, R.id.nav_faq, R.id.viewPrivacy, R.id.RateUs, R.id.nav_share, R.id.nav_quit})
    public void onNavItemClick(View view) {
        int id = view.getId();

        if (id == R.id.RateUs) {
            Common.rateUs(context);
        } else if (id == R.id.viewPrivacy) {
            Common.showPolicy(context);
        } else if (id == R.id.nav_share) {
            Common.share(context, "Let's measure Sound Pressure!!!");
        } else if (id == R.id.nav_faq) {
            FaqActivity.start(context);
        } else if (id == R.id.nav_quit) {
            openCloseActivity();
        } else if (id == R.id.about) {
            AboutActivity.start(context);
        }
        // Runs after every branch, so the drawer also closes when the quit entry opens the
        // confirmation screen.
        drawer.closeDrawer(GravityCompat.START);
    }

    @Override
    public void onBackPressed() {
        openCloseActivity();
    }

    private void openSoundMeterActivity() {
        SoundMeterActivity.start(context);
    }

    private void openCloseActivity() {
        CloseAppActivity.startForResult(activity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled confirmation, for example leaving CloseAppActivity
        // with Back, yields RESULT_CANCELED and keeps the app open.
        if (requestCode == CloseAppActivity.CODE_EXIT && resultCode == RESULT_OK) {
            finish();
        }
    }
}
