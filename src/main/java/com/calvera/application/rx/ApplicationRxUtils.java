package com.calvera.application.rx;

public final class ApplicationRxUtils {
}
