/*
 * Builds an alert dialog from one inflated layout whose title row, icon and three buttons start
 * hidden and appear only when a setter fills them in. The constructor finds each part once and
 * keeps it in a final field. The setters change those views in place and return the dialog so
 * calls can be chained. Message text goes into a TextView the constructor creates inside the
 * content container, which setContentView empties and refills. Every button setter ends in bind,
 * which shows the button, sets its text and installs one click handler that calls the listeners
 * and then may dismiss.
 */
package com.caldario.mobilelib.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.epaper.StyleIds;
import com.caldario.mobilelib.IdRes;
import com.caldario.mobilelib.LayoutRes;
import com.caldario.mobilelib.StringRes;

/**
 * Alert dialog of the app (layout libs_cw_dialog): optional title with icon, a message or a custom
 * content view, and up to two buttons (left = negative/cancel, right = positive/confirm) or one
 * full-width "floor" button. A button closes the dialog after its listener unless told not to.
 */
public class MessageDialog extends Dialog {

	/**
	 * A button listener that is given the dialog itself.
	 */
	public interface OnAlertClickListener extends DialogInterface.OnClickListener {

		/**
		 * The default two-argument onClick forwards here, so bind can call such a listener as a
		 * plain DialogInterface listener and it still receives this dialog.
		 */
		public void onClick(MessageDialog dialog);

		@Override
		default void onClick(DialogInterface dialog, int which) {
			// The cast holds when bind calls it, since bind passes MessageDialog.this; given
			// another kind of dialog it throws ClassCastException.
			onClick((MessageDialog) dialog);
		}
	}

	/**
	 * Parent of both the title text and the icon; it is gone until setTitle or setIcon shows it.
	 */
	private final View titleContainer;
	private final TextView titleView;
	private final ImageView iconView;
	private final ViewGroup contentContainer;
	private final TextView messageView;
	/**
	 * okButton is the right, positive slot, cancelButton the left, negative slot, and floorButton
	 * the single full-width button; all three start gone.
	 */
	private final Button okButton;
	private final Button cancelButton;
	private final Button floorButton;

	public MessageDialog(Context context) {
		// No title and no buttons, so only the message area shows until setters are called.
		this(context, false, false);
	}

	/**
	 * hasTitle shows the title row with the text "提示"; hasCancel adds a cancel button that only
	 * closes the dialog. A later setTitle or setNegativeButton changes them.
	 */
	public MessageDialog(Context context, boolean hasTitle, boolean hasCancel) {
		super(context, StyleIds.libs_cw_dialog);
		// Inflated with no parent, so the root's own layout_ attributes are not turned into layout
		// params here.
		View root = LayoutInflater.from(context).inflate(LayoutRes.libs_cw_dialog, null);
		// Calls super on purpose: the override below works on contentContainer, which is not yet
		// assigned at this point.
		super.setContentView(root);
		titleContainer = root.findViewById(IdRes.cw_dialog_title_container);
		titleView = (TextView) root.findViewById(IdRes.cw_dialog_title);
		iconView = (ImageView) root.findViewById(IdRes.cw_dialog_icon);
		contentContainer = (ViewGroup) root.findViewById(IdRes.cw_dialog_content_container);
		okButton = (Button) root.findViewById(IdRes.cw_dialog_button_ok);
		cancelButton = (Button) root.findViewById(IdRes.cw_dialog_button_cancel);
		floorButton = (Button) root.findViewById(IdRes.cw_dialog_button_floor);
		// The message view is made in code, not taken from the layout, and stays the container's
		// only child until setContentView removes it.
		messageView = new TextView(context);
		contentContainer.addView(messageView);

		// Every optional part starts hidden, and only the calls below or later setters make them
		// visible.
		titleContainer.setVisibility(View.GONE);
		iconView.setVisibility(View.GONE);
		okButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
		floorButton.setVisibility(View.GONE);
		if (hasTitle) {
			// Goes through the overridden setTitle, which also shows the title row.
			setTitle(StringRes.tips);
		}
		if (hasCancel) {
			// A null listener is accepted: bind skips it, so the click only dismisses.
			setNegativeButton(android.R.string.cancel, null);
		}
	}

	@Override
	public void setTitle(int textId) {
		setTitle(getContext().getString(textId));
	}

	@Override
	public void setTitle(CharSequence title) {
		// Any title, even an empty one, shows the row; no method here hides it again.
		titleContainer.setVisibility(View.VISIBLE);
		titleView.setText(title);
	}

	public MessageDialog setTitleColor(int color) {
		titleView.setTextColor(color);
		return this;
	}

	public MessageDialog setTitleTextColor(int color) {
		return setTitleColor(color);
	}

	public MessageDialog setIcon(int resId) {
		// The icon sits in the title row, so that row is shown even when no title text was set.
		titleContainer.setVisibility(View.VISIBLE);
		iconView.setVisibility(View.VISIBLE);
		iconView.setImageResource(resId);
		return this;
	}

	/**
	 * Colour of the message text.
	 */
	public MessageDialog setTextColor(int color) {
		messageView.setTextColor(color);
		return this;
	}

	public MessageDialog setMessage(int textId) {
		return setMessage(getContext().getString(textId));
	}

