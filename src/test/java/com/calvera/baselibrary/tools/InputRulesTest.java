package com.calvera.baselibrary.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InputRulesTest {

    @Test
    public void passwordIsSixToSixteenLettersWithDigits() {
        assertNull(PasswordValidator.validate("abc123"));
        assertNull(PasswordValidator.validate("Abcdefgh12345678"));
        assertNotNull(PasswordValidator.validate(""));
        assertNotNull(PasswordValidator.validate("abc12"));
        assertNotNull(PasswordValidator.validate("Abcdefgh123456789"));
        assertNotNull(PasswordValidator.validate("abcdefg"));
        assertNotNull(PasswordValidator.validate("1234567"));
        assertNotNull(PasswordValidator.validate("abc 1234"));
    }

    @Test
    public void lengthAndRequiredChecksNameTheField() {
        assertNull(PasswordValidator.checkLength("ab", 2, 20));
        assertNotNull(PasswordValidator.checkLength("a", 2, 20));
        assertNotNull(PasswordValidator.checkLength(null, 1, 50));
        assertEquals("请输入工作单位", PasswordValidator.checkInput("工作单位", "  "));
        assertNull(PasswordValidator.checkInput("工作单位", "人民医院"));
    }

    @Test
    public void mobileIsElevenDigitsStartingWithOneThenThreeToNine() {
        assertTrue(StringUtils.isMobile("13812345678"));
        assertTrue(StringUtils.isMobile(" 19912345678 "));
        assertFalse(StringUtils.isMobile("12812345678"));
        assertFalse(StringUtils.isMobile("1381234567"));
        assertFalse(StringUtils.isMobile(null));
    }

    @Test(expected = IllegalArgumentException.class)
    public void checkMobileRejectsAMissingNumber() {
        StringUtils.checkMobile(null);
    }

    @Test
    public void idCardNeedsFifteenDigitsOrAValidCheckCode() {
        assertTrue(StringUtils.isIdCard("11010519491231002X"));
        assertTrue(StringUtils.isIdCard("11010519491231002x"));
        assertTrue(StringUtils.isIdCard("410702199003071233"));
        assertTrue(StringUtils.isIdCard("410702900307123"));
        assertFalse(StringUtils.isIdCard("410702199003071234"));
        assertFalse(StringUtils.isIdCard("13812345678"));
    }
}
