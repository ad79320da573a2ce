/*
 * Empty query object that only fixes BaseQO's type parameter to String.
 */
package com.calvera.baselibrary.model.base.qo;

import com.calvera.baselibrary.model.common.BaseQO;

public class SeqsQO extends BaseQO<String>{

}
