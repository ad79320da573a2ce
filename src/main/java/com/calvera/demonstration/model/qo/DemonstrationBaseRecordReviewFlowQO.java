/*
 * Query object for review-flow records that adds nothing to BaseQO.
 */
package com.calvera.demonstration.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

public class DemonstrationBaseRecordReviewFlowQO extends BaseQO<String> {
}
