package it.bratetro.winetplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import it.bratetro.winetplus.R;

/**
 * ViewBinding for the layout item_coupon.xml .
 */
public final class ItemCouponBinding implements ViewBinding
{

	/**
	 * This is the {@link ConstraintLayout} this class is bound to
	 */

	private final ConstraintLayout rootLayout;

	/**
	 * activated and tvActivated, code and tvCode, expiryDate and tvExpiryDate, and status and
	 * tvStatus are separate IDs, and each must be present in the layout.
	 */
	@NonNull
	public final TextView activated;

	@NonNull
	public final MaterialCardView cardView;

	@NonNull
	public final TextView code;

	@NonNull
	public final TextView expiryDate;

	@NonNull
	public final ImageView imageView;

	@NonNull
	public final ConstraintLayout layoutDetails;

	@NonNull
	public final TextView status;

	@NonNull
	public final TextView tvActivated;

	@NonNull
	public final TextView tvCode;

	@NonNull
	public final TextView tvExpiryDate;

	@NonNull
	public final TextView tvStatus;

	/**
	 * Inflates item_coupon.xml without a parent
	 * and constructs a ItemCouponBinding from the inflated views
	 *
	 * @param inflater to inflate through
	 * @return created and completely constructed instance of ItemCouponBinding
	 */
	@NonNull
	public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater)
	{
		// A null parent means no container layout params for the root view and no attaching.
		return inflate(inflater, null, false);
	}

	/**
	 * Inflates item_coupon.xml and constructs a ItemCouponBinding from the inflated views
	 *
	 * @param inflater   to inflate through
	 * @param root     is the parent root layout
	 * @param attToRoot boolean flag to add to parent root layout
	 * @return view instance of ItemCouponBinding
	 */
	@NonNull
	public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attToRoot)
	{
		// root provides layout params for the inflated view, but attaching happens on the next
		// line.
		View view = inflater.inflate(R.layout.item_coupon, root, false);
		// attToRoot true requires a non-null root, or addView throws NullPointerException.
		if(attToRoot) root.addView(view);
		return bind(view);
	}

	/**
	 * This is the {@link ConstraintLayout} this class is bound to.
	 *
	 * @return a {@link ConstraintLayout} instance
	 */
	@NonNull
	@Override
	public ConstraintLayout getRoot()
	{
		return rootLayout;
	}

	/**
	 * Most parameters here are TextView, so arguments passed in the wrong order still compile but
	 * bind a field to the wrong view.
	 */
	private ItemCouponBinding(ConstraintLayout rootLayout, TextView activated, MaterialCardView cardView, TextView code, TextView expiryDate,
							  ImageView imageView, ConstraintLayout layoutDetails, TextView status,
							  TextView tvActivated, TextView tvCode, TextView tvExpiryDate,
							  TextView tvStatus)
	{
		this.rootLayout = rootLayout;
		this.activated = activated;
		this.cardView = cardView;
		this.code = code;
		this.expiryDate = expiryDate;
		this.imageView = imageView;
		this.layoutDetails = layoutDetails;
		this.status = status;
		this.tvActivated = tvActivated;
		this.tvCode = tvCode;
		this.tvExpiryDate = tvExpiryDate;
		this.tvStatus = tvStatus;
	}

	/**
	 * construct the ItemCouponBinding
	 *
	 * @param rootView the rootView of the inflated layout
	 * @return the constructed ItemCouponBinding
	 * @throws NullPointerException if a required view is missing
	 */
	@NonNull
	public static ItemCouponBinding bind(@NonNull View rootView)
	{
		// id tracks the lookup in progress, so a failure reports the first missing ID in this
		// order.
		int id = R.id.activated;
		{
			TextView activated = ViewBindings.findChildViewById(rootView, R.id.activated);
			if(activated != null)
			{
				id = R.id.cardView;
				MaterialCardView cardView = ViewBindings.findChildViewById(rootView, R.id.cardView);
				if(cardView != null)
				{
					id = R.id.code;
					TextView code = ViewBindings.findChildViewById(rootView, R.id.code);
					if(code != null)
					{
						id = R.id.expiry_date;
						TextView expiryDate = ViewBindings.findChildViewById(rootView, R.id.expiry_date);
						if(expiryDate != null)
						{
							id = R.id.imageView;
							ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
							if(imageView != null)
							{
								// layout_details is also an ID in fragment_subscriptions. The
								// lookup is limited to this rootView, so the two layouts do not
								// clash.
								id = R.id.layout_details;
								ConstraintLayout layoutDetails = ViewBindings.findChildViewById(rootView, R.id.layout_details);
								if(layoutDetails != null)
								{
									id = R.id.status;
									TextView status = ViewBindings.findChildViewById(rootView, R.id.status);
									if(status != null)
									{
										id = R.id.tv_activated;
										TextView tvActivated = ViewBindings.findChildViewById(rootView, R.id.tv_activated);
										if(tvActivated != null)
										{
											id = R.id.tv_code;
											TextView tvCode = ViewBindings.findChildViewById(rootView, R.id.tv_code);
											if(tvCode != null)
											{
												id = R.id.tv_expiry_date;
												TextView tvExpiryDate = ViewBindings.findChildViewById(rootView, R.id.tv_expiry_date);
												if(tvExpiryDate != null)
												{
													id = R.id.tv_status;
													TextView tvStatus = ViewBindings.findChildViewById(rootView, R.id.tv_status);
													if(tvStatus != null)
													{
														// The cast throws ClassCastException if rootView is
														// not a ConstraintLayout.
														return new ItemCouponBinding((ConstraintLayout)rootView, activated, cardView, code, expiryDate, imageView, layoutDetails,
																	status, tvActivated, tvCode, tvExpiryDate,
																	tvStatus);
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// This is reached only after a null lookup, and the message names the resource of the ID
		// held in id.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

}
