/*
 * Static page: start launches it from any Context and onCreate only inflates the FAQ layout; the
 * back override keeps the default behaviour of finishing.
 */
package com.brinorix.dbmeter.deciblemeter.soundmeter.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brinorix.dbmeter.deciblemeter.soundmeter.R;

public class FaqActivity extends AppCompatActivity {

    /**
     * Plain launch with no request code, so nothing is returned to the caller.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, FaqActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
