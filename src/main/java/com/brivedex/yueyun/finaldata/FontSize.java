/*
 * Provides text sizes in pixels from two sources. Each Context overload multiplies the screen
 * height from ScreenSizeTools.getH by N/1000, where N is the number in the method's name; for
 * example, s20 on a screen 1920 pixels high gives 1920 × 0.020 = 38.4. The no-argument overloads
 * instead read a dimension resource through YueYunApplication.getRs(), so s20() and s20(Context)
 * share a name but take their values from different sources.
 */
package com.brivedex.yueyun.finaldata;

import android.content.Context;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.application.YueYunApplication;
import com.brivedex.yueyun.tools.ScreenSizeTools;

public class FontSize {

	/**
	 * The product is computed as a double and narrowed to float only on return, so fractional
	 * pixels are kept.
	 */
	public static float s5(Context context){
		return (float)(ScreenSizeTools.getH(context)*0.005);
	}
	
	public static float s10(Context context){
		return (float)(ScreenSizeTools.getH(context)*0.01);
	}
	
	public static float s15(Context context){
		return (float)(ScreenSizeTools.getH(context)*0.015);
	}
	
	public static float s17(Context context){
		return (float)(ScreenSizeTools.getH(context)*0.017);
	}
	
	public static float s20(Context context){
		return (float)(ScreenSizeTools.getH(context)*0.020);
	}
	
	public static float s21(Context context){
		return (float)(ScreenSizeTools.getH(context)*0.021);
	}
	
	public static float s23(Context context){
		return (float)(ScreenSizeTools.getH(context)*0.023);
	}
	
	public static float s25(Context context){
		return (float)(ScreenSizeTools.getH(context)*0.025);
	}
	
	public static float s27(Context context){
		return (float)(ScreenSizeTools.getH(context)*0.027);
	}
	
	public static float s30(Context context){
		return (float)(ScreenSizeTools.getH(context)*0.03);
	}
	
	public static float s35(Context context){
		return (float)(ScreenSizeTools.getH(context)*0.035);
	}
	
	public static float s40(Context context){
		return (float)(ScreenSizeTools.getH(context)*0.04);
	}
	
	public static float s45(Context context){
		return (float)(ScreenSizeTools.getH(context)*0.045);
	}
	
	public static float s50(Context context){
		return (float)(ScreenSizeTools.getH(context)*0.05);
	}
	
	public static float s55(Context context){
		return (float)(ScreenSizeTools.getH(context)*0.055);
	}
	
	public static float s60(Context context){
		return (float)(ScreenSizeTools.getH(context)*0.06);
	}
	
	
	/**
	 * getDimensionPixelSize converts the resource dimension into whole pixels for the current
	 * display, rounding the value, so unlike the methods above the result is an int and does not
	 * follow the screen height.
	 */
	public static int s20(){
		return YueYunApplication.getRs().getDimensionPixelSize(R.dimen.text_size_20);
	}
	
	public static int s24(){
		return YueYunApplication.getRs().getDimensionPixelSize(R.dimen.text_size_24);
	}
	
	public static int s26(){
		return YueYunApplication.getRs().getDimensionPixelSize(R.dimen.text_size_26);
	}
	
	public static int s36(){
		return YueYunApplication.getRs().getDimensionPixelSize(R.dimen.text_size_36);
	}
	
	public static int def(){
		return YueYunApplication.getRs().getDimensionPixelSize(R.dimen.text_size_default);
	}
}
