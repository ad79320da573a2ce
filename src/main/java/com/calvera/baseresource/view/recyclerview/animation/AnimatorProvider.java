/*
 * Supplies the animators an adapter starts on each newly attached item view.
 */
package com.calvera.baseresource.view.recyclerview.animation;

import android.animation.Animator;

public interface AnimatorProvider {

    Animator[] getAnimators();

}
