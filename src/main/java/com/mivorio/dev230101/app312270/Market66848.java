package com.mivorio.dev230101.app312270;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

public class Market66848 {
	public void runIntent( Context context )
	{
		final Context appContext = context.getApplicationContext();
		final Resources res = appContext.getResources();

		String sublink = res.getString(R.string.Market66848_sublink);		
		
		if (MarketLinks.isAmazonMarket()) {		
			String marketCode = MarketLinks.toAmazonCode(sublink);
			if (marketCode.length() > 0){				
				MarketLinks.openLink(context, "amzn://apps/" + marketCode, "http://www.amazon.com/gp/mas/dl/" + marketCode);

			} else {
				Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();							
			}
		} else if (MarketLinks.isTaggedMarket()){
			String tag = MarketLinks.getMarketTag(context, sublink);
			if(!((tag == null) || (tag.equals("")))){
				MarketLinks.openLink(context, tag, tag);
			}

		} else {
			// Sublinks starting with details? or developer? get the apps/ web path as the second
			// link. Others go directly under store/.
			if (sublink.startsWith("details?") || sublink.startsWith("developer?"))							
				MarketLinks.openLink(context, "market://" + sublink, "http://play.google.com/store/apps/" + sublink);
			else							
				MarketLinks.openLink(context, "market://" + sublink, "http://play.google.com/store/" + sublink);
		}		
	}
}
