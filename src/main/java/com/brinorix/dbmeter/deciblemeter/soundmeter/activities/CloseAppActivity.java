/*
 * Shows an exit confirmation screen whose Close button reports RESULT_OK back to the caller, while
 * Share and Rate act without closing it. Callers open it through startForResult so that the result
 * arrives under CODE_EXIT.
 */
package com.brinorix.dbmeter.deciblemeter.soundmeter.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lw.internalmarkiting.ui.Common;
import com.brinorix.dbmeter.deciblemeter.soundmeter.R;

public class CloseAppActivity extends AppCompatActivity {
    Activity activity;
    Context context;
    /**
     * Request code the caller compares in onActivityResult to recognise this screen's result.
     */
    public static final int CODE_EXIT = 121;
    @BindView(R.id.close) Button close;
    @BindView(R.id.share) Button share;
    @BindView(R.id.rate) Button rate;

    public static void startForResult(Activity activity) {
        Intent intent = new Intent(activity, CloseAppActivity.class);
        activity.startActivityForResult(intent, CODE_EXIT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close_app);
        this.context = this;
        this.activity = this;
        ButterKnife.bind(activity);

        // Only this button sets a result; leaving by Back returns the default RESULT_CANCELED, so
        // the caller stays open.
        close.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });

        share.setOnClickListener( view -> Common.share(context,"Let's measure Sound Pressure!!!"));
        rate.setOnClickListener( view -> Common.rateUs(context));
    }


}
