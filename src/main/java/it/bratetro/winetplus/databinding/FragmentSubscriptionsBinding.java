/*
 * Binds the views of the fragment_subscriptions layout to typed public fields so callers reach
 * each child without repeated lookups. Callers either use one of the two inflate methods, which
 * both end in bind, or call bind directly on a root they inflated themselves. bind looks up
 * twenty-three required children by ID in a fixed order and, only when all are found, passes them
 * with the root cast to ConstraintLayout to the private constructor, which stores them in final
 * fields. If any child is absent, no binding is created and a NullPointerException names the first
 * missing ID in that order.
 */
package it.bratetro.winetplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import it.bratetro.winetplus.R;

/**
 * ViewBinding for the layout fragment_subscriptions.xml .
 */
public final class FragmentSubscriptionsBinding implements ViewBinding
{

	/**
	 * This is the {@link ConstraintLayout} this class is bound to
	 */
	private final ConstraintLayout rootLayout;

	/**
	 * Each public view field is non-null once the binding exists, because bind reaches the
	 * constructor only after every lookup returned a view; being final, each keeps the same view
	 * for the binding's lifetime.
	 */
	@NonNull
	public final MaterialCardView activeCardview;

	@NonNull
	public final MaterialButton btnCancelSubscriptions;

	@NonNull
	public final ImageView imageView;

	@NonNull
	public final ConstraintLayout layoutActiveSub;

	@NonNull
	public final ConstraintLayout layoutDetails;

	@NonNull
	public final ConstraintLayout layoutMain;

	@NonNull
	public final View loadingView;

	@NonNull
	public final ProgressBar progressBar;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final NestedScrollView scrollView;

	@NonNull
	public final TextView tvActivated;

	@NonNull
	public final TextView tvActiveSubsc;

	@NonNull
	public final TextView tvEndDate;

	@NonNull
	public final TextView tvExpired;

	@NonNull
	public final TextView tvExpiryDate;

	@NonNull
	public final TextView tvNoSubscription;

	@NonNull
	public final TextView tvNumber;

	@NonNull
	public final TextView tvOrderId;

	@NonNull
	public final TextView tvPlanName;

	@NonNull
	public final TextView tvRemaining;

	@NonNull
	public final TextView tvRemainingDays;

	@NonNull
	public final TextView tvStartDate;

	@NonNull
	public final TextView tvSubscPlan;

	/**
	 * Inflates fragment_subscriptions.xml without a parent
	 * and constructs a FragmentSubscriptionsBinding from the inflated views
	 *
	 * @param inflater to inflate through
	 * @return created and completely constructed instance of FragmentSubscriptionsBinding
	 */

