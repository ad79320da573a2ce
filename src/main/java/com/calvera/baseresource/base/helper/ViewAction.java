package com.calvera.baseresource.base.helper;

/**
 * ViewAction
 */

public interface ViewAction {
}
