package com.calvera.knowledge.report.b;

/**
 * Animation for view.
 *
 */
public final class ViewAnimations {
}
