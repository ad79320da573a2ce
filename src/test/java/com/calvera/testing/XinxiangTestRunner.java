package com.calvera.testing;

import java.util.Properties;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs a test class as the app's com.calvera.xinxiang flavour: Robolectric loads the resource apk
 * whose manifest names that package (the build's second aapt run), so that getPackageName() answers
 * it and signed-in doctors and medical workers keep their user type. A class opts in with
 * {@code @RunWith(XinxiangTestRunner.class)}.
 */
public class XinxiangTestRunner extends RobolectricTestRunner {

    public XinxiangTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Properties getBuildSystemApiProperties() {
        Properties properties = new Properties();
        properties.putAll(super.getBuildSystemApiProperties());
        properties.setProperty("android_resource_apk", properties.getProperty("xinxiang_resource_apk"));
        return properties;
    }
}
