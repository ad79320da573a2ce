/*
 * Accepts every result string, because checkResult returns true for any input.
 */
package com.calvera.learning.ui;

public class LearningResultActivity extends CommonResultActivity {

    protected final boolean checkResult(String result) {
        return true;

    }
}
