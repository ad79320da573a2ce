package com.calvera.bind.adapter;

import android.view.MotionEvent;
import android.view.View;

public final class ViewBindings$1 implements View.OnTouchListener {

    final Boolean val$value;

    public ViewBindings$1(Boolean value){
        val$value = value;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return val$value;
    }
}
