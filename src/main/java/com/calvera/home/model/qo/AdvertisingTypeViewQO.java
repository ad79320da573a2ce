/*
 * BaseQO parameterized with String, holding private type and name fields that have no accessors.
 */
package com.calvera.home.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

public class AdvertisingTypeViewQO extends BaseQO<String> {

    private String type;

    private String name;
}
