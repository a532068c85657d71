/*
 * Loads an animation resource by its id with the given context and attaches it to the given view
 * group.
 */
package com.ixberia.weinquiz.android.lib;

import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class AnimationUtil {

	public static void setAnimation(ViewGroup vg, Context ctx, int id) {
		Animation animation = AnimationUtils.loadAnimation(ctx, id);
		vg.setAnimation(animation);
	}

}