	public MessageDialog setMessage(String text) {
		messageView.setText(text);
		return this;
	}

	/**
	 * textSize is in pixels.
	 */
	public MessageDialog setMessage(String text, int textSize, int color) {
		// Size and colour stay on the message view, so later setMessage calls keep them.
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		messageView.setTextColor(color);
		return setMessage(text);
	}

	public MessageDialog setMessageRes(int textId) {
		return setMessage(textId);
	}

	public MessageDialog setContentText(int textId) {
		return setMessage(textId);
	}

	public MessageDialog setContentText(String text) {
		return setMessage(text);
	}

	/**
	 * textSize is in sp.
	 */
	public MessageDialog setContentText(String text, int textSize, int color) {
		// Same as the pixel overload except for the unit: 14 here means 14 sp, which scales with
		// the user's font setting.
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		messageView.setTextColor(color);
		return setMessage(text);
	}

	/**
	 * Replaces the message area with the given view.
	 */
	@Override
	public void setContentView(View view) {
		// Removes the built-in message view too, so setMessage calls made after this change a view
		// that is no longer on screen.
		contentContainer.removeAllViews();
		contentContainer.addView(view);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflating with contentContainer as parent but attachToRoot false gives the view that
		// container's layout params without adding it, so the call above adds it exactly once.
		setContentView(LayoutInflater.from(getContext()).inflate(layoutResID, contentContainer, false));
	}

	public MessageDialog setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
		return setPositiveButton(getContext().getString(textId), listener);
	}

	public MessageDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
		return setPositiveButton(text, listener, true);
	}

	public MessageDialog setPositiveButton(int textId, DialogInterface.OnClickListener listener,
			boolean dismiss) {
		return setPositiveButton(getContext().getString(textId), listener, dismiss);
	}

	public MessageDialog setPositiveButton(String text, DialogInterface.OnClickListener listener,
			boolean dismiss) {
		// The two-argument overloads pass true; this one lets a caller keep the dialog open after
		// the click.
		bind(okButton, text, listener, null, DialogInterface.BUTTON_POSITIVE, dismiss);
		return this;
	}

	/**
	 * The only button, across the whole width, with the given background.
	 */
	public MessageDialog setPositiveButton(String text, DialogInterface.OnClickListener listener,
			boolean dismiss, Drawable background) {
		// Goes to the floor button, not okButton, so okButton's text and listener are not changed.
		bindFloor(text, listener, null, dismiss, background);
		return this;
	}

	public MessageDialog setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
		return setNegativeButton(getContext().getString(textId), listener);
	}

	public MessageDialog setNegativeButton(String text, DialogInterface.OnClickListener listener) {
		// Negative buttons always dismiss after their listener.
		bind(cancelButton, text, listener, null, DialogInterface.BUTTON_NEGATIVE, true);
		return this;
	}

	public MessageDialog setLeftButton(int textId, DialogInterface.OnClickListener listener) {
		return setNegativeButton(textId, listener);
	}

	public MessageDialog setRightButton(int textId, DialogInterface.OnClickListener listener) {
		return setPositiveButton(textId, listener);
	}

	public MessageDialog setCancelButton(String text, DialogInterface.OnClickListener listener) {
		return setNegativeButton(text, listener);
	}

	public MessageDialog setConfirmButton(String text, DialogInterface.OnClickListener listener,
			boolean dismiss) {
		return setPositiveButton(text, listener, dismiss);
	}

	/**
	 * The only button, across the whole width, with the given background.
	 */
	public MessageDialog setConfirmButton(String text, View.OnClickListener listener,
			boolean dismiss, Drawable background) {
		// Takes a View listener, which bind receives as viewListener, with the DialogInterface
		// listener left null.
		bindFloor(text, null, listener, dismiss, background);
		return this;
	}

	public MessageDialog addButton(String text, DialogInterface.OnClickListener listener,
			boolean dismiss, Drawable background) {
		return setPositiveButton(text, listener, dismiss, background);
	}

	private void bindFloor(String text, DialogInterface.OnClickListener listener,
			View.OnClickListener viewListener, boolean dismiss, Drawable background) {
		// Hides the two-button row so the floor button is the only one shown; a later
		// setPositiveButton or setNegativeButton makes its button visible again beside it.
		okButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
		// A null background removes the button's background.
		floorButton.setBackgroundDrawable(background);
		bind(floorButton, text, listener, viewListener, DialogInterface.BUTTON_POSITIVE, dismiss);
	}

	/**
	 * Replaces any earlier click handler on the button, so a second call keeps only the latest
	 * text and listener.
	 */
	private void bind(Button button, String text, final DialogInterface.OnClickListener listener,
			final View.OnClickListener viewListener, final int which, final boolean dismiss) {
		button.setVisibility(View.VISIBLE);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// which is BUTTON_POSITIVE or BUTTON_NEGATIVE; the floor button always reports
					// BUTTON_POSITIVE.
					listener.onClick(MessageDialog.this, which);
				}
				if (viewListener != null) {
					viewListener.onClick(v);
				}
				// The isShowing check skips dismiss when the listener has already closed the
				// dialog.
				if (dismiss && isShowing()) {
					dismiss();
				}
			}
		});
	}
}
