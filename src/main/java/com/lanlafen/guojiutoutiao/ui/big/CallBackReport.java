/*
 * Callback set for report and item actions: every method gets the item position, and the four
 * report kinds also get a point string.
 */
package com.lanlafen.guojiutoutiao.ui.big;

public interface CallBackReport {
	public  void MaliciousAttack(int pos,String point);
	public void MarketingAdvertising(int pos,String point);
	public void Pornography(int pos,String point);
	public void PoliticalReactionary(int pos,String point);
	public void Other(int pos);
	public void Delete(int pos);
	public void shareIt(int pos);
}
