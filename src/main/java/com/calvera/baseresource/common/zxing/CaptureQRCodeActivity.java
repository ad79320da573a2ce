/*
 * Ends the scan screen on the first decoded text that is not empty, handing it back to the calling
 * activity as the "result" extra with RESULT_OK.
 */
package com.calvera.baseresource.common.zxing;

import android.content.Intent;
import android.text.TextUtils;

import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.common.zxing.base.BaseViewZxingActivity;
import com.google.zxing.Result;

/**
 * 扫一扫：识别到的内容以 "result" 返回给调用者
 */
public class CaptureQRCodeActivity extends BaseViewZxingActivity {

    @Override
    protected void handleScanResult(Result result) {
        String text = result.getText();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast(this, "扫描失败!");
            return;
        }
        // Stops scanning first so the base class schedules no further read after this handler
        // returns.
        stopScan();
        Intent data = new Intent();
        data.putExtra("result", text);
        setResult(RESULT_OK, data);
        finish();
    }
}
