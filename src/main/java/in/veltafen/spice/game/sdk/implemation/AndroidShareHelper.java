/*
 * Shares game text through Android's ACTION_SEND: one path opens a chooser over every app that
 * accepts plain text, the other targets the com.whatsapp package directly. The public methods
 * differ only in which subject, text and chooser-title fields they pass, so editing those fields
 * changes the messages. SetSendCouponString replaces the text used by both send-coupon paths, so
 * it must be called before them to share a particular coupon. The chooser path needs the held
 * context to be an Activity.
 */
package in.veltafen.spice.game.sdk.implemation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import in.veltafen.feedbackHelper.ShareAppHelper;

import java.util.List;

public class AndroidShareHelper implements ShareAppHelper
{
	// Share Message through All Meduim Like WhatsApp & BlueTooth and facebook Message option.
	String shareBody = "Try to beat my score in awesome \"1001! Block Puzzle\" Puzzle Game";
	/**
	 * Sent as EXTRA_TEXT, while shareBody travels as EXTRA_SUBJECT, so apps that ignore the
	 * subject show only this URL.
	 */
	String shareUrl = "https://play.google.com/store/apps/details?id=in.veltafen.onezerozeroone";

	
	String TextOnIntentChooser = "Share 1001! Block Puzzle with Friends";
	
	// Popup Text Section --------------------
	String TextOnPopup = "Block Puzzle\nShare this game \nwith your friends";
	//  Popup Text End Here. --------------------
	
	// Other 2 Medium, Ask Coupon and Send Coupon through All Meduim Like WhatsApp & BlueTooth.
	
	String AskCouponShareSubject = "Please send me coupons for \"1001! Block Puzzle\"";
	/**
	 * Sent as EXTRA_TEXT by both the chooser and the WhatsApp ask-coupon paths.
	 */
	String AskCouponShareText = "Download it from" +
			"http://share.example/coupon" +
			"and play 5 levels";
	String AskCouponIntentChooser = "Ask Coupon from friend";
	
	String SendCouponShareSubject = "\"1001! Block Puzzle\" coupon received:";
	String SendCouponShareText = "Send Coupon to friend";
	String SendCouponIntentChooser = "Share Coupon  with Friends";
		
	 Context context;
	 public AndroidShareHelper(Context context){
			this.context=context;
		}
	
	@Override
	 public void ShareAppThroughAllMeduim()
	{  
		SharingTextMessage(shareBody, shareUrl, TextOnIntentChooser);
	}
	
    @Override
    public String getShareTextOnPopup(){
		return TextOnPopup;
		
	}
	
    /**
     * Builds a plain-text ACTION_SEND intent, attaches the app icon as a resource URI when one
     * exists, logs the matching activities, and starts the intent inside a chooser titled
     * SharingHeader.
     */
    void SharingTextMessage(String SharingSubject, String SharingText, String SharingHeader)
    {
    	Activity currentActivity = (Activity) context;
    
    	//-----------Icon Accessing with this section----    	
    	ApplicationInfo appInfo = null;
		  
		  try 
		  {
				// The application info is fetched only to read the icon resource id used below.
				appInfo = context.getApplicationContext().getPackageManager()
						  .getApplicationInfo(context.getApplicationContext().getPackageName(), 0);
	 	   
		  } catch (PackageManager.NameNotFoundException e) 
		  {
				e.printStackTrace();
		  }
		  
		  
		  Uri uri = null;
		  if (appInfo.icon != 0)
		  {
		   uri = Uri.parse("android.resource://"+ context.getApplicationContext().getPackageName() +"/" + appInfo.icon);
		  } 
    //-----------Icon Accessing with this section----
    	
    	final Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
    	  	
    	
    	sharingIntent.setType("text/plain");
    	sharingIntent.putExtra(Intent.EXTRA_SUBJECT,SharingSubject);
    	sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,SharingText);
    
    	
    	// Logs the share targets, flagging the Facebook ones
    	PackageManager pm = context.getPackageManager();
    	// The query runs before EXTRA_STREAM is added, and its result only feeds the logging
    	// below, not the chooser.
    	List<ResolveInfo> activityList = pm.queryIntentActivities(sharingIntent, 0);
    	for (final ResolveInfo app : activityList) 
    	{
    		// Activity names containing "facebook" print an extra line; every target is printed
    		// either way.
    		if ((app.activityInfo.name).indexOf("facebook") != -1)
   		{
    			System.out.println(app.activityInfo.name + "=Contains Intent");	
   		}
    		System.out.println(app.activityInfo.name + "=Intent");	
		
	}
    
    	//This section for Intent Data.
    	if(uri != null)
    	{
    		System.out.println("url is not null");
    		sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
   	    }
    	else
    	{
    		System.out.println("url is null");
    	}
    	//This section for Intent Data.
    
    	final Intent chooser = Intent.createChooser(sharingIntent,SharingHeader);
    	
    	// createChooser makes the system picker appear on every share rather than reusing a
    	// default app.
    	currentActivity.startActivity(chooser);
    }

    

    @Override
    public void AskCouponThroughAllMedium()
    {
    	SharingTextMessage(AskCouponShareSubject, AskCouponShareText, AskCouponIntentChooser);
    }
	
    @Override
    public void SendCouponThroughAllMedium()
    {
    	
    	SharingTextMessage(SendCouponShareSubject, SendCouponShareText, SendCouponIntentChooser);
    }
    
    @Override
    public void SetSendCouponString(String CouponStr) 
    {
    	// Later send-coupon calls through either the chooser or WhatsApp use this string until it
    	// is set again.
    	SendCouponShareText = CouponStr;
    }
    
    
    @Override
    public void sendCouponThroghWhatsapp()
    {
    	// Passes the same subject and text as SendCouponThroughAllMedium, but without a chooser.
    	whatsAppSharing(SendCouponShareSubject,SendCouponShareText);
    }
    
    @Override
    public void AskCouponThroughWhatsapp()
    {
    	whatsAppSharing(AskCouponShareSubject,AskCouponShareText);
    }
    
    /* * * * * * * * * * * * * * * * * * * * * Whats App Sharing Starts Here * * * * * * * * * * * * * * * * * * * * * */
        void whatsAppSharing(String SharingSubject,String SharingText)
        {
    	Intent whatsappIntent = new Intent(android.content.Intent.ACTION_SEND);
        whatsappIntent.setType("text/plain");
        // setPackage restricts resolution to this one package; when it is not installed,
        // startActivity throws ActivityNotFoundException, which the catch below absorbs. This path
        // calls startActivity on the context directly, so it needs no Activity cast.
        whatsappIntent.setPackage("com.whatsapp");
        whatsappIntent.putExtra(Intent.EXTRA_SUBJECT,SharingSubject);
        whatsappIntent.putExtra(Intent.EXTRA_TEXT,SharingText);
        try {
        	context.startActivity(whatsappIntent);
        } catch (ActivityNotFoundException ex) {
        	// WhatsApp is not installed; nothing is shared
        }
	
}
        /* * * * * * * * * * * * * * * * * * * * * Whats App Sharing Ends Here * * * * * * * * * * * * * * * * * * * * * */

}
