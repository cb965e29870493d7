package com.lw.internalmarkiting;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * This class is used to initialize the Volley request queue.
 */
public class RequestProvider {

    static RequestQueue queue;

    /**
     * Creates one shared Volley queue lazily; the first caller's context is used for every later
     * caller.
     */
    public static RequestQueue getRequest(Context context){
        if (queue == null){
            queue = Volley.newRequestQueue(context);
        }

        return queue;
    }
}
