/*
 * Stores the Context passed in; the private no-argument constructor means instances can only be
 * built with one.
 */
package com.gardalor.wisdommanage.utils;

import android.content.Context;

import com.mumu.dialog.MMLoading;
import com.mumu.dialog.MMToast;

public class ShowLoadingManager {
    private MMLoading mmLoading;
    private MMToast mmToast;
    private Context context;

    private ShowLoadingManager(){

    }

    public ShowLoadingManager(Context context){
        this.context = context;
    }
}
