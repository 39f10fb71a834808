package com.talrevex.helperUtils;

//Holds a piece of text, the height coordinate where it begins and any text left over
public class TextObject 
{
	/**
	 * Set by callers; stays null until setContent is called, and nothing here checks it.
	 */
	private String content;
	private double heightCoord;
	/**
	 * Stays null until setLeftOver is called, so readers must handle null.
	 */
	private String leftOver;
	
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getLeftOver() {
		return leftOver;
	}
	public void setLeftOver(String leftOver) {
		this.leftOver = leftOver;
	}
	public double getHeightCoord() {
		return heightCoord;
	}
	public void setHeightCoord(double heightCoord) {
		this.heightCoord = heightCoord;
	}

}