	@NonNull
	public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater)
	{
		// Passes a null parent and false, so the inflated root is attached nowhere and the caller
		// must add getRoot() to a container itself.
		return inflate(inflater, null, false);
	}

	/**
	 * Inflates fragment_subscriptions.xml and constructs a FragmentSubscriptionsBinding from the inflated views
	 *
	 * @param inflater to inflate through
	 * @param parent the parent root layout
	 * @param attToRoot boolean flag to add to parent root layout
	 * @return view instance of FragmentSubscriptionsBinding
	 */

	@NonNull
	public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attToRoot)
	{
		// The parent is passed to the inflater with attachToRoot false, so it is not attached
		// here; attaching, if asked for, is done separately on the next line.
		View view = inflater.inflate(R.layout.fragment_subscriptions, parent, false);
		// When attToRoot is true, parent must be non-null despite the annotation, otherwise
		// addView is called on null and throws NullPointerException.
		if(attToRoot) parent.addView(view);
		// bind runs after the view was added, so if a child is missing the exception is thrown
		// with the view already inside parent.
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
		// Returns the same view that bind received as rootView, already cast to ConstraintLayout.
		return rootLayout;
	}

	/**
	 * Private so instances come only from bind, which guarantees every argument is non-null; the
	 * parameter order must match the argument order of the call in bind.
	 */
	private FragmentSubscriptionsBinding(ConstraintLayout rootLayout, MaterialCardView activeCardview, MaterialButton btnCancelSubscriptions, ImageView imageView,
										 ConstraintLayout layoutActiveSub, ConstraintLayout layoutDetails, ConstraintLayout layoutMain, View loadingView,
										 ProgressBar progressBar, RecyclerView recyclerView, NestedScrollView scrollView, TextView tvActivated, TextView tvActiveSubsc,
										 TextView tvEndDate, TextView tvExpired, TextView tvExpiryDate, TextView tvNoSubscription, TextView tvNumber,
										 TextView tvOrderId, TextView tvPlanName, TextView tvRemaining,
										 TextView tvRemainingDays, TextView tvStartDate, TextView tvSubscPlan)
	{
		// Stores references only; no view is read or modified here.
		this.rootLayout = rootLayout;
		this.activeCardview = activeCardview;
		this.btnCancelSubscriptions = btnCancelSubscriptions;
		this.imageView = imageView;
		this.layoutActiveSub = layoutActiveSub;
		this.layoutDetails = layoutDetails;
		this.layoutMain = layoutMain;
		this.loadingView = loadingView;
		this.progressBar = progressBar;
		this.recyclerView = recyclerView;
		this.scrollView = scrollView;
		this.tvActivated = tvActivated;
		this.tvActiveSubsc = tvActiveSubsc;
		this.tvEndDate = tvEndDate;
		this.tvExpired = tvExpired;
		this.tvExpiryDate = tvExpiryDate;
		this.tvNoSubscription = tvNoSubscription;
		this.tvNumber = tvNumber;
		this.tvOrderId = tvOrderId;
		this.tvPlanName = tvPlanName;
		this.tvRemaining = tvRemaining;
		this.tvRemainingDays = tvRemainingDays;
		this.tvStartDate = tvStartDate;
		this.tvSubscPlan = tvSubscPlan;
	}

	/**
	 * construct the FragmentSubscriptionsBinding
	 *
	 * @param rootView the rootView of the inflated layout
	 * @return the constructed FragmentSubscriptionsBinding
	 * @throws NullPointerException if a required view is missing
	 */
	@NonNull
	public static FragmentSubscriptionsBinding bind(@NonNull View rootView)
	{
		// id always holds the ID of the lookup being tried, because each step overwrites it before
		// searching; for example, if active_cardview and btn_cancel_subscriptions are found but
		// imageView is not, id equals R.id.imageView when the exception is built.
		int id = R.id.active_cardview;
		{
			// findChildViewById searches the descendants of rootView for the ID and returns null
			// when none matches, which skips all deeper blocks.
			MaterialCardView activeCardview = ViewBindings.findChildViewById(rootView, R.id.active_cardview);
			if(activeCardview != null)
			{
				id = R.id.btn_cancel_subscriptions;
				MaterialButton btnCancelSubscriptions = ViewBindings.findChildViewById(rootView, R.id.btn_cancel_subscriptions);
				if(btnCancelSubscriptions != null)
				{
					id = R.id.imageView;
					ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
					if(imageView != null)
					{
						id = R.id.layout_active_sub;
						// The generic result is assigned to ConstraintLayout, so a view of another
						// type carrying this ID would throw ClassCastException here instead of
						// being reported as missing.
						ConstraintLayout layoutActiveSub = ViewBindings.findChildViewById(rootView, R.id.layout_active_sub);
						if(layoutActiveSub != null)
						{
							id = R.id.layout_details;
							ConstraintLayout layoutDetails = ViewBindings.findChildViewById(rootView, R.id.layout_details);
							if(layoutDetails != null)
							{
								id = R.id.layout_main;
								ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, R.id.layout_main);
								if(layoutMain != null)
								{
									id = R.id.loadingView;
									// Typed as plain View, so any kind of view with this ID
									// satisfies the lookup.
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
												id = R.id.scrollView;
												NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
												if(scrollView != null)
												{
													// The remaining lookups are all TextViews; because
													// they run in this fixed sequence, only the first
													// missing ID is ever reported even when several are
													// absent.
													id = R.id.tv_activated;
													TextView tvActivated = ViewBindings.findChildViewById(rootView, R.id.tv_activated);
													if(tvActivated != null)
													{
														id = R.id.tv_active_subsc;
														TextView tvActiveSubsc = ViewBindings.findChildViewById(rootView, R.id.tv_active_subsc);
														if(tvActiveSubsc != null)
														{
															id = R.id.tv_end_date;
															TextView tvEndDate = ViewBindings.findChildViewById(rootView, R.id.tv_end_date);
															if(tvEndDate != null)
															{
																id = R.id.tv_expired;
																TextView tvExpired = ViewBindings.findChildViewById(rootView, R.id.tv_expired);
																if(tvExpired != null)
																{
																	id = R.id.tv_expiry_date;
																	TextView tvExpiryDate = ViewBindings.findChildViewById(rootView, R.id.tv_expiry_date);
																	if(tvExpiryDate != null)
																	{
																		id = R.id.tv_no_subscription;
																		TextView tvNoSubscription = ViewBindings.findChildViewById(rootView, R.id.tv_no_subscription);
																		if(tvNoSubscription != null)
																		{
																			id = R.id.tv_number;
																			TextView tvNumber = ViewBindings.findChildViewById(rootView, R.id.tv_number);
																			if(tvNumber != null)
																			{
																				id = R.id.tv_order_id;
																				TextView tvOrderId = ViewBindings.findChildViewById(rootView, R.id.tv_order_id);
																				if(tvOrderId != null)
																				{
																					id = R.id.tv_plan_name;
																					TextView tvPlanName = ViewBindings.findChildViewById(rootView, R.id.tv_plan_name);
																					if(tvPlanName != null)
																					{
																						id = R.id.tv_remaining;
																						TextView tvRemaining = ViewBindings.findChildViewById(rootView, R.id.tv_remaining);
																						if(tvRemaining != null)
																						{
																							id = R.id.tv_remaining_days;
																							TextView tvRemainingDays = ViewBindings.findChildViewById(rootView, R.id.tv_remaining_days);
																							if(tvRemainingDays != null)
																							{
																								id = R.id.tv_start_date;
																								TextView tvStartDate = ViewBindings.findChildViewById(rootView, R.id.tv_start_date);
																								if(tvStartDate != null)
																								{
																									id = R.id.tv_subsc_plan;
																									TextView tvSubscPlan = ViewBindings.findChildViewById(rootView, R.id.tv_subsc_plan);
																									if(tvSubscPlan != null)
																									{
																										// rootView is cast to ConstraintLayout only at this
																										// point, so a root of another type throws
																										// ClassCastException after all children were already
																										// found.
																										return new FragmentSubscriptionsBinding((ConstraintLayout)rootView, activeCardview,
																																	btnCancelSubscriptions, imageView,
																																	layoutActiveSub, layoutDetails,
																																	layoutMain, loadingView, progressBar,
																																	recyclerView, scrollView,
																																	tvActivated, tvActiveSubsc,
																																	tvEndDate, tvExpired,
																																	tvExpiryDate, tvNoSubscription,
																																	tvNumber, tvOrderId,
																																	tvPlanName, tvRemaining,
																																	tvRemainingDays, tvStartDate,
																																	tvSubscPlan);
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
		// Reached only when a lookup returned null; getResourceName turns the int ID into its full
		// package:type/entry name for the message.
		String missingId = rootView.getResources().getResourceName(id);
		// The exception type is NullPointerException even though the failure is a missing view in
		// the layout, so callers catching it should expect that type.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

}
