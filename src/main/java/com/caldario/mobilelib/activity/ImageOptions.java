package com.caldario.mobilelib.activity;

import com.caldario.mobilelib.DrawableStateRes;
import com.d.a.b.d_2;
import com.d.a.b.f_2;

public class ImageOptions {

	public static final com.d.a.b.a.f thumbnailSize = new com.d.a.b.a.f(60, 60);

	/**
	 * Each call returns a new builder, so callers can keep chaining without affecting other users.
	 */
	public static f_2 newDisplayOptions() {
		return new f_2().a(true).b(true)
				.c(DrawableStateRes.lib_default_rect_failed)
				.d(DrawableStateRes.lib_default_rect_failed);
	}

	public static d_2 buildDisplayOptions() {
		return newDisplayOptions().c(DrawableStateRes.lib_default_rect_failed)
				.d(DrawableStateRes.lib_default_rect_failed).a(true).c(true)
				.a(new com.d.a.b.c.b_2(100)).a();
	}

}
