package it.bratetro.winetplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.bratetro.winetplus.R;

/**
 * ViewBinding for the layout fragment_coupons.xml .
 */
public final class FragmentCouponsBinding implements ViewBinding
{

	/**
	 * This is the {@link ConstraintLayout} this class is bound to
	 */
	private final ConstraintLayout rootLayout;

	@NonNull
	public final View loadingView;

	@NonNull
	public final ProgressBar progressBar;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final TextView tvCouponsHistory;

	/**
	 * Inflates fragment_coupons.xml without a parent
	 * and constructs a FragmentCouponsBinding from the inflated views
	 *
	 * @param inflater to inflate through
	 * @return created and completely constructed instance of FragmentCouponsBinding
	 */

	@NonNull
	public static FragmentCouponsBinding inflate(@NonNull final LayoutInflater inflater)
	{
		// Without a parent, the root view gets no container layout params and is not attached.
		return inflate(inflater, null, false);
	}

	/**
	 * Inflates fragment_coupons.xml and constructs a FragmentCouponsBinding from the inflated views
	 *
	 * @param inflater   to inflate through
	 * @param parent     is the parent root layout
	 * @param attToRoot boolean flag to add to parent root layout
	 * @return view instance of FragmentCouponsBinding
	 */
	@NonNull
	public static FragmentCouponsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
												 final boolean attToRoot)
	{
		// Inflating against the parent without attaching gives the root layout params from the
		// parent, and attaching happens on the next line.
		final View view = inflater.inflate(R.layout.fragment_coupons, parent, false);
		// attToRoot true requires a non-null parent, or addView throws NullPointerException.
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

	private FragmentCouponsBinding(ConstraintLayout rootLayout, View loadingView, ProgressBar progressBar,
								   RecyclerView recyclerView, TextView tvCouponsHistory)
	{
		this.rootLayout = rootLayout;
		this.loadingView = loadingView;
		this.progressBar = progressBar;
		this.recyclerView = recyclerView;
		this.tvCouponsHistory = tvCouponsHistory;
	}

	/**
	 * construct the FragmentCouponsBinding
	 *
	 * @param rootView the rootView of the inflated layout
	 * @return the constructed FragmentCouponsBinding
	 * @throws NullPointerException if a required view is missing
	 */
	@NonNull
	public static FragmentCouponsBinding bind(@NonNull final View rootView)
	{
		// The lookup order decides which ID the exception names when more than one view is
		// missing.
		int id = R.id.loadingView;
		{
			// findChildViewById searches the descendants of rootView but not rootView itself, so
			// the root cannot match any of these IDs.
			View loadingView = ViewBindings.findChildViewById(rootView, R.id.loadingView);
			if(loadingView != null)
			{
				id = R.id.progressBar;
				ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
				if(progressBar != null)
				{
					id = R.id.recyclerView;
					RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
					if(recyclerView != null)
					{
						id = R.id.tvCouponsHistory;
						TextView tvCouponsHistory = ViewBindings.findChildViewById(rootView, R.id.tvCouponsHistory);
						if(tvCouponsHistory != null)
						{
							// rootView must be a ConstraintLayout, or this cast throws
							// ClassCastException.
							return new FragmentCouponsBinding((ConstraintLayout) rootView, loadingView, progressBar,
										  recyclerView, tvCouponsHistory);
						}
					}
				}
			}
		}
		final String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
