/*
 * Shows the about page: start builds an explicit intent for this activity from the context it is
 * given and launches it, and onCreate only inflates activity_about, which holds all of the page's
 * text.
 */
package com.brinorix.dbmeter.deciblemeter.soundmeter.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brinorix.dbmeter.deciblemeter.soundmeter.R;

/**
 * About page whose content comes entirely from its layout.
 */
public class AboutActivity extends AppCompatActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, AboutActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
