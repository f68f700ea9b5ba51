/*
 * Runnable that invalidates the activity's menu for kind 0 and, for any other kind, passes the
 * activity to ActivityHooks.run.
 */
package compat;

import androidx.fragment.app.g0;

public final class MenuInvalidator implements Runnable {

	public final int kind;
	public final g0 activity;

	public MenuInvalidator(g0 menuProvider, int i) {
		this.kind = i;
		this.activity = menuProvider;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0 -> activity.invalidateMenu();
			default -> ActivityHooks.run(activity);
		}
	}
}
