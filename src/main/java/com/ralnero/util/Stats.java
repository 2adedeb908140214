/*
 * Builds a one-line status overlay for a Processing sketch: time since loopStart, frame rate,
 * uptime since construction and JVM heap use. loopStart should be called at the start of each
 * frame, before draw. draw always rebuilds the text into a reused buffer, but it sets transforms
 * and renders only when render is true. getDisplay returns the last text built, even when nothing
 * was drawn.
 */
package com.ralnero.util;

import java.io.File;
import java.text.DecimalFormat;

import processing.core.PApplet;
import processing.core.PFont;

public class Stats
{
	public PApplet applet;
	
	long start_time;
	/**
	 * This stays 0 until loopStart runs, so without that call the time shown is the full epoch
	 * millisecond count.
	 */
	long draw_start_time;
	
	public PFont font;
	
	// extended stats
	public boolean draw_memory = true;

	public boolean draw_uptime = true;

	public boolean draw_uptime_secs = true;

	private static final Runtime runtime = Runtime.getRuntime();
	
	public boolean render = true;

	protected int col;
	
	protected DecimalFormat dec_format;
	
	protected StringBuilder display_str;
	
	public Stats(PApplet applet)
	{
		dec_format = new DecimalFormat("#0.00");
		display_str = new StringBuilder();
		
		this.applet = applet;
		
		start_time = System.currentTimeMillis();
		
		col = applet.color(255);
		
		// See if we have a font to use
		File f = applet.dataFile(applet.dataPath("fonts/Courier-11.vlw"));
		
		boolean font_exist = f.isFile();
		if(font_exist)
		{
			String filePath = f.getPath();
			Logger.print("com.ralnero.util.Stats using external font - " + filePath);
			font = applet.loadFont(filePath);
		}
		else
		{
			font = applet.createFont("Courier", 11f, false);
		}
	}
	
	public void loopStart()
	{
		draw_start_time = System.currentTimeMillis();
	}
	
	public void setColor(int c)
	{
		col = c;
	}
	
	public void draw()
	{
		draw(0f, 0f, 1f);
	}
	
	public void draw(float x, float y)
	{
		draw(x, y, 1f);
	}
	
	public void draw(float x, float y, float scaler)
	{
		if(render)
		{
			applet.pushMatrix();
			applet.translate(x, y);
			
			// Scaling is skipped at a factor of 1.
			if(scaler != 1.0)
			{
				applet.scale(scaler, scaler);
			}
			
			applet.textFont(font, 11);
			applet.fill(col);
		}
		
		long now = System.currentTimeMillis();
		
		long draw_duration = now - draw_start_time;

		int total_secs = (int)((now - start_time) / 1000);
		
		// Example: 90061 seconds gives 1 day, 3661 seconds left gives 1 hour, then 1 minute and 1
		// second.
		int dys = (int) Math.floor(total_secs /86400);
		int hrs = (int) Math.floor(total_secs %86400/3600);
		int mins = (int) Math.floor(total_secs %86400%3600/60);
		int secs = total_secs %86400%3600%60;
		
		// The buffer is emptied and reused, so no new builder is made each frame.
		display_str.delete(0, display_str.length());
		
		// 7 ms gives "007ms ". The frame rate is truncated, so 59.9 shows as "59fps".
		padZerosToBuffer((int)draw_duration, 3, display_str).append("ms ");
		padZerosToBuffer((int)applet.frameRate, 2, display_str).append("fps");
		
		if(draw_uptime)
		{
			display_str.append(" up:")
			.append(dys).append("d,")
			.append(hrs).append("h,")
			.append(mins).append("m");
						
			if(draw_uptime_secs)
			{
				display_str.append(",").append(secs).append("s");
			}
		}
		
		if(draw_memory)
		{
			// Used memory is heap total minus free, and allocated is the heap total, both in
			// megabytes.
			float use_mb = memoryUsed() / 1024f / 1024f;
			float alloc_mb = memoryAllocated() / 1024f / 1024f;
			
			display_str.append(" mem:")
			.append(dec_format.format(use_mb))
			.append("/")
			.append(dec_format.format(alloc_mb))
			.append("Mb");						
		}
		
		// popMatrix is paired with the pushMatrix above, and both run only when render is true.
		if(render)
		{
			applet.text(display_str.toString(), 5, 12);		
			applet.popMatrix();
		}
	}
	
	public String getDisplay()
	{
		return display_str.toString();
	}
	
	private long memoryUsed()
	{
		return runtime.totalMemory() - runtime.freeMemory();
	}
	
	private long memoryAllocated()
	{
		return runtime.totalMemory();
	}
	
	protected StringBuilder padZerosToBuffer(int in, int spaces, StringBuilder b)
	{
		String out = Integer.toString(in);
		int d = spaces - out.length();
		
		// The loop runs d times. For in=7 and spaces=3, d is 2, giving "007". Values already as
		// long as spaces get no padding.
		while(--d > -1)
		{
			b.append("0");
		}
		
		b.append(out);
		
		return b;
	}
	
	/**
	 * Same padding as padZerosToBuffer, but it returns a new string.
	 */
	protected String padZeros(int in, int spaces)
	{
		String out = Integer.toString(in);
		int d = spaces - out.length();
		while(d-- > 0)
		{
			out = "0" + out;
		}
		return out;
	}
}
