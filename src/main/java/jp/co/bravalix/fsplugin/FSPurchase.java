/*
 * Static bridge for in-app purchases. SKUs are gathered in a shared list, then product, purchase,
 * consume, restore and retry calls are forwarded to the activity stored by setActivity.
 */
package jp.co.bravalix.fsplugin;

import com.jaldarix.greekkaigai.AppActivity;

import java.util.ArrayList;

public class FSPurchase
{
    /**
     * Must be set through setActivity before any request method runs, or those calls throw
     * NullPointerException.
     */
    public static AppActivity activity;
    public static void setActivity(AppActivity act)
    {
        activity = act;
    }
    public static ArrayList<String> skuList = new ArrayList<String>();


    public static void AddSku(String sku)
    {
        try
        {
            skuList.add(sku);
        }
        catch(Exception e)
        {
        }
    }
    public static void ClearSkuList()
    {
        skuList.clear();
    }
    public static void RequestSkuList()
    {
        // Passes the shared list as it stands, duplicates included. Call ClearSkuList first to
        // start a fresh set.
        activity.requestProducts(skuList);
    }

	public static void purchase(String skuId)
    {
        activity.requestPurchase(skuId);
    }
	public static void endTransaction(String purchaseToken)
    {
        activity.consumeProduct(purchaseToken);
    }
    public static void restoreTransaction()
    {
        activity.restoreTransaction();
    }
    public static void retryTransaction()
    {
        activity.retryTransaction();
    }
}
