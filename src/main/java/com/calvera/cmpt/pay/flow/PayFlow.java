/*
 * Declares no members; the pay flow functions receive it in their constructors.
 */
package com.calvera.cmpt.pay.flow;

import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class PayFlow {

}
