/*
 * Tracks the monitors through the AWT GraphicsEnvironment and places the Processing applet's
 * window on them. _update reloads the devices and caches each screen's bounds, the desktop union
 * and the index of the screen holding the window. Most getters call it first. getDesktopBounds and
 * getScreens return whatever the last update cached. The static instance points to the most
 * recently constructed object.
 */
package com.ralnero.util;

import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

import processing.core.PApplet;

public class ScreenUtil
{	
	PApplet applet;
	public static ScreenUtil instance;
	private GraphicsEnvironment ge;
	private GraphicsDevice[] devices;
	private Rectangle _desktop;
	private Rectangle[] _screens;
	private int _screen_index;
	
	public ScreenUtil(PApplet applet)
	{
		instance = this;
		
		this.applet = applet;
		ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		_update();
	
		Logger.println(this.toString());
		Logger.println("screen_index = " + _screen_index);
	}
	
	/**
	 * Returns the first screen holding the window's centre. If none does, it returns the first
	 * screen holding the top-left corner, and otherwise -1. For example, with screens at x=0 and
	 * x=1920, a window (1800,100,400,300) has its centre at x=2000, so the result is screen 1.
	 */
	public int getWindowScreenIndexOf(Rectangle bounds)
	{
		int result = -1;
		int c = devices.length;

		int b_centre_x = bounds.x + (int) (bounds.width * 0.5f);
		int b_centre_y = bounds.y + (int) (bounds.height * 0.5f);
		
		for(int i = 0; i < c; i++)
		{
			if(_screens[i].contains(b_centre_x, b_centre_y))
			{
				result = i;
				break;
			}
		}
		
		if(result == -1)
		{
			for(int i = 0; i < c; i++)
			{
				if(_screens[i].contains(bounds.x, bounds.y))
				{
					result = i;
					break;
				}
			}
		}
		
		return result;
	}
	
	public Rectangle getWindowBounds()
	{
		return applet.frame.getBounds();
	}
	
	public void setWindowPosition(int x, int y)
	{
		Logger.print("ScreenUtil.setWindowPosition: " + x + "," + y);
		applet.frame.setLocation(x, y);
	}
	
	/**
	 * Moves the window's top-left corner to that of monitor i, after getMonitorBounds has clamped
	 * i.
	 */
	public void setWindowPosition(int i)
	{
		Rectangle bnds = getMonitorBounds(i);
		applet.frame.setLocation(bnds.x, bnds.y);
		Logger.print("ScreenUtil.setWindowPosition: " + bnds.x + "," + bnds.y);
	}
	
	public void moveWindowToNextScreen()
	{
		// With one screen it returns before refreshing. If the window is on no screen, the index
		// -1 becomes 0, so the window goes to the first screen.
		if(devices.length == 1)
		{
			return;
		}
		
		_update();
		
		int new_scr_index = _screen_index + 1;
		
		if(new_scr_index >= devices.length)
		{
			new_scr_index = 0;
		}
		
		setWindowPosition(new_scr_index);
	}
	
	public Rectangle getMonitorBounds(int target)
	{
		_update();

		// Out-of-range targets are clamped rather than rejected. With 2 screens, 5 becomes 1 and
		// -3 becomes 0.
		if(target < 0)
		{
			target = 0;
		}
		
		if(target >= devices.length)
		{
			target = devices.length -1;
		}
		
		// Rectangle.getBounds returns a new Rectangle, so callers cannot alter the cache.
		return _screens[target].getBounds();
	}
	
	public int getScreenCount()
	{
		_update();
		return devices.length;
	}
	
	public Rectangle getDesktopBounds()
	{
		return _desktop;
	}
	
	public int getWindowScreenIndex()
	{
		_update();
		return _screen_index;
	}
	
	public Rectangle[] getScreens()
	{
		return _screens;
	}
	
	public String toString()
	{
		// getScreenCount runs _update, so printing the object also refreshes its state.
		return "[ScreenUtil: " + "window={screen_index:" + _screen_index
			+ ", bounds:" + toString(getWindowBounds()) + "}" +
			", desktop=" + toString(getDesktopBounds()) +
			", screens={" + getScreenCount() + "}:" + toString(_screens) +
			"]";
	}
	
	private void _update()
	{
		// The order matters: screen bounds come from devices, and both the desktop union and the
		// window index read _screens.
		devices = ge.getScreenDevices();
		
		updateScreens();
        
		updateDesktopBounds();
		
		_screen_index = getWindowScreenIndexOf(getWindowBounds());
	}
	
	private void updateDesktopBounds()
	{
		_desktop = new Rectangle();
		int c = _screens.length;
		for(int i = 0; i < c; i++)
		{
			_desktop = _desktop.union(_screens[i]);
		}
	}
	
	private void updateScreens()
	{
		_screens = new Rectangle[devices.length];
		
		for(int i = 0; i < _screens.length; i++)
		{
			GraphicsDevice gd = devices[i];
	        GraphicsConfiguration[] gc = gd.getConfigurations();
	        // Only each device's first configuration is used for its bounds.
	        _screens[i] = gc[0].getBounds();
		}
	}
	
	private String toString(Rectangle[] rects)
	{
		String out = "[";
		for(int i = 0; i < rects.length; i++)
		{
			out += (i > 0 ? ", " : "") + toString(rects[i]);
		}
		return (out + "]");
	}
	
	private String toString(Rectangle r)	
	{
		return "[x=" + r.x + ",y=" + r.y + ",width=" + r.width + ",height=" + r.height + "]";
	}
}
