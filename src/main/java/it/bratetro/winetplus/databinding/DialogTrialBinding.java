package it.bratetro.winetplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.bratetro.winetplus.R;

/**
 * ViewBinding for the layout dialog_trial.xml .
 */
public final class DialogTrialBinding implements ViewBinding
{

	/**
	 * This is the {@link ConstraintLayout} this class is bound to
	 */
	private final ConstraintLayout rootLayout;

	/**
	 * Each public view field is non-null because bind creates an instance only after every lookup
	 * has found its view.
	 */
	@NonNull
	public final MaterialButton btnNo;

	@NonNull
	public final MaterialButton btnOk;

	@NonNull
	public final CheckBox checkbox;

	@NonNull
	public final ImageView imgMessage;

	@NonNull
	public final AppCompatTextView tvBody;

	@NonNull
	public final AppCompatTextView tvBody2;

	@NonNull
	public final AppCompatTextView tvTitle;

	/**
	 * Inflates dialog_trial.xml without a parent
	 * and constructs a DialogTrialBinding from the inflated views
	 *
	 * @param inflater to inflate through
	 * @return created and completely constructed instance of DialogTrialBinding
	 */

	@NonNull
	public static DialogTrialBinding inflate(@NonNull final LayoutInflater inflater)
	{
		// With no parent, the root view gets no layout params from a container and is not attached
		// anywhere.
		return inflate(inflater, null, false);
	}

	/**
	 * Inflates dialog_trial.xml and constructs a DialogTrialBinding from the inflated views
	 *
	 * @param inflater   to inflate through
	 * @param parent     is the parent root layout
	 * @param attToRoot boolean flag to add to parent root layout
	 * @return view instance of DialogTrialBinding
	 */

	@NonNull
	public static DialogTrialBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
											 final boolean attToRoot)
	{
		// Passing the parent with attach set to false lets the parent supply layout params for the
		// root view, while attaching is left to the next line.
		final View view = inflater.inflate(R.layout.dialog_trial, parent, false);
		// A null parent with attToRoot true throws NullPointerException here, so a caller passing
		// true must also pass a parent.
		if(attToRoot) parent.addView(view);
		return bind(view);
	}

	/**
	 * This is the {@link ConstraintLayout} this class is bound to.
	 *
	 * @return a {@link ConstraintLayout} instance
	 */

	@Override
	@NonNull
	public ConstraintLayout getRoot()
	{
		return rootLayout;
	}

	private DialogTrialBinding(ConstraintLayout rootLayout, MaterialButton btnNo, MaterialButton btnOk,
							   CheckBox checkbox, ImageView imgMessage, AppCompatTextView tvBody,
							   AppCompatTextView tvBody2, AppCompatTextView tvTitle)
	{
		this.rootLayout = rootLayout;
		this.btnNo = btnNo;
		this.btnOk = btnOk;
		this.checkbox = checkbox;
		this.imgMessage = imgMessage;
		this.tvBody = tvBody;
		this.tvBody2 = tvBody2;
		this.tvTitle = tvTitle;
	}

	/**
	 * construct the DialogTrialBinding
	 *
	 * @param rootView the rootView of the inflated dialog
	 * @return the constructed DialogTrialBinding
	 * @throws NullPointerException if a required view is missing
	 */
	@NonNull
	public static DialogTrialBinding bind(@NonNull final View rootView)
	{
		// id is set before each lookup, so when a lookup fails it holds the first missing ID in
		// this order.
		int id = R.id.btn_no;
		{
			MaterialButton btnNo = ViewBindings.findChildViewById(rootView, R.id.btn_no);
			if(btnNo != null)
			{
				id = R.id.btn_ok;
				MaterialButton btnOk = ViewBindings.findChildViewById(rootView, R.id.btn_ok);
				if(btnOk != null)
				{
					id = R.id.checkbox;
					CheckBox checkbox = ViewBindings.findChildViewById(rootView, R.id.checkbox);
					if(checkbox != null)
					{
						id = R.id.img_message;
						ImageView imgMessage = ViewBindings.findChildViewById(rootView, R.id.img_message);
						if(imgMessage != null)
						{
							id = R.id.tv_body;
							AppCompatTextView tvBody = ViewBindings.findChildViewById(rootView, R.id.tv_body);
							if(tvBody != null)
							{
								id = R.id.tv_body2;
								AppCompatTextView tvBody2 = ViewBindings.findChildViewById(rootView, R.id.tv_body2);
								if(tvBody2 != null)
								{
									id = R.id.tv_title;
									AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
									if(tvTitle != null)
									{
										// The cast throws ClassCastException if rootView is not a
										// ConstraintLayout.
										return new DialogTrialBinding((ConstraintLayout) rootView, btnNo, btnOk,
												checkbox, imgMessage, tvBody, tvBody2, tvTitle);
									}
								}
							}
						}
					}
				}
			}
		}
		// This is reached only after a lookup returned null, and the message carries the resource
		// name of that ID.
		final String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
