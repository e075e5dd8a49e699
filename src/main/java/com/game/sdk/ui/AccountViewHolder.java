package com.game.sdk.ui;

import android.widget.TextView;

/**
 * Caches the name view of one account row.
 */
final class AccountViewHolder {
	public TextView nameView;

	AccountViewHolder(AccountListAdapter adapter) {
	}
}
