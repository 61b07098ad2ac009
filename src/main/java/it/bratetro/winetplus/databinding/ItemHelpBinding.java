package it.bratetro.winetplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.bratetro.winetplus.R;

/**
 * ViewBinding for the layout item_help.xml .
 */
public final class ItemHelpBinding implements ViewBinding
{

	/**
	 * This is the {@link RelativeLayout} this class is bound to
	 */
	private final RelativeLayout rootLayout;

	/**
	 * The fields are non-null because bind constructs an instance only after all three lookups
	 * succeed.
	 */
	@NonNull
	public final TextView description;

	@NonNull
	public final ImageView image;

	@NonNull
	public final TextView title;

	/**
	 * Inflates item_help.xml without a parent
	 * and constructs a ItemHelpBinding from the inflated views
	 *
	 * @param inflater to inflate through
	 * @return created and completely constructed instance of ItemHelpBinding
	 */
	@NonNull
	public static ItemHelpBinding inflate(@NonNull LayoutInflater inflater)
	{
		// Without a parent, the root view gets no container layout params and is not attached.
		return inflate(inflater, null, false);
	}

	/**
	 * Inflates item_help.xml and constructs a ItemHelpBinding from the inflated views
	 *
	 * @param inflater   to inflate through
	 * @param root     is the parent root layout
	 * @param attToRoot boolean flag to add to parent root layout
	 * @return view instance of ItemHelpBinding
	 */
	@NonNull
	public static ItemHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attToRoot)
	{
		// The root supplies layout params for the inflated view, but it is not attached during
		// inflation.
		View view = inflater.inflate(R.layout.item_help, root, false);
		// attToRoot true requires a non-null root, or addView throws NullPointerException.
		if(attToRoot) root.addView(view);
		return bind(view);
	}

	/**
	 * This is the {@link RelativeLayout} this class is bound to.
	 *
	 * @return a {@link RelativeLayout} instance
	 */
	@NonNull
	@Override
	public RelativeLayout getRoot()
	{
		return rootLayout;
	}

	private ItemHelpBinding(RelativeLayout rootLayout, TextView description, ImageView image, TextView title)
	{
		this.rootLayout = rootLayout;
		this.description = description;
		this.image = image;
		this.title = title;
	}

	/**
	 * construct the ItemHelpBinding
	 *
	 * @param rootView the rootView of the inflated layout
	 * @return the constructed ItemHelpBinding
	 * @throws NullPointerException if a required view is missing
	 */
	@NonNull
	public static ItemHelpBinding bind(@NonNull View rootView)
	{
		// id is set before each lookup, so a failure reports the first missing ID in this order.
		int id = R.id.description;
		{
			TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
			if(description != null)
			{
				id = R.id.image;
				ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
				if(image != null)
				{
					id = R.id.title;
					TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
					if(title != null)
					{
						// Unlike the other bindings, this root must be a RelativeLayout, or the
						// cast throws ClassCastException.
						return new ItemHelpBinding((RelativeLayout)rootView, description, image, title);
					}
				}
			}
		}
		// This is reached only when a lookup returned null, and the message names that ID's
		// resource.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

}
