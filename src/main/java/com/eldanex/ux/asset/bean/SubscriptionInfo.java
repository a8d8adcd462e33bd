/*
 * Pairs two independent flags, whether a subscription exists and whether one is allowed; both
 * start false, and nothing ties one to the other.
 */
package com.eldanex.ux.asset.bean;

public class SubscriptionInfo {
	protected boolean _subscribed;
	protected boolean _subscribable;

	public boolean isSubscribed() {
		return _subscribed;
	}

	public void setSubscribed(boolean subscribed) {
		this._subscribed = subscribed;
	}

	public boolean isSubscribable() {
		return _subscribable;
	}

	public void setSubscribable(boolean subscribable) {
		this._subscribable = subscribable;
	}
}
