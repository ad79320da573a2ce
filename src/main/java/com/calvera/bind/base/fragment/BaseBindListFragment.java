/*
 * Fixes the data fragment's adapter type to BaseBindAdapter of the item type.
 */
package com.calvera.bind.base.fragment;

import com.calvera.bind.base.adapter.BaseBindAdapter;

public abstract class BaseBindListFragment<T> extends BaseBindDataFragment<BaseBindAdapter<T>, T> {
}
