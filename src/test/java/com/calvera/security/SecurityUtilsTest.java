package com.calvera.security;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SecurityUtilsTest {

    @Test
    public void netTokenComesFromTheNativeLibrary() {
        assertEquals(System.getProperty("app.net.token"), SecurityUtils.getNetToken());
    }
}
