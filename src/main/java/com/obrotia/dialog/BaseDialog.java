/*
 * Subclasses must implement onSave, while onCancel may be overridden but by default only cancels
 * the dialog.
 */
package com.obrotia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Base of the app's own dialogs: the listeners told of the positive and negative buttons
 * (views/PositiveButtonClickListener, NegativeButtonClickListener), and onSave / onCancel for the
 * save and cancel buttons (SaveClickListener, CancelClickListener).
 */
public abstract class BaseDialog extends Dialog {

	public DialogInterface.OnClickListener mPositiveButtonListener;
	public DialogInterface.OnClickListener mNegativeButtonListener;

	public BaseDialog(Context context) {
		super(context);
	}

	protected abstract void onSave();

	protected void onCancel() {
		// Unlike dismiss, cancel also notifies any OnCancelListener as the dialog closes.
		cancel();
	}
}
