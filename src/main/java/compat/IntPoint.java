package compat;

import app.ui.lambda.Callback1;

public final class IntPoint {
	/**
	 * Both coordinates are fixed at construction and never change.
	 */
	public final int x, y;

	// The callback is accepted but not kept.
	public IntPoint(int horizontal, int vertical, Callback1 callback1) {
		this.x = horizontal;
		this.y = vertical;
	}
}
