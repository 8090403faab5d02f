package com.samsung.sds.fido.uaf.authenticator.util;

/**
 * One partner FIDO client read from the authenticator's client list: its package and where to get it.
 */
public final class PartnerClientInfo {

	private final String mPackageName;
	private final String mMarketUrl;
	private final String mMarket;
	private final String mMarketCode;

	public PartnerClientInfo(final String packageName, final String marketUrl, final String market,
			final String marketCode) {
		mPackageName = packageName;
		mMarketUrl = marketUrl;
		mMarket = market;
		mMarketCode = marketCode;
	}

	public final String getPackageName() { return mPackageName; }
}
