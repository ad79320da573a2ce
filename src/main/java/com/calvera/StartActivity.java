package com.calvera;

import android.app.Activity;

/**
 * 启动页。应用在它创建时完成启动初始化、申请权限，然后打开引导页并关闭它
 * (BaseApplicationRes)，所以它自己什么也不做。
 */
public class StartActivity extends Activity {
}
