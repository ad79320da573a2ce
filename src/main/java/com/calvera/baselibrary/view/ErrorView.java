/*
 * Error panel that inflates common_layout_error into itself and keeps its three text views: a main
 * message, a secondary message and a retry line. Every constructor calls initViews, so the fields
 * are set before any setter can run. The setters only change text and visibility.
 */
package com.calvera.baselibrary.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvera.baselibrary.R;

/**
 * 错误提示
 */

public class ErrorView extends FrameLayout implements View.OnClickListener {

    private TextView errorText;

    private TextView subErrorText;

    private TextView retryText;

    private RetryListener retryListener;

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ErrorView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Inflated without attaching, then added once; each call to this method would add another
        // copy of the layout.
        View content = LayoutInflater.from(getContext()).inflate(R.layout.common_layout_error, this, false);
        errorText = (TextView) content.findViewById(R.id.tvError);
        subErrorText = (TextView) content.findViewById(R.id.tvErrorSub);
        retryText = (TextView) content.findViewById(R.id.tvRetry);
        addView(content);
    }

    //设置错误信息
    public void setError(String error){
        // Null or empty text keeps whatever the layout already shows.
        if(!TextUtils.isEmpty(error)){
            errorText.setText(error);
        }
    }

    public void setSubError(String subError){
        // The secondary line is made visible only with non-empty text; an empty value leaves its
        // text and visibility unchanged.
        if(!TextUtils.isEmpty(subError)){
            subErrorText.setText(subError);
            subErrorText.setVisibility(VISIBLE);
        }
    }

    /**
     * Unlike the other setters, any value, including null or empty, is applied and the line is
     * shown.
     */
    public void setRetryText(String text){
        // The retry line starts hidden in the layout and is shown once it is given a text.
        retryText.setText(text);
        retryText.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        
    }

    public interface RetryListener{
    }
}
