/*
 * Empty subclass of InstitutionalUnitQO; it adds nothing to the inherited members.
 */
package com.calvera.membership.apply.model;

import com.calvera.membership.model.qo.InstitutionalUnitQO;

public class NationQO  extends InstitutionalUnitQO{
}
